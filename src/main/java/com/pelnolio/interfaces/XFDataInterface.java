package com.pelnolio.interfaces;

/**
 * What a channel tells the data modules once the user has signed in or paid.
 */
public interface XFDataInterface {
    void onLoginSuccess();
    void onPaySuccess();
}
