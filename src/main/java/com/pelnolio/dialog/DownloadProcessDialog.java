/*
 * Wraps one ProgressDialog: builder makes it non-cancelable, titles it with the file name and
 * shows the URL as its message, and show then displays it.
 */
package com.pelnolio.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Shows the file of a new version while it downloads.
 */
public class DownloadProcessDialog {
    private final ProgressDialog dialog;

    public DownloadProcessDialog(Activity activity) {
        dialog = new ProgressDialog(activity);
    }

    public DownloadProcessDialog builder(String downloadUrl, String filename, int orientation) {
        dialog.setCancelable(false);
        dialog.setTitle(filename);
        dialog.setMessage(downloadUrl);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
