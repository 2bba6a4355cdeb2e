/*
 * Posts form data without blocking the caller. Each sendPost starts its own thread, so replies to
 * several posts may arrive in any order, and the callback runs on that thread rather than the UI
 * thread.
 */
package com.pelnolio.utils.http;

import com.pelnolio.utils.tools.Print;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpReq {
    /**
     * POSTs the form fields in param to url on a thread of its own and hands the reply's body to
     * callBack there, or "" when the connection fails.
     */
    public static void sendPost(final String url, final String param, final RespCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String resp = "";
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    // param is written as is, so its values must already be form-encoded.
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(param.getBytes("UTF-8"));
                    }
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    // getInputStream throws on an HTTP error status, so such a reply also ends in
                    // the catch and yields "".
                    try (InputStream in = conn.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            body.write(buffer, 0, len);
                        }
                    }
                    resp = body.toString("UTF-8");
                } catch (Exception e) {
                    Print.log("post " + url + " failed: " + e);
                }
                // Runs once whether or not the post worked, so the caller always hears back.
                callBack.execute(resp);
            }
        }).start();
    }
}
