/*
 * Runs a JDK HttpServer on a free local port. The server records each request's content type,
 * AUTH6KW header and body, and answers with whatever status and reply the fields hold at that
 * moment. Each test builds a client against it and sends a request. result() then waits for the
 * callback on the main looper, and the test checks the recorded request and the callback string.
 * The SDK client sends JSON signed in a header, and the channel client sends a signed form whose
 * data field carries the params as JSON. A 500 status is retried until four requests have been
 * made, and an empty 200 body is reported as a data error.
 */
package com.zennerel.extension.net.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zennerel.extension.common.utils.Md5Util;
import com.zennerel.extension.net.interfaces.IHttpCallback;
import com.zennerel.extension.net.models.HttpCode;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The request forms, signs and reply envelopes of the SDK's (HttpManager) and the channel's (ChannelHttpManger) clients. */
@RunWith(RobolectricTestRunner.class)
public class HttpManagersTest {
    private HttpServer server;
    /**
     * volatile because the server's handler thread reads these values while the test thread
     * changes them between requests.
     */
    private volatile int status = 200;
    private volatile String reply = "";
    /** Each request seen: content type, sign header, body. */
    private final List<String[]> seen = new CopyOnWriteArrayList<>();
    /**
     * Callbacks and the handler add to these lists from other threads, hence copy-on-write lists.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private final IHttpCallback callback = new IHttpCallback() {
        @Override
        public void onSuccess(HttpCode code, String msg, String data) {
            results.add(code + " " + msg + " " + data);
        }

        @Override
        public void onFailed(HttpCode code, String msg) {
            results.add(code + " " + msg);
        }
    };

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; url() reads the chosen port back from the
        // server address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            seen.add(new String[]{exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestHeaders().getFirst("AUTH6KW"), body});
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            // An empty reply is sent with length -1, which HttpServer takes as no body; 0 would
            // mean a chunked body.
            exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    /** The one result the callback got, on the UI thread. */
    private String result() throws InterruptedException {
        // Polls up to 200 times, 25 ms apart (about 5 s), running the main looper each time
        // because the callbacks are posted there.
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Waits 100 ms more and idles again, so that a second callback for the same request would
        // fail the check for exactly one result.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(results.toString(), 1, results.size());
        return results.remove(0);
    }

    private static Map<String, String> form(String body) throws Exception {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            // The split limit of 2 keeps any further "=" inside the value, such as padding in the
            // sign or the JSON in data.
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return fields;
    }

    @Test
    public void sdkRequestIsSignedJsonAndItsEnvelopeIsRead() throws Exception {
        HttpManager http = new HttpManager(activity, "1024", "100", "secret");
        http.setEventSessionId("s1");
        HashMap<String, String> params = new HashMap<>();
        params.put("name", "amy");

        reply = "{\"code\":1,\"msg\":\"ok\",\"data\":{\"token\":\"t1\"}}";
        http.request(url(), "user.login", params, callback);
        assertEquals("REQUEST_SUCCESS ok {\"token\":\"t1\"}", result());
        String[] request = seen.get(0);
        JSONObject body = new JSONObject(request[2]);
        assertEquals("application/json; charset=utf-8", request[0]);
        // The JSON body carries appId, channelId, service and sessionId at the top level, with the
        // caller's params nested under data.
        assertEquals("1024|100|user.login|s1|amy", body.getString("appId") + "|" + body.getString("channelId") + "|"
                + body.getString("service") + "|" + body.getString("sessionId") + "|" + body.getJSONObject("data").getString("name"));
        // The header sign is the MD5 of the secret, the exact body text and the appId in that
        // order, here "secret" + body + "1024".
        assertEquals(Md5Util.getMd5String("secret" + request[2] + "1024"), request[1]);

        // A code of 0 in the envelope reaches onFailed with the server's msg.
        reply = "{\"code\":0,\"msg\":\"no such user\",\"data\":\"\"}";
        http.request(url(), "user.login", params, callback);
        assertEquals("REQUEST_CALLBACK_FAILED no such user", result());
    }

    @Test
    public void channelRequestIsASignedFormAndItsEnvelopeIsRead() throws Exception {
        ChannelHttpManger http = new ChannelHttpManger(activity, "app1", "key1", "100", "541");
        http.setEventTrackSessionId("session-1");
        HashMap<String, String> params = new HashMap<>();
        params.put("b", "2");
        params.put("a", "1");

        reply = "{\"state\":{\"code\":1,\"msg\":\"ok\"},\"data\":\"d\"}";
        http.request(url(), "sdk.user.login", params, callback);
        assertEquals("REQUEST_SUCCESS ok d", result());
        Map<String, String> form = form(seen.get(0)[2]);
        assertEquals("app1|sdk.user.login|541|100|1|session-1", form.get("appid") + "|" + form.get("service") + "|" + form.get("sdkVersion") + "|" + form.get("channel") + "|" + form.get("os") + "|" + form.get("trackSessionId"));
        // The form sign is the MD5 of the URL-encoded concatenation of appid, service, the params
        // joined as a=1&b=2, and the key.
        assertEquals(Md5Util.getMd5String(URLEncoder.encode("app1sdk.user.logina=1&b=2key1", "UTF-8")), form.get("sign"));
        // Both sides are reparsed into JSONObject so that their serialisations can be compared as
        // text.
        assertEquals(new JSONObject(params).toString(), new JSONObject(form.get("data")).toString());
        // no device ids before the user's consent
        assertEquals("", form.get("androidId") + form.get("imei"));

        // a refused call with status above 300 is the forced-logout answer, handed on where ApiManager looks for it
        reply = "{\"state\":{\"code\":0,\"msg\":\"token expired\"},\"data\":\"\",\"status\":401}";
        http.request(url(), "sdk.user.login", params, callback);
        // The trailing space shows that this answer comes through onSuccess with an error code and
        // empty data, not through onFailed.
        assertEquals("REQUEST_CALLBACK_ERROR token expired ", result());
        reply = "{\"state\":{\"code\":0,\"msg\":\"wrong code\"},\"data\":\"\"}";
        http.request(url(), "sdk.user.login", new HashMap<>(), callback);
        assertEquals("REQUEST_CALLBACK_FAILED wrong code", result());
        // With no params, data is sent as an empty string rather than as an empty JSON object.
        assertEquals("", form(seen.get(2)[2]).get("data"));
    }

    @Test
    public void failingServerIsTriedFourTimesThenReported() throws Exception {
        status = 500;
        new HttpManager(activity, "1024", "100", "secret").request(url(), "user.login", new HashMap<>(), callback);
        // The failure message is the HTTP reason phrase of the last answer, given after four
        // requests in all.
        assertEquals("REQUEST_CALLBACK_FAILED Internal Server Error", result());
        assertEquals(4, seen.size());

        status = 200;
        reply = "";
        new HttpManager(activity, "1024", "100", "secret").request(url(), "user.login", new HashMap<>(), callback);
        // An empty 200 body cannot be read as an envelope and is reported as DATA_ERROR.
        assertEquals("DATA_ERROR 数据转义异常", result());
    }
}
