/*
 * Reads app-level settings through the activity held by ActivityTool, so setActivity must run
 * first or these calls throw NullPointerException.
 */
package com.pelnolio.utils.platform;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.pelnolio.utils.tools.Print;

public class PlatformParam {
    /** The manifest's application meta-data. */
    public static Bundle getMetaData() {
        Activity activity = ActivityTool.getActivity();
        try {
            // metaData is null when the manifest declares no meta-data, and callers then get null
            // here.
            return activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    public static int getMetaDataInt(String key) {
        // A missing key, or a key stored as another type, gives 0.
        return getMetaData().getInt(key);
    }

    /** The device's advertising id, or "" when the lookup fails. It blocks: not on the UI thread. */
    public static String getGoogelAdId() {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(ActivityTool.getActivity()).getId();
        } catch (Exception e) {
            Print.log("advertising id: " + e);
            return "";
        }
    }
}
