/*
 * Bridges a Cocos2d-x game's script side to the PelnoLio singleton. Requests arrive as
 * JSONObjects, are turned into PaymentBean or UserInfoBean values and are passed to PelnoLio;
 * results go back to the script through JavaMessage.CallLuaGL. onCreate has to run first, because
 * it creates PelnoLio's modules, starts a background lookup of the advertising id and registers
 * the login listener. That listener forwards login, logout, account switch and pay outcomes. The
 * five role events share UserInfo, which builds the report on the UI thread, and activity
 * lifecycle calls go straight to PelnoLio.
 */
package plugin;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.xf.bridge.message.JavaMessage;
import com.xf.bridge.module.IModule;
import com.xf.bridge.module.ModuleManager;
import com.xf.bridge.tool.ActivityTool;
import com.xf.bridge.wrapper.IWrapperAccount;
import com.xf.bridge.wrapper.IWrapperGameData;
import com.xf.bridge.wrapper.IWrapperIAP;
import com.pelnolio.define.OnlineUser;
import com.pelnolio.define.bean.PaymentBean;
import com.pelnolio.define.bean.ReportType;
import com.pelnolio.define.bean.UserInfoBean;
import com.pelnolio.interfaces.XFExitListener;
import com.pelnolio.interfaces.XFListener;
import com.pelnolio.sdk.PelnoLio;

import java.io.IOException;
import java.util.Date;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * sdk 支付注册及上报数据
 * */
public class xfailuoke extends IModule implements IWrapperAccount, IWrapperIAP, IWrapperGameData{
    public xfailuoke(String moduleName) {
        super(moduleName);
    }

    /**
     * Starts as "" and keeps that value until the handler receives the lookup result. If the
     * lookup throws, it stays "".
     */
    public static String GoogelAdId="";
    private String[] payMoney={"6.00","30.00","68.00","128.00","328.00","648.00"};
    private String[] payUsaMoney={"0.99","4.99","9.99","19.99","49.99","99.99"};
    private String[] payMoneyId={"com.xf.mf.lhltgt.pay6","com.xf.mf.lhltgt.pay30","com.xf.mf.lhltgt.pay68","com.xf.mf.lhltgt.pay128","com.xf.mf.lhltgt.pay328","com.xf.mf.lhltgt.pay648"};
    public void onCreate() {
        PelnoLio.getInstance().onCreate(ActivityTool.getCocos2dxActivity(),0);
        // The advertising id lookup runs on its own thread and hands the id back through the
        // handler below rather than setting the field directly.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //获取GoogleID
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ActivityTool.getCocos2dxActivity());
                    String mGoogelAdId = adInfo.getId();
                    Message message=new Message();
                    message.what = 0;
                    message.obj = mGoogelAdId;
                    handler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // Registered after PelnoLio.onCreate because setLoginListener reaches only modules that
        // already exist.
        PelnoLio.getInstance().setLoginListener(new XFListener() {
            @Override
            public void onLoginSuccess(OnlineUser user) {
                // putOpt skips a null value, so a user without a token yields JSON without a token
                // key.
                JSONObject j = new JSONObject();
                try {
                    j.putOpt("account", user.getUserId());
                    j.putOpt("token", user.getToken());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.i("xf_mix_5199", "login success");

                // The same JSON goes to the script as OnLoginSuccess and, by method name, to every
                // bridge module's onLoginSuccess.
                JavaMessage.CallLuaGL("OnLoginSuccess", j.toString());
                ModuleManager.getInstance().invokeMethodInModulesByName("onLoginSuccess", j);
            }

            @Override
            public void onGetUserInfo(OnlineUser user) {

            }

            @Override
            public void onLoginFailed(String msg) {

            }

            // Logout and account switch both send SdkLoginOut with an empty payload, so the script
            // sees the two events as the same.
            @Override
            public void onSdkLogout() {
                JavaMessage.CallLuaGL("SdkLoginOut", "");
            }

            @Override
            public void onSdkSwitch() {
                JavaMessage.CallLuaGL("SdkLoginOut", "");
            }

            @Override
            public void onPaySuccess(OnlineUser user) {
                JavaMessage.CallLuaGL("OnPaySuccess", user.getOrderId());
            }

            // A failed payment only hides the loading view; msg is not passed on.
            @Override
            public void onPayFailed(String msg) {
                JavaMessage.CallLuaGL("HideLoadingView");
            }

        });
    }

