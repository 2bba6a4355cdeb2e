/*
 * Tests the bridge by sending it lines the way Lua does. lua() hands each line to LuaHost, which
 * calls the LuaMessage method it names on the GL thread and waits for the game to settle. Each
 * test then checks the returned value, the messages logged under a tag, or the intents and dialogs
 * the activity produced. GameTest deletes the OBB and starts a fresh activity before every test.
 * So a test that writes an OBB restarts the game when start-up must see it.
 */
package com.xf.bridge;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.xf.bridge.tool.update.UpdateHandler;

import org.cocos2dx.lua.GameTest;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import plugin.DataModule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BridgeTest extends GameTest {
    /**
     * The method name, one space, then its JSON argument; LuaHost splits the line only at the
     * first space.
     */
    private static final String CHANNEL = "GetCommonDataByTagName {\"tagName\":\"channel\"}";

    @Test
    public void configIsReadFromTheObbPlainOrBase64ElseFromAssets() throws Exception {
        // No OBB exists yet, so the value comes from the assets' PluginConfig.xml.
        assertEquals("xfailuoke", lua(CHANNEL));
        // Only the channel element's text is replaced, so each answer shows which copy of the
        // config was read, without a restart.
        writeObb(TWO_MODULES.replace(">obb<", ">plain<"), false);
        assertEquals("plain", lua(CHANNEL));
        // This overwrites the same OBB, so the "base64" answer proves the encoded entry is
        // decoded.
        writeObb(TWO_MODULES.replace(">obb<", ">base64<"), true);
        assertEquals("base64", lua(CHANNEL));
    }

    @Test
    public void dataEventsReachOnlyTheModulesThatListTheirFamily() throws Exception {
        writeObb(TWO_MODULES, true);
        // The restart makes start-up read TWO_MODULES, which adds DataModule beside the channel
        // module.
        restartGame();

        // ENTER_GAME belongs to ET_GAME_DATA, listed only for the channel module, so DataModule
        // must not record it.
        for (String name : new String[] {"IAP_DATA_ON_PAY_SUCCESS", "IAP_DATA_ON_PAY_START", "ACCOUNT_DATA_ON_LOGIN",
                "ACCOUNT_DATA_ON_REGISTER", "ACCOUNT_LOGOUT", "GAME_DATA_ON_ENTER_GAME", "NO_SUCH_EVENT"}) {
            lua(event(name, "{}"));
        }

        // The order matches the sending order because each lua() call waits for its work on the GL
        // thread to finish.
        assertEquals(Arrays.asList("onPaySuccess", "onPayStart", "onLogin", "onRegister"), DataModule.calls);
        assertTrue(logged("GuestChannel").contains("logout"));
        // An unknown event name is logged and dropped; it does not throw.
        assertTrue(logged("BridgeEntry").contains("not defined event name NO_SUCH_EVENT"));
    }

    @Test
    public void configAndManifestQueries() throws Exception {
        // The items come back as a JSON array string, so they are parsed before counting.
        JSONArray items = new JSONArray((String) lua("GetPaymentItems"));
        assertEquals(6, items.length());
        // The whole string is compared, so the key order of the item's JSON counts too.
        assertEquals("{\"money\":\"648\",\"id\":\"com.xf.mf.lhltgt.pay648\",\"img\":\"pay648.png\"}", items.getString(5));
        assertEquals("xfailuoke", lua("GetProValue {\"fileName\":\"PluginConfig.xml\",\"key\":\"channel\"}"));
        assertEquals("http://localhost:18391/pay", lua("GetMetaDataString {\"arg\":\"PAY_URL\"}"));
        // assertEquals(Object, Object) passes only if the call returns an Integer, not a Long or a
        // String.
        assertEquals(1, lua("GetMetaDataInt {\"arg\":\"SDKID\"}"));
    }

    @Test
    public void deviceQueries() throws Exception {
        // This is the value LuaHost writes into Settings.System before the activity starts.
        assertEquals("9774d56d682e549c", lua("GetDeviceUniqueSymbol"));
        assertEquals("0.0.0.0", lua("GetDeviceIp"));
        assertEquals(false, lua("GetIsEmulator"));
        assertEquals("2G", lua("GetNetworkType"));
        assertEquals(Environment.getExternalStorageDirectory().getPath(), lua("GetSdCardPath"));
        // LuaHost's sticky battery broadcast gives a level of 80 on a scale of 100, and 80 / 100 =
        // 0.8.
        assertEquals("0.8", lua("GetElectricity"));
        assertEquals("robolectric robolectric", new JSONObject((String) lua("GetMobileInfo")).getString("Mobile"));
        assertEquals("", lua("GetMacAddress"));
        lua("LuaLog {\"msg\":\"from lua\"}");
        // LuaLog writes its msg under the BridgeEntry tag.
        assertTrue(logged("BridgeEntry").contains("from lua"));
    }

    @Test
    public void openUrlStartsABrowser() throws Exception {
        lua("OpenUrl {\"url\":\"https://example.com/news\"}");

        // Robolectric records started activities rather than launching them; this call takes the
        // oldest recorded one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.com/news"), intent.getData());
    }

    @Test
    public void updateApkDownloadsWithProgressThenOpensTheInstaller() throws Exception {
        // PayServer serves this URL from the target folder, so target/app.apk must exist before
        // the test runs.
        lua("UpdateApk {\"url\":\"http://localhost:18391/files/app.apk\"}");
        try {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", intent.getType());
            byte[] apk = Files.readAllBytes(new File("target/app.apk").toPath());
            assertArrayEquals(apk, Files.readAllBytes(new File(intent.getData().getPath()).toPath()));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // Progress counts whole KiB through integer division; for example, a 2,560,000-byte
            // file gives 2500 for both progress and max.
            assertEquals(apk.length / 1024, ((ProgressDialog) dialog).getProgress());
            assertEquals(apk.length / 1024, ((ProgressDialog) dialog).getMax());
        } finally {
            // In finally, so the handler's looper is quit even when an assertion above fails.
            UpdateHandler.handler.getLooper().quitSafely();
        }
    }
}
