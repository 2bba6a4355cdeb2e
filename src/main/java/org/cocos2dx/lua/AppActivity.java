/*
 * Each callback runs the superclass first and then asks the bridge to call a same-named public
 * method on every module. Methods are matched only by name and argument count. The back key is
 * consumed and turned into a call of Exit.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.xf.bridge.BridgeEntry;
import com.xf.bridge.module.ModuleManager;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: it starts the bridge and hands each lifecycle call, by name, to the
 * bridge's modules.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes before the first dispatch, so that modules it registers also receive onCreate.
        BridgeEntry.init(this);
        // Passes no arguments, so only a module's public onCreate() with no parameters matches; a
        // module that has onCreate only with a Bundle is skipped.
        ModuleManager.getInstance().invokeMethodInModulesByName("onCreate");
    }

    @Override
    protected void onStart() {
        super.onStart();
        ModuleManager.getInstance().invokeMethodInModulesByName("onStart");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ModuleManager.getInstance().invokeMethodInModulesByName("onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        ModuleManager.getInstance().invokeMethodInModulesByName("onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ModuleManager.getInstance().invokeMethodInModulesByName("onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        ModuleManager.getInstance().invokeMethodInModulesByName("onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ModuleManager.getInstance().invokeMethodInModulesByName("onDestroy");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ModuleManager.getInstance().invokeMethodInModulesByName("onNewIntent", intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The ints are boxed, and reflection unboxes them for an (int, int, Intent) method. A
        // same-named three-argument method with other types throws and is logged, and the search
        // for that module stops at this first match.
        ModuleManager.getInstance().invokeMethodInModulesByName("onActivityResult", requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ModuleManager.getInstance().invokeMethodInModulesByName("onConfigurationChanged", newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ModuleManager.getInstance().invokeMethodInModulesByName("onRequestPermissionsResult", requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true keeps the default back handling from finishing the activity; if no module
        // offers Exit, back does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ModuleManager.getInstance().invokeMethodInModulesByName("Exit");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
