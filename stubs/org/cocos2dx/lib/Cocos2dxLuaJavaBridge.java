/*
 * Stand-in for the Lua side of the Cocos2d-x bridge: each call into a Lua global function is
 * logged under the tag "Lua" with its argument.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i("Lua", luaFunctionName + " " + value);
        return 0;
    }
}
