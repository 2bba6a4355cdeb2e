/*
 * Login and logout calls, each given its arguments as JSON.
 */
package com.xf.bridge.wrapper;

import org.json.JSONObject;

public interface IWrapperAccount {
	public void login(JSONObject args);
	public void logout(JSONObject args);
}
