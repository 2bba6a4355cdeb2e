/*
 * Stand-in for the channel's sign-in and billing service (not rebuilt here): one SDK module that
 * signs a guest in at once and bills nothing. Only a test may set it paid. Every call that reaches
 * it is logged under the tag "GuestChannel".
 */
package com.pelnolio.channel;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.pelnolio.define.OnlineUser;
import com.pelnolio.define.UserData;
import com.pelnolio.define.bean.PaymentBean;
import com.pelnolio.define.bean.UserInfoBean;
import com.pelnolio.interfaces.XFExitListener;
import com.pelnolio.interfaces.XFListener;
import com.pelnolio.module.IModule;
import com.pelnolio.sdk.PelnoLio;

import org.json.JSONObject;

import java.util.UUID;

public class GuestChannel extends IModule {
    /** Whether a payment goes through; the billing service answers unpaid. */
    public static boolean paid = false;
    private XFListener listener;

    private static void log(String call) {
        Log.i("GuestChannel", call);
    }

    @Override public void onCreate(Activity activity, int orientation) { log("onCreate"); }
    @Override public void onStart() { log("onStart"); }
    @Override public void onRestart() { log("onRestart"); }
    @Override public void onResume() { log("onResume"); }
    @Override public void onPause() { log("onPause"); }
    @Override public void onStop() { log("onStop"); }
    @Override public void onDestroy() { log("onDestroy"); }
    @Override public void onNewIntent(Intent intent) { log("onNewIntent"); }
    @Override public void onConfigurationChanged(Configuration newConfig) { log("onConfigurationChanged"); }
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { log("onActivityResult " + requestCode); }
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { log("onRequestPermissionsResult " + requestCode); }

    @Override
    public void setLoginListener(XFListener listener) {
        this.listener = listener;
    }

    @Override
    public void login() {
        OnlineUser user = PelnoLio.getInstance().getOnlineUser();
        user.setUserId("guest-" + UUID.randomUUID().toString().substring(0, 8));
        user.setToken(UUID.randomUUID().toString());
        UserData.uid = user.getUserId();
        log("login " + user.getUserId());
        PelnoLio.getInstance().getXFOperate().onLoginSuccess();
        listener.onLoginSuccess(user);
    }

    @Override
    public void logout() {
        log("logout");
        listener.onSdkLogout();
    }

    @Override
    public void pay(PaymentBean paymentBean) {
        log("pay " + paymentBean.getOrderId() + " " + paymentBean.getAmount());
        if (!paid) {
            listener.onPayFailed("unpaid");
            return;
        }
        OnlineUser user = PelnoLio.getInstance().getOnlineUser();
        user.setOrderId(paymentBean.getOrderId());
        PelnoLio.getInstance().getXFOperate().onPaySuccess();
        listener.onPaySuccess(user);
    }

    @Override
    public void payFailed(String msg) {
        log("payFailed " + msg);
        listener.onPayFailed(msg);
    }

    @Override
    public void exit(XFExitListener exitListener) {
        log("exit");
        exitListener.onSdkExit(true);
    }

    @Override
    public void reportUserInfo(UserInfoBean userInfoBean) {
        log("reportUserInfo " + userInfoBean);
    }

    @Override
    public void setData(String extraType, JSONObject extraData) {
        log("setData " + extraType + " " + extraData);
    }
}
