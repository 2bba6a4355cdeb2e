/*
 * Static helpers that answer device, network, config and update requests from a caller that passes
 * arguments as JSON strings and gets back strings, booleans or ints. Methods that touch Android
 * services reach them through the Context held by ActivityTool, so ActivityTool.init must have run
 * first. Methods taking jsData parse it with JSONObject and read named fields with optString, and
 * on a parse error they print the stack trace and return a default. Config lookups build a fresh
 * DomXmlParser or DomProParser on each call, so nothing is cached between calls.
 */
package com.xf.bridge.tool;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.util.ArrayMap;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.xf.bridge.parser.DomProParser;
import com.xf.bridge.parser.DomXmlParser;
import com.xf.bridge.tool.update.UpdateHandler;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;

import plugin.xfailuoke;

public class PlatformTool {
	private static String deviceIp = null;
	
	/**
	 * Returns whatever getAndroidId returns.
	 */
	public static String GetDeviceUniqueSymbol(){
		return getAndroidId();
	}
	
	/**
	 * Returns xfailuoke.GoogelAdId when the check against "" passes, otherwise the ANDROID_ID read
	 * by getAndroId.
	 */
	public static String getAndroidId(){
		if(xfailuoke.GoogelAdId != ""){
			return xfailuoke.GoogelAdId;
		}
		else{
			return getAndroId();
		}
	}
	
