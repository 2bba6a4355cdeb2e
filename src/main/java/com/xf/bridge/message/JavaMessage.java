/*
 * Java-to-Lua calls: the constants hold Lua global function names, and both CallLuaGL overloads
 * queue a call to the named function on the Cocos2d-x GL thread.
 */
package com.xf.bridge.message;

import com.xf.bridge.tool.ActivityTool;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * 说明：lua和java之间消息接口（java -> lua)：发送消息到lua
 */
public class JavaMessage {
    public static final String ON_LOGIN_SUCCESS = "OnLoginSuccess";
    public static final String ON_LOGIN_OUT = "SdkLoginOut";
    public static final String ON_RIGISTER_SUCCESS = "OnRigisterSuccess";

    public static final String HIDE_LOADING_VIEW = "HideLoadingView";

    public static final String ON_PAY_SUCCESS = "OnPaySuccess";

    //Json String model
    public static void CallLuaGL(String luaMethodName,String params) {
        Cocos2dxActivity ctx = ActivityTool.getCocos2dxActivity();
        // runOnGLThread only queues the Runnable, so CallLuaGL returns before Lua runs; the Lua
        // engine has to be called on the GL thread, not on the caller's thread.
        ctx.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(luaMethodName,params);
            }
        });
    }
    public static void CallLuaGL(String luaMethodName) {
        Cocos2dxActivity ctx = ActivityTool.getCocos2dxActivity();
        ctx.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The no-argument form passes an empty string as the parameter.
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(luaMethodName,"");
            }
        });
    }
}
