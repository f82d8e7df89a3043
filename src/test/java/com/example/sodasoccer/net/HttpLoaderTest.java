/*
 * Runs HttpLoader.get and HttpLoader.post against the API server from TestUtil, using an echo
 * route that answers with the request's method, raw body and parsed params. The route is
 * registered once in echoRoute, before any test runs. Every test then reaches it as
 * TEST_URL_SERVER plus "test/echo". The static fail flag and the hits counter are shared by the
 * route and all the tests, so each test sets fail to the value it needs and reads hits only as a
 * difference. Recorder keeps each callback in arrival order, and the tests wait on its size with
 * TestUtil.idleUntil before they assert.
 */
package com.example.sodasoccer.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.VolleyError;
import com.example.sodasoccer.TestUtil;
import com.example.sodasoccer.bean.ErrorResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.Constants;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** HttpLoader's rules, through its own calls against the API stand-in (an echo route added here). */
@RunWith(RobolectricTestRunner.class)
public class HttpLoaderTest {

    /** What the echo route answers: the request's method, raw body and all its params. */
    public static class Echo extends RBResponse {
        String method;
        String body;
        Map<String, String> params;
    }

    /**
     * The flag is volatile because the route lambda may read it on a thread other than the one the
     * test writes it on.
     */
    static volatile boolean fail;
    /**
     * Counts every call that reaches the route, failing ones included;
     * aSecondCallWithACodeInFlightIsDropped compares it before and after its calls.
     */
    static final AtomicInteger hits = new AtomicInteger();

    @BeforeClass
    public static void echoRoute() {
        TestUtil.server().route("/sodaPort/test/echo", req -> {
            hits.incrementAndGet();
            // The route throws only after the hit is counted, so a failed request still shows up
            // in hits.
            if (fail) {
                throw new IllegalStateException("down");
            }
            Echo e = new Echo();
            e.method = req.method;
            // The raw body is decoded as UTF-8; a GET has no body, so it comes back as "".
            e.body = new String(req.body, "UTF-8");
            e.params = req.params;
            return e;
        });
    }

    /** Records every callback in order: "error" or the answer itself. */
    static class Recorder implements HttpLoader.ResponseListener {
        /**
         * Index order matches callback order, so an error followed by a cached answer shows up as
         * two entries, error first.
         */
        final List<Object> got = new ArrayList<Object>();

        @Override
        public void onGetResponseError(int code, VolleyError error) {
            got.add("error");
        }

        @Override
        public void onGetResponseSuccess(int code, RBResponse response) {
            got.add(response);
        }
    }

    /**
     * A new map is built on each call, so one request can't change another's params.
     */
    private static Map<String, String> params(String name) {
        Map<String, String> p = new HashMap<String, String>();
        p.put("name", name);
        p.put("pageIndex", "0");
        return p;
    }

    @Test
    public void getParamsGoInTheQueryPostParamsInTheBody() throws Exception {
        String url = Constants.TEST_URL_SERVER + "test/echo";
        Recorder r = new Recorder();
        // 901 and 902 are distinct request codes, so neither call can collide with the other or
        // with a request still in flight.
        HttpLoader.get(url, params("梅西"), Echo.class, 901, r);
        TestUtil.idleUntil(() -> r.got.size() == 1);
        Echo get = (Echo) r.got.get(0);
        assertEquals("GET", get.method);
        // GET sends its params in the query string, not the body.
        assertEquals("", get.body);
        assertEquals("梅西", get.params.get("name"));

        HttpLoader.post(url, params("梅西"), Echo.class, 902, r);
        TestUtil.idleUntil(() -> r.got.size() == 2);
        Echo post = (Echo) r.got.get(1);
        assertEquals("POST", post.method);
        // POST sends a form body, so the non-ASCII name arrives percent-encoded as UTF-8 bytes;
        // the assertion message prints the whole body if it doesn't match.
        assertTrue(post.body, post.body.contains("name=%E6%A2%85%E8%A5%BF"));
        assertTrue(post.body.contains("pageIndex=0"));
        // The server still parses the name back out of the form body.
        assertEquals("梅西", post.params.get("name"));
    }

    @Test
    public void afterAnErrorTheLastGoodAnswerComesFromTheCache() throws Exception {
        String url = Constants.TEST_URL_SERVER + "test/echo";
        Recorder r = new Recorder();
        fail = false;
        HttpLoader.post(url, params("post"), Echo.class, 903, r);
        TestUtil.idleUntil(() -> r.got.size() == 1);
        fail = true;
        HttpLoader.post(url, params("post"), Echo.class, 903, r);
        // The second POST fails, and the size reaches 3 only after two more callbacks: the error,
        // then the cached answer from the first POST.
        TestUtil.idleUntil(() -> r.got.size() == 3);
        assertEquals("error", r.got.get(1));
        assertEquals("post", ((Echo) r.got.get(2)).params.get("name"));

        // a GET that reuses the code of an earlier POST still finds its own cached answer
        fail = false;
        HttpLoader.get(url, params("get"), Echo.class, 903, r);
        TestUtil.idleUntil(() -> r.got.size() == 4);
        fail = true;
        HttpLoader.get(url, params("get"), Echo.class, 903, r);
        // The failing GET again produces two callbacks, with the error at index 4 and the cached
        // GET answer at index 5, not the POST answer cached under the same code 903.
        TestUtil.idleUntil(() -> r.got.size() == 6);
        // fail is cleared before the assertions, so a failing assertion doesn't leave the route
        // throwing for the tests that run later.
        fail = false;
        assertEquals("error", r.got.get(4));
        assertEquals("GET", ((Echo) r.got.get(5)).method);
        assertEquals("get", ((Echo) r.got.get(5)).params.get("name"));
    }

    @Test
    public void anErrorAnswerReachesTheErrorCallback() throws Exception {
        // This route returns normally, but its body carries a response field of "error".
        TestUtil.server().route("/sodaPort/test/refuse", req -> {
            JsonObject out = new JsonObject();
            out.addProperty("response", "error");
            return out;
        });
        Recorder r = new Recorder();
        // Uses the six-argument overload with null params; the body is mapped to ErrorResponse and
        // still has to arrive as onGetResponseError.
        HttpLoader.get(Constants.TEST_URL_SERVER + "test/refuse", null, ErrorResponse.class, 905, r, false);
        TestUtil.idleUntil(() -> r.got.size() == 1);
        assertEquals("error", r.got.get(0));
    }

    @Test
    public void aSecondCallWithACodeInFlightIsDropped() throws Exception {
        String url = Constants.TEST_URL_SERVER + "test/echo";
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        int before = hits.get();
        HttpLoader.get(url, params("a"), Echo.class, 904, first);
        // The second call reuses code 904 while the first is still pending, so HttpLoader should
        // drop it.
        HttpLoader.get(url, params("b"), Echo.class, 904, second);
        TestUtil.idleUntil(() -> first.got.size() == 1);
        // The sleep and the extra idling give a second request time to reach the route, had one
        // been sent, before hits is read.
        Thread.sleep(300);
        TestUtil.idleFor(100);
        assertEquals(1, hits.get() - before);
        assertTrue(second.got.isEmpty());
        // Only the first call's params ever reached the server.
        assertEquals("a", ((Echo) first.got.get(0)).params.get("name"));
    }
}
