package com.example.sodasoccer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

import apistub.ApiServer;

/** Starts the API stand-in in-process and runs the main looper until an answer has arrived. */
public class TestUtil {

    public static ApiServer server() {
        try {
            return ApiServer.start();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Idles the main looper (Volley and HttpUtil callers answer there) until the condition holds, 10 s at most. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main looper's clock on, running what was posted for that time (timers, delays). */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
