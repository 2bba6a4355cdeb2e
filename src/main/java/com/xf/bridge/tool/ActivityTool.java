/*
 * Holds one static Context set by init and serves it, its assets and the Cocos2dxActivity GL and
 * UI thread runners; init must run first, and the casting calls need that Context to be a
 * Cocos2dxActivity.
 */
package com.xf.bridge.tool;

import android.content.Context;
import android.content.res.AssetManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ActivityTool {
	private static Context context = null;
	public static void init(Context ctx) {
		context = ctx;
	}
	
	public static Context getContext(){
		return context;
	}
	
	public static Cocos2dxActivity getCocos2dxActivity(){
		return (Cocos2dxActivity)context;
	}
	
	public static AssetManager getAssetManager(){
		return context.getAssets();
	}
	
	public static void RunOnGLThread(Runnable a){
		ActivityTool.getCocos2dxActivity().runOnGLThread(a);
	}

	/**
	 * 运行UI线程
	 */
	public static void RunOnUiThread(Runnable a){
		ActivityTool.getCocos2dxActivity().runOnUiThread(a);
	}
}
