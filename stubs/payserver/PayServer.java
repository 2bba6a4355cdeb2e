/*
 * Stand-in for the publisher's pay server, on this machine only. It answers
 * POST /pay/{appid}/{packageid}/{sdkid} with {"orderId": ...}, a fresh id made from the path's ids,
 * and GET /files/{name} with that file of its folder (the update that UpdateApk downloads).
 * Run alone: java -cp target/classes payserver.PayServer [port] [folder].
 */
package payserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

public class PayServer {
    /** The port of the manifest's PAY_URL. */
    public static final int PORT = 18391;
    private static final AtomicInteger orders = new AtomicInteger();

    public static HttpServer start(int port, final File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/pay/", exchange -> {
            String[] ids = exchange.getRequestURI().getPath().split("/");
            exchange.getRequestBody().readAllBytes();
            if (!exchange.getRequestMethod().equals("POST") || ids.length != 5) {
                reply(exchange, 404, new byte[0]);
                return;
            }
            String orderId = ids[2] + ids[3] + ids[4] + System.currentTimeMillis() + orders.incrementAndGet();
            reply(exchange, 200, ("{\"orderId\":\"" + orderId + "\"}").getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/files/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath().substring("/files/".length()));
            reply(exchange, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
        });
        server.start();
        return server;
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port, new File(args.length > 1 ? args[1] : "target"));
        System.out.println("pay server on localhost:" + port);
    }
}
