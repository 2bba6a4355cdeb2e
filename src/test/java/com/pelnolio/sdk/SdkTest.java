/*
 * Drives the SDK from Lua events and checks the results through tagged logs, the channel's
 * recorded calls and the pay server's replies. The tests cover login, logout, role reports, extra
 * data and the pay flow. One test uses a local HTTP server that scripts the pay server's replies.
 */
package com.pelnolio.sdk;

import com.pelnolio.channel.GuestChannel;
import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.lua.GameTest;
import org.cocos2dx.lua.LuaHost;
import org.json.JSONObject;
import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.stream.Collectors;

import payserver.PayServer;
import plugin.DataModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SdkTest extends GameTest {
    /**
     * The order the pay tests use. Its money is "6", which the channel is asked to pay as 600.
     * extern, sname and pname reach the pay server as cpExt, serverName and roleName.
     */
    private static final String PAY6 = "{\"money\":\"6\",\"extern\":\"x9\",\"pid\":\"p1\",\"pname\":\"hero\",\"sid\":\"s1\",\"sname\":\"north\",\"level\":\"3\",\"GoodsName\":\"gold\"}";

    @Test
    public void loginTellsLuaAndEveryBridgeModule() throws Exception {
        writeObb(TWO_MODULES, false);
        restartGame();

        lua(event("ACCOUNT_LOGIN", "{}"));

        // Strips the prefix and parses the rest as the user JSON sent to Lua. Its account and
        // token must equal the online user's id and token, and DataModule must have had exactly
        // one onLoginSuccess carrying that same JSON.
        JSONObject user = new JSONObject(awaitLog("Lua", "OnLoginSuccess ").substring("OnLoginSuccess ".length()));
        assertEquals(PelnoLio.getInstance().getOnlineUser().getUserId(), user.getString("account"));
        assertEquals(PelnoLio.getInstance().getOnlineUser().getToken(), user.getString("token"));
        assertEquals(Arrays.asList("onLoginSuccess " + user), DataModule.calls);
    }

    @Test
    public void logoutTellsLua() throws Exception {
        lua(event("ACCOUNT_LOGOUT", "{}"));

        assertTrue(logged("GuestChannel").contains("logout"));
        assertEquals("SdkLoginOut ", awaitLog("Lua", "SdkLoginOut"));
    }

    @Test
    public void eachGameEventReportsItsTypeToTheModules() throws Exception {
        String[][] reports = {{"GAME_DATA_ON_ROLE_CREATE", "CREATE_ROLE"}, {"GAME_DATA_ON_ENTER_GAME", "ENTER_GAME"},
                {"GAME_DATA_ON_LEVEL_UP", "LEVEL_UP"}, {"GAME_DATA_ON_VIP_UP", "VIP_UP"}, {"GAME_DATA_ON_REBORN_UP", "REBORN"}};
        for (String[] report : reports) {
            // Every event carries reborn_level, but the assertion below requires extn1=2 for
            // REBORN and forbids it for the other types.
            lua(event(report[0], "{\"sid\":\"s1\",\"pname\":\"hero\",\"level\":\"9\",\"reborn_level\":\"2\"}"));
            String sent = awaitLog("GuestChannel", "reportUserInfo UserInfoBean{type=" + report[1] + ",");
            assertTrue(sent, sent.contains("serverId=s1") && sent.contains("roleName=hero") && sent.contains("roleLevel=9"));
            assertEquals(report[1].equals("REBORN"), sent.contains("extn1=2"));
        }
        lua(event("GAME_DATA_ON_LOG", "{\"msg\":\"hi\"}"));
        assertTrue(logged("xf_mix_5199").contains("lualog:  {\"msg\":\"hi\"}"));
    }

    @Test
    public void extraIsHandedToEveryModulesSetData() throws Exception {
        lua(event("GAME_DATA_ON_EXTRA", "{\"extraType\":\"guild\",\"extraData\":{\"id\":5}}"));

        assertTrue(logged("GuestChannel").contains("setData guild {\"id\":5}"));
    }

    @Test
    public void payRegistersTheOrderThenPaysWithTheServersOrderId() throws Exception {
        lua(event("IAP_PAY", PAY6));
        // substring(5) drops "resp:", leaving the pay server's JSON reply; the channel's pay call
        // must then carry its orderId.
        String order = new JSONObject(awaitLog("pelnolio", "resp:").substring(5)).getString("orderId");
        assertEquals("pay " + order + " 600", awaitLog("GuestChannel", "pay "));
        LuaHost.settle();
        // Lua's log must hold exactly two HideLoadingView entries.
        assertEquals(Arrays.asList("HideLoadingView ", "HideLoadingView "), logged("Lua"));

        GuestChannel.paid = true;
        lua(event("IAP_PAY", PAY6));
        String paid = awaitLog("Lua", "OnPaySuccess ");
        // A second order gets a new id from the server, and with paid set, Lua hears OnPaySuccess
        // carrying that id.
        assertFalse(paid.endsWith(order));
        assertTrue(logged("GuestChannel").contains("pay " + paid.substring("OnPaySuccess ".length()) + " 600"));
    }

    @Test
    public void payPostsTheEncodedOrderAndFailsOnAReplyWithoutAnOrderId() throws Exception {
        LuaHost.payServer.stop(0);
        LuaHost.payServer = null;
        final BlockingQueue<String> replies = new ArrayBlockingQueue<>(2);
        final BlockingQueue<String> posted = new ArrayBlockingQueue<>(2);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PayServer.PORT), 0);
        // Records each request's path and body, then answers with the next queued reply. The test
        // queues one reply before each pay, because remove throws on an empty queue.
        server.createContext("/", exchange -> {
            posted.add(exchange.getRequestURI() + " " + new String(exchange.getRequestBody().readAllBytes()));
            byte[] body = replies.remove().getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            lua(event("ACCOUNT_LOGIN", "{}"));
            replies.add("{}");
            lua(event("IAP_PAY", PAY6.replace("hero", "Li & Wu").replace("north", "北 1")));
            assertEquals("payFailed 服务器连接失败", awaitLog("GuestChannel", "payFailed"));
            // The form is encoded as UTF-8: spaces become +, & becomes %26 and the Chinese
            // character becomes its three percent escapes; deviceId is empty.
            assertEquals("/pay/1/1/1? deviceId=&uid=" + PelnoLio.getInstance().getOnlineUser().getUserId()
                    + "&money=600&cpExt=x9&serverName=%E5%8C%97+1&roleName=Li+%26+Wu", posted.remove());
            // A reply without an orderId must not reach the channel's pay.
            assertFalse(logged("GuestChannel").toString().contains("pay "));

            replies.add("<html>busy</html>");
            lua(event("IAP_PAY", PAY6));
            awaitLog("pelnolio", "resp:<html>");
            LuaHost.settle();
            // An HTML reply fails the same way, which brings payFailed to two calls in total.
            assertEquals(Arrays.asList("payFailed 服务器连接失败", "payFailed 服务器连接失败"),
                    logged("GuestChannel").stream().filter(m -> m.startsWith("payFailed")).collect(Collectors.toList()));
        } finally {
            // Frees the pay server's port even when an assertion fails.
            server.stop(0);
        }
    }
}
