/*
 * Stand-in for the unidentified obfuscated async HTTP client com.b.a.a.a_2 (library code, not
 * served anywhere). a(url, callback) does a GET on a background thread and reports the body text
 * (or the failure) to the callback on the main thread.
 */
package com.b.a.a;

import android.os.Handler;
import android.os.Looper;

import com.net.http.client.RequestCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class a_2 {
    private int timeout = 15000;

    public void a(final String url, final RequestCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = 0;
                String body = null;
                String error = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(timeout);
                    conn.setReadTimeout(timeout);
                    status = conn.getResponseCode();
                    InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    if (in != null) {
                        byte[] buf = new byte[4096];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            bos.write(buf, 0, n);
                        }
                        in.close();
                    }
                    conn.disconnect();
                    body = bos.toString("UTF-8");
                    if (status >= 300) {
                        error = body;
                    }
                } catch (Exception e) {
                    error = String.valueOf(e.getMessage());
                }
                final int code = status;
                final String content = body;
                final String message = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (message == null) {
                            callback.onSuccess(content);
                        } else {
                            callback.onFailure(code, message);
                        }
                    }
                });
            }
        }, "http-get").start();
    }
}
