/*
 * Checks that the activity forwards each lifecycle call, activity result and permission result to
 * the channel module, which logs each one under GuestChannel, and that the back key exits through
 * that module.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Process;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AppActivityTest extends GameTest {
    @Test
    public void startBuildsTheSdkAndForwardsEachLifecycleCall() throws Exception {
        // setup() in LuaHost.start has already run create, start and resume.
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume"), logged("GuestChannel"));

        // The controller's restart() runs onRestart and then onStart, which is why both appear in
        // the expected list.
        LuaHost.game.pause().stop().restart().resume().newIntent(new Intent()).configurationChange(new Configuration());
        activity.onActivityResult(7, 0, null);
        // The module logs only the request code, so 7 and 8 identify these two calls.
        activity.onRequestPermissionsResult(8, new String[] {"p"}, new int[] {0});
        LuaHost.game.pause().stop().destroy();

        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onStart",
                "onResume", "onNewIntent", "onConfigurationChanged", "onActivityResult 7",
                "onRequestPermissionsResult 8", "onPause", "onStop", "onDestroy"), logged("GuestChannel"));
    }

    @Test
    public void backKeyExitsThroughTheSdk() throws Exception {
        lua("back");

        assertTrue(logged("GuestChannel").contains("exit"));
        assertTrue(activity.isFinishing());
        // ShadowProcess records the kill instead of ending the test's JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
