/*
 * Sends calls out to every module held by ModuleManager. Each lifecycle, login, logout, report,
 * exit and data method loops over the module list in list order and hands the same arguments to
 * each module. onCreate has to come first: it stores the activity in ActivityTool, keeps the
 * orientation and builds the modules. pay works differently: it first posts order data to a
 * server, and only the reply leads to the modules' pay or payFailed, called on the UI thread. Two
 * dialog helpers offer a download and otherwise fall back to initModules.
 */
package com.pelnolio.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import com.pelnolio.define.GlobalDefine;
import com.pelnolio.define.UserData;
import com.pelnolio.define.bean.PaymentBean;
import com.pelnolio.define.bean.UserInfoBean;
import com.pelnolio.dialog.DownloadProcessDialog;
import com.pelnolio.dialog.DownloadTipDialog;
import com.pelnolio.interfaces.XFDataInterface;
import com.pelnolio.interfaces.XFExitListener;
import com.pelnolio.interfaces.XFInterface;
import com.pelnolio.interfaces.XFListener;
import com.pelnolio.module.IModule;
import com.pelnolio.module.ModuleManager;
import com.pelnolio.utils.http.HttpReq;
import com.pelnolio.utils.http.RespCallBack;
import com.pelnolio.utils.platform.ActivityTool;
import com.pelnolio.utils.platform.PlatformParam;
import com.pelnolio.utils.tools.Print;
import com.pelnolio.utils.tools.ResIdUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class XFOperate implements XFInterface, XFDataInterface {

    /**
     * The orientation given to onCreate, kept so initModules can pass the same value to every
     * module. This includes the case where the download dialog's continue button triggers
     * initModules later.
     */
    private int screenOrientation;

    @Override
    public void onStart() {
        for (IModule module : ModuleManager.getInstance().getModuleList()) {
            module.onStart();
        }
    }

    @Override
    public void onCreate(Activity activity, int orientation) {
        // Set before initModules so that the modules, and pay's reply handler (which posts to
        // ActivityTool.getActivity), can find the activity.
        ActivityTool.setActivity(activity);
        screenOrientation = orientation;
        initModules(activity);
    }

    @Override
    public void onStop() {
        for (IModule module : ModuleManager.getInstance().getModuleList()) {
            module.onStop();
        }
    }

    @Override
    public void onDestroy() {
        for (IModule module : ModuleManager.getInstance().getModuleList()) {
            module.onDestroy();
        }
    }

    @Override
    public void onResume() {
        for (IModule module : ModuleManager.getInstance().getModuleList()) {
            module.onResume();
        }
    }

    @Override
    public void onPause() {
        for (IModule module : ModuleManager.getInstance().getModuleList()) {
            module.onPause();
        }
    }

    @Override
    public void onRestart() {
        for (IModule module : ModuleManager.getInstance().getModuleList()) {
            module.onRestart();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        for (IModule module : ModuleManager.getInstance().getModuleList()) {
            module.onNewIntent(intent);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        for (IModule module : ModuleManager.getInstance().getModuleList()) {
            module.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IModule module : ModuleManager.getInstance().getModuleList()) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (IModule module : ModuleManager.getInstance().getModuleList()) {
            module.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Each module present in the list at call time receives the listener.
     */
    public void setLoginListener(XFListener listener) {
        for (IModule module : ModuleManager.getInstance().getModuleList()) {
            module.setLoginListener(listener);
        }
    }

    @Override
    public void login() {
        for (IModule module : ModuleManager.getInstance().getModuleList()) {
            module.login();
        }
    }

    @Override
    public void logout() {
        for (IModule module : ModuleManager.getInstance().getModuleList()) {
            module.logout();
        }
    }

    @Override
    public void reportUserInfo(final UserInfoBean userInfoBean) {
        for (IModule module : ModuleManager.getInstance().getModuleList()) {
            module.reportUserInfo(userInfoBean);
        }
    }

    @Override
    public void exit(XFExitListener exitListener) {
        for (IModule module : ModuleManager.getInstance().getModuleList()) {
            module.exit(exitListener);
        }
    }

    @Override
    public void pay(final PaymentBean paymentBean) {
        // The three metadata ints become path segments. For example, APPID 12, PACKAGEID 3 and
        // SDKID 7 give GlobalDefine.PAY + "/12/3/7?".
        int appid = PlatformParam.getMetaDataInt("APPID");
        int packageid = PlatformParam.getMetaDataInt("PACKAGEID");
        int sdkid = PlatformParam.getMetaDataInt("SDKID");
        // Builds the form body as key=value pairs joined by '&'. Each text value is URL-encoded so
        // that a '&' or space inside it cannot split the body; the amount is appended as given.
        final String param = "deviceId=" + encode(PlatformParam.getGoogelAdId()) + "&uid=" + encode(UserData.uid) + "&money=" + paymentBean.getAmount() + "&cpExt=" + encode(paymentBean.getExtn()) + "&serverName=" + encode(paymentBean.getServerName()) + "&roleName=" + encode(paymentBean.getRoleName());
        final String url = GlobalDefine.PAY + "/" + appid + "/" + packageid + "/" + sdkid + "?";
        // The modules are not called here; they run only once the server answers.
        HttpReq.sendPost(url, param, new RespCallBack() {
            @Override
            public void execute(String resp) {
                Print.log("resp:" + resp);
                try {
                    JSONObject respJson = new JSONObject(resp);
                    // optString yields "" when the key is missing, so a reply without orderId
                    // stores "" and, like a reply that fails to parse as JSON, reaches payFailed.
                    UserData.orderId = respJson.optString("orderId");
                    // Stored before the check, so an empty orderId from a parsed reply is still
                    // written to UserData and to the bean.
                    UserData.money = paymentBean.getAmount();
                    paymentBean.setOrderId(UserData.orderId);
                    // Only a non-empty order id lets the modules charge. The bean they receive
                    // carries the server's order id in place of any id the caller set.
                    if (null != UserData.orderId && !UserData.orderId.equals("")) {
                        ActivityTool.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                for (IModule module : ModuleManager.getInstance().getModuleList()) {
                                    module.pay(paymentBean);
                                }
                            }
                        });
                    } else {
                        // Thrown so that the missing-id case shares the catch block with a
                        // malformed reply.
                        throw new JSONException("no orderId");
                    }
                } catch (JSONException e) {
                    // On a parse failure or a missing orderId every module gets the same fixed
                    // message, also on the UI thread.
                    ActivityTool.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (IModule module : ModuleManager.getInstance().getModuleList()) {
                                module.payFailed("服务器连接失败");
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void setData(String extraType, JSONObject extraData) {
        for (IModule module : ModuleManager.getInstance().getModuleList()) {
            module.setData(extraType, extraData);
        }
    }

    /**
     * Success callbacks from XFDataInterface, passed with no arguments to each module.
     */
    @Override
    public void onLoginSuccess() {
        for (IModule module : ModuleManager.getInstance().getModuleList()) {
            module.onLoginSuccess();
        }
    }

    @Override
    public void onPaySuccess() {
        for (IModule module : ModuleManager.getInstance().getModuleList()) {
            module.onPaySuccess();
        }
    }

    /** A form field's value, URL-encoded as UTF-8; null stays "null" as before. */
    private static String encode(String value) {
        try {
            // String.valueOf turns null into "null" before encoding. Spaces become '+' and
            // reserved marks become %XX; for example, "a b&c" gives "a+b%26c".
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * isForce picks which of the two message resources is shown; all texts are looked up by
     * resource name through ResIdUtil. Confirm opens the download progress dialog, and continue
     * builds the modules just as onCreate would.
     */
    private void showDownloadTip(final Activity activity, boolean isForce, final String downloadUrl) {
        new DownloadTipDialog(activity).builder(activity.getResources().getConfiguration().orientation, isForce)
                .setTitle(activity.getString(ResIdUtil.getStringId(activity, "pelnolio_download_dialog_yxgx")))
                .setMessage(isForce ?
                        activity.getString(ResIdUtil.getStringId(activity, "pelnolio_download_dialog_message1")) :
                        activity.getString(ResIdUtil.getStringId(activity, "pelnolio_download_dialog_message2")))
                .setPositiveButton(activity.getString(ResIdUtil.getStringId(activity, "pelnolio_download_confirm")), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDownloadPage(activity, downloadUrl);
                    }
                })
                .setNegativeButton(activity.getString(ResIdUtil.getStringId(activity, "pelnolio_download_dialog_continue")), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initModules(activity);
                    }
                })
                .show();
    }

    private void showDownloadPage(Activity activity, String downloadUrl) {
        // The file is saved under the text after the last '/': "a/b/game.apk" gives "game.apk".
        // With no '/', lastIndexOf returns -1 and the whole URL becomes the name.
        String filename = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        new DownloadProcessDialog(activity).builder(downloadUrl, filename, activity.getResources().getConfiguration().orientation).show();
    }

    private void initModules(Activity activity) {
        // The manager builds its list first, and then each module gets onCreate with the activity
        // and the stored orientation.
        ModuleManager.getInstance().initModules();
        for (IModule module : ModuleManager.getInstance().getModuleList()) {
            module.onCreate(activity, screenOrientation);
        }
    }
}
