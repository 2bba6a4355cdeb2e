/*
 * Stand-in for the Cocos2d-x engine's activity (the engine itself is not part of this project).
 * It keeps what the bridge uses: one GL thread that, like the engine's, has no Looper, and
 * runOnGLThread queuing work onto it in order.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxActivity extends Activity {
    private static final ExecutorService glThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "GLThread");
        t.setDaemon(true);
        return t;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.init(this);
    }

    public void runOnGLThread(Runnable runnable) {
        glThread.execute(runnable);
    }
}
