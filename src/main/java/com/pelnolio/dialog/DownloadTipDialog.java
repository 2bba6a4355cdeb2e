/*
 * Builds an AlertDialog step by step. Each setter returns this for chaining, and show creates and
 * displays the dialog from whatever was set before it.
 */
package com.pelnolio.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Asks the player to download a new version; a forced one can't be dismissed without a choice.
 */
public class DownloadTipDialog {
    private final AlertDialog.Builder dialog;

    public DownloadTipDialog(Activity activity) {
        dialog = new AlertDialog.Builder(activity);
    }

    public DownloadTipDialog builder(int orientation, boolean isForce) {
        // A forced tip is made non-cancelable, so neither back nor an outside tap closes it; only
        // a button does.
        dialog.setCancelable(!isForce);
        return this;
    }

    public DownloadTipDialog setTitle(String title) {
        dialog.setTitle(title);
        return this;
    }

    public DownloadTipDialog setMessage(String message) {
        dialog.setMessage(message);
        return this;
    }

    public DownloadTipDialog setPositiveButton(String text, View.OnClickListener listener) {
        dialog.setPositiveButton(text, click(listener));
        return this;
    }

    public DownloadTipDialog setNegativeButton(String text, View.OnClickListener listener) {
        dialog.setNegativeButton(text, click(listener));
        return this;
    }

    /**
     * Adapts a View listener to the dialog's callback. The listener always receives a null View,
     * so it must not use its argument.
     */
    private static DialogInterface.OnClickListener click(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                listener.onClick(null);
            }
        };
    }

    public void show() {
        dialog.show();
    }
}
