/*
 * Implemented by modules that take account sign-in and registration data.
 */
package com.xf.bridge.wrapper;

import org.json.JSONObject;

public interface IWrapperAccountData {
	public void onLogin(JSONObject args);
	public void onRegister(JSONObject args);
}
