/*
 * Shows and drives a progress dialog for an APK download that runs on a background thread, using
 * integer message codes. updateAPK posts 10 to build the dialog, calls Update.init and starts a
 * thread that passes the shared handler to Update.startDownFileFromServer; any exception posts 11
 * with its text. Codes 12 and 14 set progress and maximum in kilobytes, and 13 calls
 * Update.patchAndInstallAPK; all three use the dialog that code 10 creates.
 */
package com.xf.bridge.tool.update;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.xf.bridge.tool.ActivityTool;

import org.cocos2dx.lib.Cocos2dxHelper;

public class UpdateHandler {
    public static ProgressDialog pd;
    /**
     * A no-argument Handler binds to the Looper of the thread that initialises this class, so that
     * thread must have one.
     */
    public static Handler handler = new Handler(){
        @SuppressLint("NewApi")
		@Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 10:
                pd = new ProgressDialog(ActivityTool.getContext());
                pd.setCanceledOnTouchOutside(false);
                pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pd.setProgressNumberFormat("%1d kb/%2d kb");
                pd.setMessage("正在下载更新");
                pd.setButton(ProgressDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int which) {
                   	// Cancelling ends the whole process, not just the download.
                   	Cocos2dxHelper.terminateProcess();
                   }
                });
                pd.show();
                break;
            case 11:
                Toast.makeText(ActivityTool.getContext().getApplicationContext(), msg.getData().getString("DOWN_ERROR"), Toast.LENGTH_LONG).show();
                break;
            case 12:
                int total = msg.getData().getInt("DOWN_PROGRESS");
                // Bytes become kilobytes by integer division, so 2,097,152 bytes shows as 2048.
                pd.setProgress(total / 1024);
                break;
            case 13:
                pd.setMessage("正在安装apk");
                Update.patchAndInstallAPK();
                break;
            case 14:
                int max = msg.getData().getInt("DOWN_MAX");
                pd.setMax(max / 1024);
                break;
            }
        }
    };
    
    public static void updateAPK(final String path){
        Message msg = new Message();
        msg.what = 10;
        // Queued before the thread starts, so the dialog exists before any later message is
        // handled.
        handler.sendMessage(msg);
        Update.init(ActivityTool.getContext());
        Thread t = new Thread(){
            @Override
            public void run() {
                try {
                    Update.startDownFileFromServer(path , handler);
                } catch (Exception e) {
                    Message msg = new Message();
                    msg.what = 11;
                    msg.getData().putString("DOWN_ERROR", e.toString());
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            };
        };
        t.start();
    }
}
