package com.pelnolio.interfaces;

import com.pelnolio.define.OnlineUser;

/**
 * How a channel reports sign-in, logout and payments back to the game.
 */
public interface XFListener {
    void onLoginSuccess(OnlineUser user);
    void onGetUserInfo(OnlineUser user);
    void onLoginFailed(String msg);
    void onSdkLogout();
    void onSdkSwitch();
    void onPaySuccess(OnlineUser user);
    void onPayFailed(String msg);
}
