/*
 * Stand-in for the game's Lua side, for runs and tests: it starts AppActivity under Robolectric
 * (Android's host here), plays the device where Robolectric's is blank (a battery level, an
 * android id, mounted storage) and calls LuaMessage on the GL thread as Lua would. Run as
 * `mvn test -Dtest=LuaHost -Dscript=FILE`, it plays FILE, one call a line ("GetPaymentItems",
 * "PopLuaEvent {...}", "OpenUrl {...}", and "back" for the back key), and prints each return,
 * each call into Lua and what the plug-ins log, and each intent started.
 */
package org.cocos2dx.lua;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.KeyEvent;

import com.sun.net.httpserver.HttpServer;
import com.xf.bridge.message.LuaMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import payserver.PayServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LuaHost {
    private static final List<String> TAGS = Arrays.asList("Lua", "GuestChannel", "xf_mix_5199", "BridgeEntry", "pelnolio");
    public static HttpServer payServer;
    public static ActivityController<AppActivity> game;

    /** Starts the pay server (once), plays the device and starts the game's activity. */
    public static AppActivity start() throws Exception {
        if (payServer == null) {
            payServer = PayServer.start(PayServer.PORT, new File("target"));
        }
        Application app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // Android answers System's android_id from Secure; Robolectric keeps the two apart.
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        game = Robolectric.buildActivity(AppActivity.class).setup();
        return game.get();
    }

    /**
     * Plays one line: "back" presses the back key on the UI thread; any other line calls the
     * LuaMessage method it names, with the rest of the line as its one argument, on the GL thread.
     * Returns what the call returns, once the game has settled.
     */
    public static Object call(String line) throws Exception {
        if (line.equals("back")) {
            game.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            settle();
            return null;
        }
        String[] parts = line.split(" ", 2);
        final Object[] args = parts.length > 1 ? new Object[] {parts[1]} : new Object[0];
        Method method = null;
        for (Method m : LuaMessage.class.getMethods()) {
            if (m.getName().equals(parts[0]) && m.getParameterTypes().length == args.length) {
                method = m;
            }
        }
        if (method == null) {
            throw new IllegalArgumentException("no LuaMessage." + parts[0] + " for " + line);
        }
        final Method lua = method;
        FutureTask<Object> task = new FutureTask<>(() -> lua.invoke(null, args));
        game.get().runOnGLThread(task);
        long end = System.currentTimeMillis() + 2000;
        while (!task.isDone() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        settle();
        return task.isDone() ? task.get() : "(still running on the GL thread)";
    }

    /** Runs the UI thread's work until nothing new is logged for half a second (10 s at most). */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        long quietSince = System.currentTimeMillis();
        int seen = ShadowLog.getLogs().size();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 500) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
            if (ShadowLog.getLogs().size() != seen) {
                seen = ShadowLog.getLogs().size();
                quietSince = System.currentTimeMillis();
            }
        }
    }

    /** What the game and the plug-ins have logged under a tag, oldest first. */
    public static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void play() throws Exception {
        start();
        int printed = 0;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("lua> " + line);
            Object result = call(line.trim());
            List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
            for (ShadowLog.LogItem item : logs.subList(printed, logs.size())) {
                if (TAGS.contains(item.tag)) {
                    System.out.println("  " + item.tag + ": " + item.msg);
                }
            }
            printed = logs.size();
            for (Intent i = shadowOf(game.get()).getNextStartedActivity(); i != null; i = shadowOf(game.get()).getNextStartedActivity()) {
                System.out.println("  intent: " + i);
            }
            if (result != null) {
                System.out.println("  = " + result);
            }
        }
        System.out.println("activity finishing: " + game.get().isFinishing());
    }
}