    /**
     * Handles message 0 from the lookup thread by storing its id in the static GoogelAdId.
     * Messages with any other what value are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    GoogelAdId = (String) msg.obj;
                    break;
            }
        }
    };

        /**
         * login is posted to the Cocos activity's UI thread. logout, below, calls PelnoLio on
         * whatever thread invokes it.
         */
        @Override
        public void login(final JSONObject jData) {
            Log.i("xf_mix_5199", "login");
            ActivityTool.getCocos2dxActivity().runOnUiThread(new Runnable() {
                public void run() {
                    PelnoLio.getInstance().login();
                }
            });
        }

        @Override
        public void logout(JSONObject jData) {
            PelnoLio.getInstance().logout();
        }

    /**
     * Hides the loading view first and then builds the bean. Keys missing from jData read as ""
     * through optString.
     */
    @Override
    public void pay(JSONObject jData) {
        JavaMessage.CallLuaGL("HideLoadingView");
        // Keeps the first ten digits of the millisecond clock, which are its whole seconds while
        // the count has 13 digits: 1234567890123 gives 1234567890. The result is appended to
        // extern to form a local order id.
        String orderTime = String.valueOf(new Date().getTime()).substring(0,10);
        String extern = jData.optString("extern");
        String order = extern + orderTime;

        String money = jData.optString("money");
        String pid = jData.optString("pid");
        String pname = jData.optString("pname");
        String sid = jData.optString("sid");
        String sname = jData.optString("sname");
        String level = jData.optString("level");
        String GoodsName = jData.optString("GoodsName");
        // money must be a whole-number string: "6" gives 600. That text is then used as both the
        // goods id and the unit price.
        int sum = Integer.parseInt(money)*100;
        String productTotal = ""+ sum;

        PaymentBean paymentBean = new PaymentBean();
        paymentBean.setAppname("");
        paymentBean.setExtn(extern);
        paymentBean.setGoodsName(GoodsName);
        paymentBean.setGoodsId(productTotal);
        paymentBean.setServerName(sname);
        paymentBean.setServerId(sid);
        paymentBean.setRoleName(pname);
        paymentBean.setRoleId(pid);
        paymentBean.setRoleGrade(level);
        paymentBean.setUnitPrice(productTotal);
        // XFOperate.pay replaces this local id with the server's orderId before any module
        // receives the bean.
        paymentBean.setOrderId(order);
        paymentBean.setCount(1);

        PelnoLio.getInstance().pay(paymentBean);
    }

        /**
         * Each role event passes its own name and data to UserInfo and then logs the data.
         */
        @Override
        public void onRoleCreate(final JSONObject jData) {
            UserInfo("onRoleCreate",jData);
            Log.i("xf_mix_5199", "onRoleCreate:" + jData.toString());
        }

        @Override
        public void onEnterGame(final JSONObject jData) {
            UserInfo("onEnterGame",jData);
            Log.i("xf_mix_5199", "onEnterGame:" + jData.toString());
        }

        @Override
        public void onLevelUp(final JSONObject jData) {
            UserInfo("onLevelUp",jData);

            Log.i("xf_mix_5199", "onLevelUp:" + jData.toString());
        }

        @Override
        public void onVipUp(final JSONObject jData) {
            UserInfo("onVipUp",jData);

            Log.i("xf_mix_5199", "onVipUp:" + jData.toString());
        }
    @Override
    public void onReborn(final JSONObject jData) {
        UserInfo("onReborn",jData);
        Log.i("xf_mix_5199", "onReborn:" + jData.toString());
    }

