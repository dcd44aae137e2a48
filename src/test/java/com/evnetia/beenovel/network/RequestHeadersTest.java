/*
 * Starts a bare JDK HTTP server on a free loopback port that records the headers of the request it
 * receives. It signs a user in and sends one request through the client the app's API module
 * builds. It then checks the user, token, device, platform, version and language headers that
 * request carried.
 */
package com.evnetia.beenovel.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evnetia.beenovel.network.module.ReaderApiModule;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Every request the app's client sends names the device and the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestHeadersTest {

    @Test
    public void everyRequestCarriesTheSignedInUserAndDevice() throws Exception {
        AtomicReference<Headers> seen = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Only the latest request's headers are kept, and a reply with no body (length -1) is
        // enough for the call to end with 200.
        server.createContext("/", exchange -> {
            seen.set(exchange.getRequestHeaders());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            // Idling the main looper lets the sign-in's posted work finish before the client is
            // built and used.
            FirebaseAuth.getInstance().signInWithCustomToken("reader-7");
            shadowOf(Looper.getMainLooper()).idle();
            OkHttpClient client = new ReaderApiModule().provideOkHttpClient();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/balance";
            // The request runs on another thread because this thread must keep idling the main
            // looper below; a blocking execute here would stall the looper the token is handed
            // over on.
            CompletableFuture<Integer> call = CompletableFuture.supplyAsync(() -> {
                try {
                    return client.newCall(new Request.Builder().url(url).build()).execute().code();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            // the id token is handed over on the main thread, as the sign-in service does
            while (!call.isDone()) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(200, (int) call.get());
        } finally {
            // Stopping in finally frees the port even when the call or an assertion fails.
            server.stop(0);
        }
        Headers headers = seen.get();
        assertEquals("reader-7", headers.getFirst("uid"));
        // The token's value is not fixed by the test; only that a non-empty one was sent.
        assertFalse(headers.getFirst("JWT").isEmpty());
        assertEquals(FirebaseInstanceId.getInstance().getId(), headers.getFirst("did"));
        assertEquals("android", headers.getFirst("platform"));
        assertEquals("1.0.0", headers.getFirst("v"));
        assertEquals("en", headers.getFirst("selLang"));
    }
}
