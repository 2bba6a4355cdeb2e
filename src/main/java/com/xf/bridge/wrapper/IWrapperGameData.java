/*
 * Game event callbacks such as entering the game, levelling up or creating a role, each given its
 * details as a JSONObject.
 */
package com.xf.bridge.wrapper;

import org.json.JSONObject;

public interface IWrapperGameData {
	public void onEnterGame(JSONObject args);
	public void onLevelUp(JSONObject args);
	public void onRoleCreate(JSONObject args);
	public void onExtra(JSONObject args);
	public void onReborn(JSONObject args);
	public void onVipUp(JSONObject args);
	public void onLogData(JSONObject args);
}
