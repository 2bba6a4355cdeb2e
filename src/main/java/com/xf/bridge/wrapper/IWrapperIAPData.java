/*
 * Implemented by modules that are told when a payment starts and succeeds.
 */
package com.xf.bridge.wrapper;

import org.json.JSONObject;

public interface IWrapperIAPData {
	public void onPaySuccess(JSONObject args);
	public void onPayStart(JSONObject args);
}
