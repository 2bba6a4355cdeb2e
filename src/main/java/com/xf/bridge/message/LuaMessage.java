/*
 * Lua-to-Java entry points. PopLuaEvent parses a JSON string, picks an event class from its
 * LuaEventName, attaches the Params object and hands the event to ModuleManager for dispatch. The
 * remaining static methods forward their arguments unchanged to PlatformTool and return its
 * result.
 */
package com.xf.bridge.message;

import android.util.Log;

import com.xf.bridge.define.EventDefine;
import com.xf.bridge.event.IEvent;
import com.xf.bridge.event.account.EventAccount;
import com.xf.bridge.event.account.EventAccountData;
import com.xf.bridge.event.game.EventGameData;
import com.xf.bridge.event.pay.EventIAP;
import com.xf.bridge.event.pay.EventIAPData;
import com.xf.bridge.module.ModuleManager;
import com.xf.bridge.tool.PlatformTool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：协议基于JSON字符串,lua和java之间消息接口（lua -> java): 从lua接收消息
 */
public class LuaMessage {

    /**
     * Expects JSON such as {"LuaEventName":"IAP_PAY","Params":{...}}; that name builds an EventIAP
     * whose parameters are the Params object.
     */
    public static void PopLuaEvent(String jsData) {
        Log.i("BridgeEntry", jsData);
        try {
            JSONObject jData = new JSONObject(jsData);
            // optString yields "" when the key is missing, so the switch never sees null; an empty
            // name falls to the default case.
            String LuaEventName = jData.optString("LuaEventName");
            // optJSONObject returns null when Params is absent or is not an object, and that null
            // is passed on to the event as its parameters.
            JSONObject jParams = jData.optJSONObject("Params");
            IEvent event = null;

            // Several names map to one class: EventAccount and EventGameData cast the module to
            // their wrapper interface and use the stored name to pick the method.
            switch(LuaEventName){
                case EventDefine.ACCOUNT_LOGIN:
                    event = new EventAccount(LuaEventName);
                    break;
                case EventDefine.ACCOUNT_LOGOUT:
                    event = new EventAccount(LuaEventName);
                    break;

                case EventDefine.GAME_DATA_ON_ROLE_CREATE:
                    event = new EventGameData(LuaEventName);
                    break;
                case EventDefine.GAME_DATA_ON_ENTER_GAME:
                    event = new EventGameData(LuaEventName);
                    break;
                case EventDefine.GAME_DATA_ON_LEVEL_UP:
                    event = new EventGameData(LuaEventName);
                    break;
                case EventDefine.GAME_DATA_ON_VIP_UP:
                    event = new EventGameData(LuaEventName);
                    break;
                case EventDefine.GAME_DATA_ON_REBORN_UP:
                    event = new EventGameData(LuaEventName);
                    break;

                case EventDefine.IAP_PAY:
                    event = new EventIAP(LuaEventName);
                    break;
                case EventDefine.IAP_DATA_ON_PAY_SUCCESS:
                    event = new EventIAPData(LuaEventName);
                    break;
                case EventDefine.IAP_DATA_ON_PAY_START:
                    event = new EventIAPData(LuaEventName);
                    break;

                case EventDefine.ACCOUNT_DATA_ON_LOGIN:
                    event = new EventAccountData(LuaEventName);
                    break;
                case EventDefine.ACCOUNT_DATA_ON_REGISTER:
                    event = new EventAccountData(LuaEventName);
                    break;

                case EventDefine.GAME_DATA_ON_EXTRA:
                    event = new EventGameData(LuaEventName);
                    break;
                case EventDefine.GAME_DATA_ON_LOG:
                    event = new EventGameData(LuaEventName);
                    break;
                // An unknown name is logged here and then, because event is still null, logged
                // again as an error below; nothing is dispatched.
                default:
                    Log.i("BridgeEntry", "not defined event name " + LuaEventName);
                    break;
            }

            if(event == null){
                Log.e("BridgeEntry", "event might have been initialized...");
            }else{
                // Parameters are set before dispatch because EventAccount and EventGameData pass
                // eventParams straight to the wrapper methods.
                event.setEventParams(jParams);
                ModuleManager.getInstance().dispatchEventToModule(event);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * From here down each method is a one-line pass-through to the PlatformTool method of the same
     * name, with no checks or conversion of arguments or results.
     */
    public static String GetDeviceUniqueSymbol(){
        return PlatformTool.GetDeviceUniqueSymbol();
    }

    public static void OpenUrl(String jsData) {
        PlatformTool.OpenUrl(jsData);
    }
    public static String GetDeviceIp() {
        return PlatformTool.GetDeviceIp();
    }
    public static boolean GetIsEmulator() {
        return PlatformTool.GetIsEmulator();
    }
    public static String GetNetworkType() {
        return PlatformTool.GetNetworkType();
    }
    public static String GetSdCardPath(){
        return PlatformTool.GetSdCardPath();
    }
    public static String GetElectricity(){
        return PlatformTool.GetElectricity();
    }
    public static String GetCommonDataByTagName(String jsData){
        return PlatformTool.GetCommonDataByTagName(jsData);
    }
    public static String GetMetaDataString(String key)  {
        return PlatformTool.GetMetaDataString(key);
    }
    public static int GetMetaDataInt(String key) {
        return PlatformTool.GetMetaDataInt(key);
    }
    public static void UpdateApk(String url){
        PlatformTool.UpdateApk(url);
    }
    public static String GetProValue(String jsData){
        return PlatformTool.GetProValue(jsData);
    }
    public static String GetPaymentItems(){
        return PlatformTool.GetPaymentItems();
    }
    public static String GetMobileInfo(){
        return PlatformTool.GetMobileInfo();
    }
    public static String GetMacAddress() {
        return PlatformTool.GetMacAddress();
    }
    public static void LuaLog(String jsData){
        PlatformTool.LuaLog(jsData);
    }
}
