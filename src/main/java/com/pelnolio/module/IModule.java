/*
 * Gives every channel call an empty default, so a subclass overrides only what its channel
 * supports and every other call stays a no-op. ServiceLoader builds subclasses through a public
 * no-argument constructor. payFailed, onLoginSuccess and onPaySuccess carry outcomes to the
 * module.
 */
package com.pelnolio.module;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.pelnolio.define.bean.PaymentBean;
import com.pelnolio.define.bean.UserInfoBean;
import com.pelnolio.interfaces.XFExitListener;
import com.pelnolio.interfaces.XFListener;

import org.json.JSONObject;

/**
 * A channel module of the SDK, found by ModuleManager through java.util.ServiceLoader. Each call
 * that XFOperate fans out does nothing unless the channel overrides it.
 */
public abstract class IModule {
    public void onStart() {
    }

    public void onCreate(Activity activity, int orientation) {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onRestart() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Receives the listener through which the channel reports sign-in, logout and pay results; the
     * default drops it.
     */
    public void setLoginListener(XFListener listener) {
    }

    public void login() {
    }

    public void logout() {
    }

    public void reportUserInfo(UserInfoBean userInfoBean) {
    }

    public void exit(XFExitListener exitListener) {
    }

    public void pay(PaymentBean paymentBean) {
    }

    public void payFailed(String msg) {
    }

    public void setData(String extraType, JSONObject extraData) {
    }

    /**
     * These are the same two calls as XFDataInterface, so a module can receive the sign-in and
     * payment outcomes.
     */
    public void onLoginSuccess() {
    }

    public void onPaySuccess() {
    }
}
