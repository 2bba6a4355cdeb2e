/*
 * Declares the SDK's facade toward the game: the Android activity callbacks, relayed one for one,
 * followed by account, role reporting, exit, payment and extra data.
 */
package com.pelnolio.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.pelnolio.define.bean.PaymentBean;
import com.pelnolio.define.bean.UserInfoBean;

import org.json.JSONObject;

/**
 * What the game calls on the SDK: the activity's lifecycle, account, reports, exit and pay.
 */
public interface XFInterface {
    void onStart();
    /**
     * Unlike the other lifecycle calls, this one also carries the activity and the orientation.
     */
    void onCreate(Activity activity, int orientation);
    void onStop();
    void onDestroy();
    void onResume();
    void onPause();
    void onRestart();
    void onNewIntent(Intent intent);
    void onConfigurationChanged(Configuration newConfig);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    void login();
    void logout();
    void reportUserInfo(UserInfoBean userInfoBean);
    /**
     * The outcome comes back through exitListener rather than through a return value.
     */
    void exit(XFExitListener exitListener);
    void pay(PaymentBean paymentBean);
    void setData(String extraType, JSONObject extraData);
}
