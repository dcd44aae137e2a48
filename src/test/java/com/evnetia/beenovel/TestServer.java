package com.evnetia.beenovel;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.work.impl.WorkManagerInitializer;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import server.ReaderServer;

/**
 * The replacement server, started once for the whole run (the app keeps the first base URL it is
 * given), with what the app's host would start from the manifest, and the wait for what the main
 * looper brings back.
 */
public final class TestServer {

    private static ReaderServer server;

    private TestServer() {
    }

    /**
     * Starts the server on a free loopback port and points the app at it.
     */
    public static synchronized ReaderServer start() {
        if (server == null) {
            server = ReaderServer.start(0);
            System.setProperty("reader.api", server.baseUrl());
            // the manifest's WorkManager initializer, which Robolectric does not start as Android does
            Robolectric.setupContentProvider(WorkManagerInitializer.class, "com.evnetia.beenovel.workmanager-init");
        }
        return server;
    }

    /**
     * Runs the main looper until the condition holds; fails after 15 s.
     */
    public static void await(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
