package com.evnetia.beenovel.wallet;

import com.evnetia.beenovel.TestServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * A user's own calls to the replacement server, as the app makes them (the uid header), for what a
 * test sets up or reads back there.
 */
final class Api {

    private Api() {
    }

    /** The answer's JSON; query pairs name, value, ... are encoded. */
    static String call(String method, String uid, String path, String... query) throws Exception {
        StringBuilder url = new StringBuilder(TestServer.start().baseUrl()).append(path).append('?');
        for (int i = 0; i + 1 < query.length; i += 2) {
            url.append(query[i]).append('=').append(URLEncoder.encode(query[i + 1], "UTF-8")).append('&');
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url.toString()).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("uid", uid);
        try (InputStream in = c.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