        /**
         * Runs on the Cocos activity's UI thread. The type string chooses the ReportType, and an
         * unmatched name leaves the type unset. The shared fields are copied for every type;
         * onReborn additionally puts reborn_level into extn1.
         */
        public void UserInfo(final String type,final JSONObject jParams) {
            ActivityTool.getCocos2dxActivity().runOnUiThread(new Runnable() {
                public void run() {
                    String sid = jParams.optString("sid");
                    String sname = jParams.optString("sname");
                    String pid = jParams.optString("pid");
                    String pname = jParams.optString("pname");
                    String level = jParams.optString("level");
                    String vip = jParams.optString("vip");
                    String ctime = jParams.optString("ctime");

                    Log.i("xf_mix_5199", "sid:"+jParams.optString("sid")+"sname:"+ jParams.optString("sname"));
                    UserInfoBean userInfo = new UserInfoBean();
                    if (type.equals("onRoleCreate")){
                        userInfo.setType(ReportType.CREATE_ROLE);
                    }else if (type.equals("onEnterGame")){
                        userInfo.setType(ReportType.ENTER_GAME);
                    }else if (type.equals("onLevelUp")){
                        userInfo.setType(ReportType.LEVEL_UP);
                    }else if (type.equals("onVipUp")){
                        userInfo.setType(ReportType.VIP_UP);
                    }else if (type.equals("onReborn")){
                        String reborn_level = jParams.optString("reborn_level");
                        userInfo.setType(ReportType.REBORN);
                        userInfo.setExtn1(reborn_level);
                    }

                    userInfo.setServerId(sid);
                    userInfo.setServerName(sname);
                    userInfo.setRoleId(pid);
                    userInfo.setRoleName(pname);
                    userInfo.setRoleLevel(level);
                    userInfo.setVip(vip);
                    userInfo.setCreateTime(ctime);
                    Log.i("xf_mix_5199", "userInfo:"+userInfo.toString());
                    PelnoLio.getInstance().reportUserInfo(userInfo);
                }
            });
        }
        /**
         * optJSONObject returns null when extraData is missing or is not an object, and that null
         * is passed on to every module's setData.
         */
        @Override
        public void onExtra(JSONObject jData) {
            PelnoLio.getInstance().setData(jData.optString("extraType"), jData.optJSONObject("extraData"));
        }

        /**
         * Only logs the script's output; nothing reaches PelnoLio.
         */
        @Override
        public void onLogData(final JSONObject jData) {
            Log.i("xf_mix_5199","lualog:  " + jData.toString());
        }

    /**
     * When the SDK reports exit, the activity is finished and the process terminated whatever the
     * boolean says. If no exiter is provided, nothing happens and the game keeps running.
     */
    public void Exit(){
        PelnoLio.getInstance().exit(new XFExitListener() {
            @Override
            public void onSdkExit(boolean b) {
                ActivityTool.getCocos2dxActivity().finish();
                Cocos2dxHelper.terminateProcess();
            }

            @Override
            public void onNoExiterProvide() {

            }
        });
    }

        /**
         * These lifecycle hooks forward straight to PelnoLio, and from there to every module, in
         * the order the platform calls them.
         */
        public void onStart() {
            PelnoLio.getInstance().onStart();
        }

        public void onRestart() {
            PelnoLio.getInstance().onRestart();
        }

        public void onResume() {
            PelnoLio.getInstance().onResume();
        }

        public void onPause() {
            PelnoLio.getInstance().onPause();
        }

        public void onStop() {
            PelnoLio.getInstance().onStop();
        }

        public void onDestroy() {
            PelnoLio.getInstance().onDestroy();
        }

        public void onConfigurationChanged(Configuration newConfig) {
            PelnoLio.getInstance().onConfigurationChanged(newConfig);
        }

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            PelnoLio.getInstance().onActivityResult(requestCode, resultCode, data);
        }

        public void onNewIntent(Intent intent) {
            PelnoLio.getInstance().onNewIntent(intent);
        }

        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            PelnoLio.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
}
