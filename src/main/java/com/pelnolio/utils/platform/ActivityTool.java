/*
 * One static Activity shared by the utilities; it is null until setActivity is called.
 */
package com.pelnolio.utils.platform;

import android.app.Activity;

public class ActivityTool {
    private static Activity activity = null;

    public static void setActivity(Activity a) {
        activity = a;
    }

    public static Activity getActivity() {
        return activity;
    }
}
