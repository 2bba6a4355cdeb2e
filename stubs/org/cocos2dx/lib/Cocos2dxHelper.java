/*
 * Stand-in for the Cocos2d-x engine's helper: the app's main expansion file (OBB), when there is
 * one, and ending the process.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Cocos2dxHelper {
    private static Activity activity;

    public static void init(Activity a) {
        activity = a;
    }

    /** The OBB is a zip whose entries are read by their path. */
    public static class ObbFile extends ZipFile {
        ObbFile(File file) throws IOException {
            super(file);
        }

        public InputStream getInputStream(String name) throws IOException {
            ZipEntry entry = getEntry(name);
            if (entry == null) {
                throw new FileNotFoundException(name);
            }
            return getInputStream(entry);
        }
    }

    /** main.&lt;versionCode&gt;.&lt;package&gt;.obb in the app's OBB folder, or null. */
    public static ObbFile getObbFile() {
        try {
            String pkg = activity.getPackageName();
            int version = activity.getPackageManager().getPackageInfo(pkg, 0).versionCode;
            File obb = new File(activity.getObbDir(), "main." + version + "." + pkg + ".obb");
            return obb.exists() ? new ObbFile(obb) : null;
        } catch (IOException | PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void terminateProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
