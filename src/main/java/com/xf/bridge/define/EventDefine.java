/*
 * String constants shared by the Lua message parser and the event classes. The ET_ values are
 * stored by event constructors as the event's type, and the other names are matched both against
 * the LuaEventName field of incoming JSON and in the switch cases that pick a wrapper method.
 */
package com.xf.bridge.define;

/**
 * 说明：
 * ET_XXXX是event属于哪个模块
 * XXXX_XXXXX_XXXXX是具体的event
 *
 * 要加新的模块(module)或者新的事件，需要在文件中定义，便于统一管理
 */
public class EventDefine {
    //ET(event type): 事件类型
    public static final String ET_ACCOUNT = "ET_ACCOUNT";
    public static final String ET_IAP = "ET_IAP";
    public static final String ET_GAME_DATA = "ET_GAME_DATA";
    public static final String ET_ACCOUNT_DATA = "ET_ACCOUNT_DATA";
    public static final String ET_IAP_DATA = "ET_IAP_DATA";

    //eventName统一大写
    public static final String ACCOUNT_LOGIN = "ACCOUNT_LOGIN";
    public static final String ACCOUNT_LOGOUT = "ACCOUNT_LOGOUT";

    public static final String GAME_DATA_ON_ROLE_CREATE = "GAME_DATA_ON_ROLE_CREATE";
    public static final String GAME_DATA_ON_ENTER_GAME = "GAME_DATA_ON_ENTER_GAME";
    public static final String GAME_DATA_ON_LEVEL_UP = "GAME_DATA_ON_LEVEL_UP";
    public static final String GAME_DATA_ON_VIP_UP = "GAME_DATA_ON_VIP_UP";
    public static final String GAME_DATA_ON_REBORN_UP = "GAME_DATA_ON_REBORN_UP";
    public static final String GAME_DATA_ON_EXTRA = "GAME_DATA_ON_EXTRA";
    public static final String GAME_DATA_ON_LOG = "GAME_DATA_ON_LOG";

    public static final String IAP_PAY = "IAP_PAY";
    public static final String IAP_DATA_ON_PAY_SUCCESS = "IAP_DATA_ON_PAY_SUCCESS";
    public static final String IAP_DATA_ON_PAY_START = "IAP_DATA_ON_PAY_START";

    public static final String ACCOUNT_DATA_ON_LOGIN = "ACCOUNT_DATA_ON_LOGIN";
    public static final String ACCOUNT_DATA_ON_REGISTER = "ACCOUNT_DATA_ON_REGISTER";
}
