// A stand-in for the game's servers (the SDK's, the channel's and the event upload), run on loopback
// by the tests and by the start. It keeps what it is told in memory and answers from that.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One HTTP server on 127.0.0.1:{@link #PORT}; the build points every host setting of the app at it.
 * A form POST (the channel's form: appid, service, sign, data) is answered in the channel's envelope
 * {state:{code,msg},data}; a JSON POST (the SDK's form, see net HttpManager) in {code,msg,data}.
 * The call's "service" picks the answer.
 */
public class StandInServer {

    public static final int PORT = Integer.getInteger("standin.port", 17766);

    /** Answers one service; returns the data (a JSONObject, JSONArray or String). */
    public interface Service {
        Object answer(Call call) throws Exception;
    }

    /** A refusal: answered with a failure code and this message (and a status above 300 when it ends the session). */
    public static class Refused extends Exception {
        final int status;

        public Refused(String msg) {
            this(msg, 0);
        }

        public Refused(String msg, int status) {
            super(msg);
            this.status = status;
        }
    }

    /** One request: its service, its form or JSON fields, and its data object. */
    public static class Call {
        public final String service;
        public final Map<String, String> fields;
        public final JSONObject data;
        /** The request as sent: its body text and headers (for the SDK's sign). */
        public String body;
        public com.sun.net.httpserver.Headers headers;

        Call(String service, Map<String, String> fields, JSONObject data) {
            this.service = service;
            this.fields = fields;
            this.data = data;
        }

        /** A value of the data object, or of the fields when the data has none. */
        public String get(String key) {
            String v = data.optString(key, null);
            return v != null ? v : fields.get(key);
        }
    }

    private static final String KEY = "standin.http";

    private final Map<String, Service> services = new HashMap<>();
    private final List<String> log = new ArrayList<>();
    public final MergeServices merge = new MergeServices();
    public final ChannelServices channel = new ChannelServices(this);
    public final ActivityServices activity = new ActivityServices(this);
    public final LiveServices live = new LiveServices(this);

    private StandInServer() {
        merge.register(services);
        channel.register(services);
        activity.register(services);
        live.register(services);
    }

    /**
     * Starts a fresh server on the port; one left over by an earlier test sandbox is stopped
     * first (the JDK's HttpServer is kept in the system properties, which all sandboxes share).
     */
    public static StandInServer start() {
        Object old = System.getProperties().get(KEY);
        if (old instanceof HttpServer) ((HttpServer) old).stop(0);
        StandInServer server = new StandInServer();
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            http.createContext("/", server::handle);
            http.createContext("/official/", exchange -> Pictures.send(server, exchange));
            http.createContext("/game/", exchange -> Pictures.send(server, exchange));
            http.start();
            System.getProperties().put(KEY, http);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server: port " + PORT, e);
        }
        return server;
    }

    /** The calls and notes since the last take, one line each. */
    public synchronized List<String> takeLog() {
        List<String> out = new ArrayList<>(log);
        log.clear();
        return out;
    }

    public synchronized void note(String line) {
        log.add(line);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        boolean json = type.contains("json") || body.trim().startsWith("{");
        JSONObject reply = new JSONObject();
        try {
            Call call = json ? fromJson(body) : fromForm(body, exchange.getRequestURI().getRawQuery());
            call.body = body;
            call.headers = exchange.getRequestHeaders();
            Service service = services.get(call.service);
            int code = 1;
            String msg = "";
            Object data = "";
            int status = 200;
            if (service == null) {
                code = 0;
                msg = "unknown service " + call.service;
            } else {
                try {
                    data = service.answer(call);
                } catch (Refused r) {
                    code = 0;
                    msg = r.getMessage();
                    if (r.status > 0) status = r.status;
                }
            }
            note(call.service + " " + call.data + " -> " + (code == 1 ? String.valueOf(data) : "refused: " + msg));
            if (json) {
                reply.put("code", code).put("msg", msg).put("data", data);
            } else {
                reply.put("state", new JSONObject().put("code", code).put("msg", msg)).put("data", data).put("status", status);
            }
        } catch (Exception e) {
            note("bad request " + body + ": " + e);
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static Call fromForm(String body, String query) throws Exception {
        Map<String, String> fields = new HashMap<>();
        for (String part : (body + "&" + (query == null ? "" : query)).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        String data = fields.get("data");
        return new Call(fields.get("service"), fields, data == null || data.isEmpty() ? new JSONObject() : new JSONObject(data));
    }

    private static Call fromJson(String body) throws Exception {
        JSONObject root = new JSONObject(body);
        Map<String, String> fields = new HashMap<>();
        for (java.util.Iterator<String> it = root.keys(); it.hasNext(); ) {
            String k = it.next();
            fields.put(k, root.optString(k));
        }
        Object data = root.opt("data");
        JSONObject dataObj = data instanceof JSONObject ? (JSONObject) data
                : data instanceof String && ((String) data).startsWith("{") ? new JSONObject((String) data) : root;
        return new Call(root.optString("service"), fields, dataObj);
    }
}
