/*
 * Looks up a string resource id by name; the result is 0 when none matches.
 */
package com.pelnolio.utils.tools;

import android.content.Context;

public class ResIdUtil {
    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
