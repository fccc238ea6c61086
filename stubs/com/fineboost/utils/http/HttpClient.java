// Stand-in for the maker's core library (com.fineboost.*): fetches URLs (http:, https:, file:)
// one after another on a background thread and tells the callback there.
package com.fineboost.utils.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpClient {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "fineboost-http");
        thread.setDaemon(true);
        return thread;
    });

    /** A bad URL, an I/O error or a non-2xx HTTP status is a failure. */
    public static void get(Request request, Callback callback) {
        EXECUTOR.execute(() -> {
            byte[] body;
            try {
                body = read(request.url);
            } catch (IOException e) {
                callback.onFailure(request, e);
                return;
            }
            callback.onResponse(new Response(body));
        });
    }

    private static byte[] read(String url) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        if (connection instanceof HttpURLConnection) {
            int status = ((HttpURLConnection) connection).getResponseCode();
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status + " for " + url);
            }
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        return body.toByteArray();
    }
}
