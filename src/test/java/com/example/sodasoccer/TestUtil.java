package com.example.sodasoccer;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;

import com.example.sodasoccer.global.App;
import com.example.sodasoccer.net.HttpLoader;

import java.io.File;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.util.ReflectionHelpers;
import org.sollavio.android.utils.MD5Utils;

import apistub.ApiServer;

/** Starts the API stand-in in-process and runs the main looper until an answer has arrived. */
public class TestUtil {

    public static ApiServer server() {
        // a request whose answer an earlier test left undelivered would keep its code "in flight" in HttpLoader, and
        // its URL waiting in Volley's queue (which holds back every later request for that URL), for the whole run
        inFlight().clear();
        if (App.application != null) {
            Object queue = ReflectionHelpers.getStaticField(HttpLoader.class, "mRequestQueue");
            ReflectionHelpers.<Map<?, ?>>getField(queue, "mWaitingRequests").clear();
        }
        // other checkouts' test runs on this machine use the same port: wait until it is free
        long deadline = System.currentTimeMillis() + 300_000;
        while (true) {
            try {
                return ApiServer.start();
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw new RuntimeException(e);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    throw new RuntimeException(ie);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Idles the main looper (Volley and HttpUtil callers answer there) until the condition holds and HttpLoader has no
     * request in flight, 10 s at most: HttpLoader drops a request whose code is still in flight, so a test's next step
     * must not start before the answers of the last one are in.
     */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.call() || !inFlight().isEmpty()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Map<?, ?> inFlight() {
        return App.application == null ? new java.util.HashMap<>()
                : ReflectionHelpers.<Map<?, ?>>getStaticField(HttpLoader.class, "mInFlightRequests");
    }

    /** Moves the main looper's clock on, running what was posted for that time (timers, delays). */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Makes the shared image loader forget a picture (loaded, or asked in an earlier test), so it is asked anew. */
    public static void forget(String url) {
        ImageLoader loader = HttpLoader.getImageLoader();
        // a batch of answers an earlier test left on its looper would hold back every later answer
        ReflectionHelpers.setField(loader, "mRunnable", null);
        String key = "#W0#H0#S" + ImageView.ScaleType.CENTER_INSIDE.ordinal() + url;
        ReflectionHelpers.<Map<?, ?>>getField(loader, "mInFlightRequests").remove(key);
        ReflectionHelpers.<Map<?, ?>>getField(loader, "mBatchedResponses").remove(key);
        Object cache = ReflectionHelpers.getField(loader, "mCache");
        ReflectionHelpers.<LruCache<String, ?>>getField(cache, "mMemory").remove(key);
        new File(ReflectionHelpers.<File>getField(cache, "mDir"), MD5Utils.encode(key)).delete();
    }

    /** The loaded picture an image view shows, or null while it shows a placeholder or nothing. */
    public static Bitmap picture(ImageView view) {
        Drawable d = view.getDrawable();
        return d instanceof BitmapDrawable && shadowOf(d).getCreatedFromResId() <= 0 ? ((BitmapDrawable) d).getBitmap() : null;
    }

    public static void waitForPicture(ImageView view) throws Exception {
        idleUntil(() -> {
            idleFor(100);
            return picture(view) != null;
        });
    }
}
