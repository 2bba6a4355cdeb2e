/*
 * Gives the process one entry point. Every lifecycle, login, pay, report, exit and data call is
 * passed unchanged to a single XFOperate, which then sends it on to the registered modules. The
 * instance also owns an OnlineUser and an OppoData, both created along with it; the getters hand
 * out those same objects, so all callers share them.
 */
package com.pelnolio.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.pelnolio.define.OnlineUser;
import com.pelnolio.define.OppoData;
import com.pelnolio.define.bean.PaymentBean;
import com.pelnolio.define.bean.UserInfoBean;
import com.pelnolio.interfaces.XFExitListener;
import com.pelnolio.interfaces.XFInterface;
import com.pelnolio.interfaces.XFListener;

import org.json.JSONObject;

public class PelnoLio implements XFInterface {
    /**
     * Created lazily on the first getInstance call and then kept for the life of the process.
     */
    private static PelnoLio mPelnoLio = null;
    private OnlineUser onlineUser = new OnlineUser();
    private XFOperate xfOperate = new XFOperate();
    private OppoData oppoData = new OppoData();

    public XFOperate getXFOperate() {
        return xfOperate;
    }

    public OnlineUser getOnlineUser() {
        return onlineUser;
    }

    public OppoData getOppoData() {
        return oppoData;
    }

    /**
     * Synchronized on the class, so two threads making the first call at once still end up with
     * one instance. Later calls return the cached object.
     */
    public synchronized static PelnoLio getInstance() {
        if (mPelnoLio == null) {
            mPelnoLio = new PelnoLio();
        }
        return mPelnoLio;
    }

    @Override
    public void onStart() {
        xfOperate.onStart();
    }

    @Override
    public void onCreate(Activity activity, int orientation) {
        xfOperate.onCreate(activity, orientation);
    }

    @Override
    public void onStop() {
        xfOperate.onStop();
    }

    @Override
    public void onDestroy() {
        xfOperate.onDestroy();
    }

    @Override
    public void onResume() {
        xfOperate.onResume();
    }

    @Override
    public void onPause() {
        xfOperate.onPause();
    }

    @Override
    public void onRestart() {
        xfOperate.onRestart();
    }

    @Override
    public void onNewIntent(Intent intent) {
        xfOperate.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        xfOperate.onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        xfOperate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        xfOperate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Not part of XFInterface. It reaches only the modules already in the module list, so it
     * belongs after onCreate.
     */
    public void setLoginListener(XFListener listener) {
        xfOperate.setLoginListener(listener);
    }

    @Override
    public void login() {
        xfOperate.login();
    }

    @Override
    public void logout() {
        xfOperate.logout();
    }

    @Override
    public void reportUserInfo(UserInfoBean userInfoBean) {
        xfOperate.reportUserInfo(userInfoBean);
    }

    @Override
    public void exit(XFExitListener exitListener) {
        xfOperate.exit(exitListener);
    }

    @Override
    public void pay(PaymentBean paymentBean) {
        xfOperate.pay(paymentBean);
    }

    @Override
    public void setData(String extraType, JSONObject extraData) {
        xfOperate.setData(extraType, extraData);
    }
}
