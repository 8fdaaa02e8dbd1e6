/*
 * Runs BaseApi calls made through UserApi, and the shared ImageLoader, against a JDK HttpServer on
 * a free port, with the server_url preference pointing at it. The stub records each request as its
 * method plus URI and answers by path suffix. It returns JSON for portrait and status, a 400 error
 * body, a fixed PNG, a 404, and non-JSON for anything else. Tests start requests, then await pumps
 * the main looper until a listener fills its AtomicReference or 10 s pass.
 */
package com.baidu.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import com.android.volley.ParseError;
import com.baidu.sapi2.tv.api.UserApi;
import com.baidu.sapi2.tv.model.LoginStatusResponse;
import com.baidu.sapi2.tv.model.PortraitResponse;
import com.baidu.sapi2.tv.model.QrCodeResponse;
import com.baidu.tv.base.ImageLoaderHolder;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.volley.ErrorListener;
import com.baidu.tv.volley.ResponseListener;
import com.baidu.tv.volley.VolleyError;
import com.baidu.tv.volley.toolbox.ImageLoader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** BaseApi and the image loader against a local server that "server_url" points at. */
@RunWith(RobolectricTestRunner.class)
public class BaseApiTest {

    private HttpServer server;
    /**
     * The server's threads write this list and the test thread reads it, so the list is
     * synchronized.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws java.io.IOException {
                String path = ex.getRequestURI().getPath();
                // Each entry is the method, a space, and the raw request URI including its query.
                requests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
                int status = 200;
                byte[] body;
                if (path.endsWith("/getportrait")) {
                    body = "{\"errno\":0,\"portrait\":\"p1\"}".getBytes("UTF-8");
                } else if (path.endsWith("/status")) {
                    body = "{\"errno\":0,\"status\":1,\"bduss\":\"B1\",\"uid\":\"42\"}".getBytes("UTF-8");
                } else if (path.endsWith("/expired")) {
                    // A 400 whose body has error_code and error_msg; the client parses these into
                    // errorInfo.
                    status = 400;
                    body = "{\"error_code\":110,\"error_msg\":\"expired\"}".getBytes("UTF-8");
                } else if (path.endsWith(".png")) {
                    body = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91Jpz"
                            + "AAAAEUlEQVR4nGP4z8AARGDiPwMAHfAD/aAzCYkAAAAASUVORK5CYII=");
                } else if (path.endsWith("/register")) {
                    // This is the only 404 the stub sends, so the error posted to EventBus must
                    // come from this branch.
                    status = 404;
                    body = "no such page".getBytes("UTF-8");
                } else {
                    // Any other path gets HTML, which breaks JSON parsing.
                    body = "<html>not json</html>".getBytes("UTF-8");
                }
                // The exact length is sent, so the client reads a complete body.
                ex.sendResponseHeaders(status, body.length);
                OutputStream out = ex.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        ctx = RuntimeEnvironment.getApplication();
        // Every API and image request below is rerouted through this base URL.
        PreferenceNames.putString(ctx, "server_url",
                "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void jsonBodyIsParsedIntoTheModel() {
        final AtomicReference<LoginStatusResponse> result = new AtomicReference<LoginStatusResponse>();
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("channel_id", "c1");
        UserApi.getInstance().getLoginStatus(ctx, new ResponseListener<LoginStatusResponse>() {
            @Override
            public void onResponse(LoginStatusResponse response) {
                result.set(response);
            }
        }, null, LoginStatusResponse.class, args, "http://tv.example/qrlogin/status");

        await(result);
        assertEquals(1, result.get().status);
        assertEquals("B1", result.get().bduss);
        assertEquals("42", result.get().uid);
        // The target URL reaches the stub as a path: its host and path follow the base, and the
        // args map becomes the query string.
        assertTrue(requests.contains("GET /tv.example/qrlogin/status?channel_id=c1"));
    }

    @Test
    public void failuresGoToTheErrorListenerOrElseToEventBus() {
        final AtomicReference<VolleyError> status = new AtomicReference<VolleyError>();
        final AtomicReference<VolleyError> badJson = new AtomicReference<VolleyError>();
        final AtomicReference<VolleyError> posted = new AtomicReference<VolleyError>();
        UserApi api = UserApi.getInstance();
        // An HTTP error with a JSON body goes to the error listener with errorInfo filled in.
        api.getLoginStatus(ctx, null, listener(status), LoginStatusResponse.class, null,
                "http://tv.example/qrlogin/expired");
        // An OK reply that is not JSON reaches the error listener with a ParseError as its cause.
        api.getLoginStatus(ctx, null, listener(badJson), LoginStatusResponse.class, null,
                "http://tv.example/qrlogin/garbled");
        ErrorSubscriber subscriber = new ErrorSubscriber(posted);
        // The subscriber is registered before the request starts and unregistered in finally, so
        // the singleton bus never keeps it.
        EventBus.getDefault().register(subscriber);
        // getQRCode is given no error listener, so its failure is posted on the default EventBus
        // and ErrorSubscriber catches it.
        try {
            // the QR code request has no error listener
            api.getQRCode(ctx, null, QrCodeResponse.class, new HashMap<String, String>());
            await(status);
            await(badJson);
            await(posted);
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
        assertEquals("expired", status.get().errorInfo.error_msg);
        assertEquals(110, status.get().errorInfo.error_code);
        assertTrue(badJson.get().getCause() instanceof ParseError);
        assertEquals(404, posted.get().networkResponse.statusCode);
    }

    @Test
    public void serverUrlTakesApiAndImageRequests() {
        final AtomicReference<PortraitResponse> portrait = new AtomicReference<PortraitResponse>();
        UserApi.getInstance().getPortrait(ctx, new ResponseListener<PortraitResponse>() {
            @Override
            public void onResponse(PortraitResponse response) {
                portrait.set(response);
            }
        }, null, PortraitResponse.class, null);
        ImageView view = new ImageView(ctx);
        // Port 8080 disappears in the rerouted request, which arrives as GET /img.example/a/p.png.
        ImageLoaderHolder.getImageLoader().get("http://img.example:8080/a/p.png",
                ImageLoader.getImageListener(view, 0, 0));

        await(portrait);
        // The drawable is set on the main thread, so the looper is pumped until the drawable
        // appears or 10 s pass.
        for (long end = System.currentTimeMillis() + 10000;
                view.getDrawable() == null && System.currentTimeMillis() < end; ) {
            idle();
        }
        assertEquals("p1", portrait.get().portrait);
        // getPortrait gets no URL argument, yet it still reaches the stub under its built-in host
        // and path.
        assertTrue(requests.contains("GET /tv.baidu.com/rest/2.0/user/getportrait"));
        assertNotNull(view.getDrawable());
        assertTrue(requests.contains("GET /img.example/a/p.png"));
    }

    /**
     * The class and its onEvent are public so that EventBus can find and call the method.
     */
    public static class ErrorSubscriber {
        private final AtomicReference<VolleyError> posted;

        ErrorSubscriber(AtomicReference<VolleyError> posted) {
            this.posted = posted;
        }

        public void onEvent(VolleyError error) {
            posted.set(error);
        }
    }

    /**
     * Stores whichever error arrives so that await can stop.
     */
    private static ErrorListener listener(final AtomicReference<VolleyError> ref) {
        return new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ref.set(error);
            }
        };
    }

    /**
     * Polls in idle steps until the reference is set; on timeout the assertion fails with its
     * message.
     */
    private static void await(AtomicReference<?> ref) {
        for (long end = System.currentTimeMillis() + 10000;
                ref.get() == null && System.currentTimeMillis() < end; ) {
            idle();
        }
        assertNotNull("no answer in 10 s", ref.get());
    }

    private static void idle() {
        // the image loader hands out its answers 100 ms after they arrive
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The short sleep gives the network and server threads time to run between looper passes.
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
