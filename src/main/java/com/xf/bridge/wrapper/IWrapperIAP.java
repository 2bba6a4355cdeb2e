/*
 * Implemented by modules that start a payment from Lua's params.
 */
package com.xf.bridge.wrapper;

import org.json.JSONObject;

public interface IWrapperIAP {
	public void pay(JSONObject args);
}
