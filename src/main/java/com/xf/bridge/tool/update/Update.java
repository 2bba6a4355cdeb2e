/*
 * The static state that init sets is shared by the download and the install, so init must run
 * before either one.
 */
package com.xf.bridge.tool.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new APK, telling UpdateHandler its size (14), its progress (12) and the end (13),
 * then opens the installer on it.
 */
public class Update {
    private static Context context;
    private static File apkFile;

    public static void init(Context ctx) {
        context = ctx;
        // The file lives in app-specific external storage, and each download overwrites it.
        apkFile = new File(ctx.getExternalFilesDir(null), "update.apk");
    }

    public static void startDownFileFromServer(String url, Handler handler) throws Exception {
        // Blocks on network and disk, so it must run off the main thread. Failures propagate to
        // the caller, and then no end message is sent.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // getContentLength gives -1 when the server sends no length.
        send(handler, 14, "DOWN_MAX", conn.getContentLength());
        try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(apkFile)) {
            byte[] buffer = new byte[8192];
            int total = 0;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                total += len;
                // Sends one message per read with the running total. For example, full 8192-byte
                // reads of a 20000-byte file report 8192, 16384 and then 20000.
                send(handler, 12, "DOWN_PROGRESS", total);
            }
        }
        handler.sendEmptyMessage(13);
    }

    private static void send(Handler handler, int what, String key, int value) {
        Message msg = handler.obtainMessage(what);
        Bundle data = new Bundle();
        data.putInt(key, value);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    public static void patchAndInstallAPK() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        // Needed because context may not be an Activity, and a non-Activity context can't start an
        // activity without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
