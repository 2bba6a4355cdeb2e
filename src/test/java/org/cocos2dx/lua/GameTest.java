package org.cocos2dx.lua;

import android.util.Base64;

import com.pelnolio.channel.GuestChannel;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import plugin.DataModule;

import static org.junit.Assert.fail;

/** Starts the game as LuaHost does; the tests drive it the way Lua does. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    /** xfailuoke as the assets' config has it, and a data plug-in beside it. */
    protected static final String TWO_MODULES = "<config><common><channel>obb</channel></common>"
            + "<module name=\"xfailuoke\"><ET_ACCOUNT>1</ET_ACCOUNT><ET_IAP>1</ET_IAP><ET_GAME_DATA>1</ET_GAME_DATA></module>"
            + "<module name=\"DataModule\"><ET_ACCOUNT_DATA>1</ET_ACCOUNT_DATA><ET_IAP_DATA>1</ET_IAP_DATA></module></config>";
    protected AppActivity activity;

    @Before
    public void startGame() throws Exception {
        obb().delete();
        DataModule.calls.clear();
        restartGame();
    }

    protected void restartGame() throws Exception {
        activity = LuaHost.start();
    }

    @After
    public void cleanUp() {
        GuestChannel.paid = false;
        obb().delete();
    }

    protected Object lua(String line) throws Exception {
        return LuaHost.call(line);
    }

    protected String event(String name, String params) {
        return "PopLuaEvent {\"LuaEventName\":\"" + name + "\",\"Params\":" + params + "}";
    }

    protected static List<String> logged(String tag) {
        return LuaHost.logged(tag);
    }

    /** Waits until a message that starts with prefix is logged under tag, and returns it. */
    protected static String awaitLog(String tag, String prefix) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (String msg : logged(tag)) {
                if (msg.startsWith(prefix)) {
                    return msg;
                }
            }
            LuaHost.settle();
        }
        fail("nothing logged under " + tag + " starting with " + prefix);
        return null;
    }

    private static File obb() {
        return new File(RuntimeEnvironment.getApplication().getObbDir(), "main.1.com.xf.mf.lhltgt.obb");
    }

    /** Puts PluginConfig.xml, plain or in base64, into the app's main OBB. */
    protected void writeObb(String config, boolean base64) throws Exception {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(obb()))) {
            zip.putNextEntry(new ZipEntry("PluginConfig.xml"));
            zip.write(base64 ? Base64.encode(config.getBytes(), Base64.DEFAULT) : config.getBytes());
        }
    }
}