	/**
	 * Opens the "url" field in a browsable ACTION_VIEW activity started from a new thread. Returns
	 * false only when jsData is not valid JSON; true comes back as soon as the thread starts, so a
	 * failed launch is not reported. A missing "url" becomes "" through optString.
	 */
	public static boolean OpenUrl(String jsData){
		try {
			JSONObject jData = new JSONObject(jsData);
			final String url = jData.optString("url");
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					Uri uri=Uri.parse(url);
					Intent it=new Intent(Intent.ACTION_VIEW);
					it.addCategory(Intent.CATEGORY_BROWSABLE);
					it.setData(uri);
					ActivityTool.getContext().startActivity(it);
				}
			});
			t.start();
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * Maps a null result from GetLocalIp to "".
	 */
	public static String GetDeviceIp(){
		String strip = GetLocalIp();
		if(strip == null){
			strip = "";
		}
		return strip;
	}

	public static String GetLocalIp(){
		
		WifiManager wifiMgr = (WifiManager) ActivityTool.getContext().getSystemService(Context.WIFI_SERVICE); 
		WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
		int ip = wifiInfo.getIpAddress();
		// Each >>>= 8 moves the next byte into the low eight bits before & 0xFF keeps only that
		// byte.
		String strIp = (ip & 0xFF) + "." +
					((ip >>>= 8) & 0xFF) + "." +
					((ip >>>= 8) & 0xFF) + "." +
					((ip >>>= 8) & 0xFF);

	    return strIp;
	}
	
	/**
	 * 判断是不是模拟器
	 */
	public static boolean GetIsEmulator(){
		// True if any one of these QEMU-related files exists; a device without all three counts as
		// real hardware.
		String[] known_files = new String[] {"/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace", "/system/bin/qemu-props"} ;  
		for (int i = 0; i < known_files.length; i++) {  
			String file_name = known_files[i];
			File qemu_file = new File(file_name);  
			if (qemu_file.exists()) {  
				return true;  
			}  
		}  
		return false;  
	}
	
	/**
	 * 返回网络类型
	 */
	public static String GetNetworkType(){
		// Yields "wifi", "2G", "3G" or "4G", and "" when there is no active network, when the
		// network is neither Wi-Fi nor mobile, or when the mobile subtype is not listed below.
		ConnectivityManager connectivityManager = (ConnectivityManager) ActivityTool.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
	    String networkInfoRet = "";

	    if (networkInfo != null)
	    {
	    	if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI){
	    		networkInfoRet = "wifi";
	    	}else if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE){
	        	int subType = networkInfo.getSubtype();
	        	switch (subType) {
	        case TelephonyManager.NETWORK_TYPE_1xRTT:
	        case TelephonyManager.NETWORK_TYPE_CDMA:
	        case TelephonyManager.NETWORK_TYPE_EDGE:
	        case TelephonyManager.NETWORK_TYPE_GPRS:
	        case TelephonyManager.NETWORK_TYPE_IDEN:
	        	networkInfoRet = "2G";
	        	break;
	        case TelephonyManager.NETWORK_TYPE_UMTS:
	        case TelephonyManager.NETWORK_TYPE_EVDO_0:
	        case TelephonyManager.NETWORK_TYPE_EVDO_A:
	        case TelephonyManager.NETWORK_TYPE_EVDO_B:
	        case TelephonyManager.NETWORK_TYPE_HSDPA:
	        case TelephonyManager.NETWORK_TYPE_EHRPD:
	        case TelephonyManager.NETWORK_TYPE_HSPA:
	        case TelephonyManager.NETWORK_TYPE_HSPAP:
	        case TelephonyManager.NETWORK_TYPE_HSUPA:
	        	networkInfoRet = "3G";
	        	break;
	        case TelephonyManager.NETWORK_TYPE_LTE:
	        	networkInfoRet = "4G";
	        	break;
	        
	    }
	    	}

	    }
	    return networkInfoRet;
	}

	/**
	 * 获取SD卡的路径
	 */
	public static String GetSdCardPath(){ 
		// Stays "" unless the external storage state is MEDIA_MOUNTED.
		String sdDir = "";
         boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);    
         if(sdCardExist)   
         {                               
            sdDir = Environment.getExternalStorageDirectory().getPath();   
         }   
         return sdDir;
	}
	
	/**
	 * Looks up the "tagName" field among the PluginConfig.xml commons; returns "" for invalid
	 * JSON.
	 */
	public static String GetCommonDataByTagName(String jsData){
		String data = "";
		try {
			JSONObject jData = new JSONObject(jsData);
			String tagName = jData.optString("tagName");
			data = GetCommonDataByKey(tagName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	public static String GetCommonDataByKey(String key){
		// PluginConfig.xml is parsed again on every call; a key that is not there yields null from
		// get.
		DomXmlParser parser = new DomXmlParser("PluginConfig.xml");
		ArrayMap commons = parser.parseCommons();
		String data = (String) commons.get(key);
		return data;
	}
	
	/**
	 * 获取AndroidManifest.xml meta-data标签
	 * 相应meta-data的value
	 */
	public static String GetMetaDataString(String jsData){
		// Stays "" if the lookup throws, for example when the app has no meta-data Bundle; a
		// Bundle without this key makes getString return null.
		String value = "";
		try {
			JSONObject jData = new JSONObject(jsData);
			String key = jData.optString("arg");
			ApplicationInfo ai = ActivityTool.getContext().getPackageManager().getApplicationInfo(ActivityTool.getContext().getPackageName(), PackageManager.GET_META_DATA);
			value = ai.metaData.getString(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
	
	/**
	 * 获取AndroidManifest.xml meta-data标签
	 * 相应meta-data的value
	 */
	public static int GetMetaDataInt(String jsData){
		// -1 marks a lookup that threw; a Bundle lacking the key gives 0 from getInt instead.
		int value = -1;
		try {
			JSONObject jData = new JSONObject(jsData);
			String key = jData.optString("arg");
			ApplicationInfo ai = ActivityTool.getContext().getPackageManager().getApplicationInfo(ActivityTool.getContext().getPackageName(), PackageManager.GET_META_DATA);
			value = ai.metaData.getInt(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
	
	//获取安卓手机电量（浮点数 百分数）
	public static String GetElectricity(){
		IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast returns its
		// latest Intent without subscribing.
		Intent batteryStatus = ActivityTool.getContext().registerReceiver(null, ifilter);

		// 电池剩余电量
		int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		
		// 电池最大电量
		int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

		// The result is a fraction, not a percentage: level 57 of scale 100 returns "0.57".
		float batteryPct = (float) level / scale;
		
		return "" + batteryPct;
	}
	
	/**
	 * 更新android程序
	 * @param jsData 包含APK下载地址url的JSON
	 */
	public static void UpdateApk(String jsData){
    	try {
    		JSONObject jData = new JSONObject(jsData);
  		  	String url = jData.optString("url");
  		  	
			// Gives this thread a message queue before UpdateHandler is first used, so its
			// no-argument Handler can bind here; Looper.prepare throws if the thread already has a
			// Looper.
			Looper.prepare();
    		UpdateHandler.updateAPK(url);
    	    // Blocks this thread handling the update messages until the looper quits, so UpdateApk
    	    // does not return while the update runs.
    	    Looper.loop();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Returns DomProParser's value for "key" from the file named by "fileName"; null if jsData is
	 * not valid JSON.
	 */
	public static String GetProValue(String jsData){
		String arg = null;
		try {
			JSONObject jData = new JSONObject(jsData);
			String fileName = jData.optString("fileName");
			String key = jData.optString("key");
			
			DomProParser domProParser = new DomProParser(fileName);
			arg = domProParser.getArg(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return arg;
	}
	
	/**
	 * Turns each payment Element from PluginConfig.xml into {"money","id","img"}, where an absent
	 * attribute becomes "" through DOM getAttribute. If put throws mid-loop, the items already
	 * added are returned.
	 */
	public static String GetPaymentItems(){
		DomXmlParser domParser = new DomXmlParser("PluginConfig.xml");
		ArrayList<Element> items = domParser.parsePayments();
		JSONArray ja = new JSONArray();  
		try {
			for(int i = 0, len = items.size(); i < len; ++i ){        
				JSONObject jo = new JSONObject(); 
				Element item = items.get(i);
				String money = item.getAttribute("money");
				String id = item.getAttribute("id");
				String img = item.getAttribute("img");
				jo.put("money", money);  
				jo.put("id", id);
				jo.put("img", img);
				ja.put(jo); 
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
        return ja.toString();
	}
	
	/**
	 * Packs the OS release, the brand and model joined by a space, and the build ID into one JSON
	 * object string.
	 */
	public static String GetMobileInfo(){
		JSONObject jo = new JSONObject();
		try {
			jo.put("SysVersion", android.os.Build.VERSION.RELEASE);
			jo.put("Mobile", android.os.Build.BRAND+" "+android.os.Build.MODEL);
			jo.put("Build", android.os.Build.ID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo.toString();
	}
	
	/**
	 * Finds the interface bound to the Wi-Fi IP from GetLocalIp and hex-encodes its hardware
	 * address; any exception, including one raised by a missing interface or a null address,
	 * leaves "".
	 */
	public static String GetMacAddress(){
		String mac_s = "";
		try {
			NetworkInterface ne=NetworkInterface.getByInetAddress(InetAddress.getByName(GetLocalIp()));
			byte[] mac=ne.getHardwareAddress();
			mac_s= byte2hex(mac);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mac_s;
	}
	
	//把字节数组转换为字符串 
	 private static String byte2hex(byte[] b){ 
		  // Writes two lowercase hex digits per byte, zero-padded, so {0x0A, (byte)0xFF} becomes
		  // "0aff"; the & 0xFF keeps a negative byte from turning into eight hex digits.
		  StringBuffer hs=new StringBuffer(b.length); 
		  String stmp=""; 
		  for (byte aB : b) 
		  { 
			   stmp=Integer.toHexString(aB&0XFF); 
			   if(stmp.length()==1) 
			    hs= hs.append("0").append(stmp); 
			   else 
			    hs=hs.append(stmp); 
		   } 
		  return String.valueOf(hs); 
   } 
	
	
	/**
	 * Logs the "msg" field at info level under the tag BridgeEntry; a missing field logs "".
	 */
	public static void LuaLog(String jsData){
		try{
			JSONObject jData = new JSONObject(jsData);
			String log = jData.optString("msg");
			Log.i("BridgeEntry", log);
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static String getAndroId(){
		String ANDROID_ID = Settings.System.getString(ActivityTool.getContext().getContentResolver(),
		Settings.Secure.ANDROID_ID);
		return ANDROID_ID; 
	}
	
	
}
