/*
 * Writes SDK messages to logcat at info level under one tag.
 */
package com.pelnolio.utils.tools;

import android.util.Log;

public class Print {
    public static void log(String msg) {
        Log.i("pelnolio", msg);
    }
}
