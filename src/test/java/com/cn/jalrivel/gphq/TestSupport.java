package com.cn.jalrivel.gphq;

import android.os.Looper;

import java.util.concurrent.Callable;

import stub.Server;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in backend once per sandbox, points the app at it, and waits for replies on the main looper. */
public final class TestSupport {
    private static Server server;

    private TestSupport() {
    }

    public static synchronized Server server() {
        if (server == null) {
            try {
                server = new Server(Server.defaultDataDir()).start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        // Each Robolectric sandbox has its own copy of this class and so its own stand-in: point the app at this one.
        System.setProperty("gphq.server", server.origin());
        System.setProperty("gphq.chat", "127.0.0.1:" + server.module(stub.ChatApi.class).port());
        return server;
    }

    /** Idles the main looper until the condition holds (worker threads post their replies there), or fails after 10 s. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }
}
