// The small working replacement for the app's backend (the real server can't be had): an HTTP and
// websocket server on 127.0.0.1. The app reaches it through the system property cocodake.server, which
// turns https://<host>/<route> into http://127.0.0.1:PORT/<host>/<route> (wss:// likewise into ws://).
package stubs.backend;

import com.google.gson.JsonObject;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Routes: /&lt;host&gt;/&lt;route&gt; for every app route (the host segment is optional and not used to pick the
 * route), GET /api.zipaddress.net/?zipcode=NNNNNNN, websockets at /socket.example/ws (wait room) and
 * /stream.example/socket (live room), GET /media/live/&lt;liveId&gt;.m3u8 (an archive's playlist), GET /media/&lt;name&gt;
 * (uploaded photos, else a solid placeholder PNG),
 * and POST /control/room/&lt;event&gt;?roomId=..&amp;field=value (see {@link #sendRoomEvent}).
 * App routes need an "Authorization: Basic ..." header (any credentials) or get 401.
 */
public final class BackendServer {
    private final BackendState state = new BackendState();
    private final Rooms rooms = new Rooms(state);
    private final Routes routes = new Routes(state, rooms);
    private MockWebServer server;
    private String url;

    /** Binds a free port on 127.0.0.1, loads the demo data and returns the base URL, e.g. http://127.0.0.1:PORT. */
    public String start() throws IOException { return start(0); }

    /** As {@link #start()}, on the given port (0 = any free one). */
    public String start(int port) throws IOException {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) { return BackendServer.this.dispatch(request); }
        });
        server.start(InetAddress.getByName("127.0.0.1"), port);
        url = "http://127.0.0.1:" + server.getPort();
        state.load(url);
        return url;
    }

    /** The base URL, the value for -Dcocodake.server. */
    public String url() { return url; }

    public void shutdown() {
        try {
            if (server != null) server.shutdown();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** Read-only view of the accounts, purchases, messages and requests the server holds. */
    public BackendState state() { return state; }

    /**
     * Makes a live room send an event, as the idol's side would: "broadcast" (the idol starts; the schedule
     * becomes LIVE), "end"/"ended" (it becomes an archive), "liveCancel", "liveCondition" (field liveStatus,
     * applied to the schedule), "waitSubtractionCount" (one waiting ticket is served; field count defaults to
     * the tickets still waiting), or any other type. Fields are added after "type". Both rooms (wait and live)
     * with this roomId get it. Returns the number of connections that got it.
     */
    public int sendRoomEvent(String roomId, String event, Map<String, ?> fields) { return rooms.event(roomId, event, fields); }

    public int sendRoomEvent(String roomId, String event) { return sendRoomEvent(roomId, event, Map.of()); }

    /** Sets what app/status answers: status 1 (maintenance) or 2 (version up), or null for none. */
    public void setAppStatus(Integer status, String message, String storeUrl) {
        synchronized (state) {
            JsonObject app = state.data.getAsJsonObject("app");
            app.addProperty("appStatus", status);
            app.addProperty("message", message);
            app.addProperty("storeUrl", storeUrl);
        }
    }

    private MockResponse dispatch(RecordedRequest r) {
        HttpUrl u = r.getRequestUrl();
        List<String> seg = new ArrayList<>(u.pathSegments());
        seg.removeIf(String::isEmpty);
        String host = !seg.isEmpty() && seg.get(0).contains(".") ? seg.remove(0) : "";
        String route = String.join("/", seg);
        if (route.equals("ws") || route.equals("socket")) {
            return new MockResponse().withWebSocketUpgrade(rooms.listener(route.equals("ws") ? "wait" : "live"));
        }
        Map<String, String> fields = new LinkedHashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        for (String name : u.queryParameterNames()) fields.put(name, u.queryParameter(name));
        parseBody(r, fields, files);
        if (route.matches("media/live/\\d{1,9}\\.m3u8")) return playlist(Integer.parseInt(route.substring(11, route.length() - 5)));
        if (route.startsWith("media/")) return media(route.substring(6));
        if (route.startsWith("control/room/")) return control(route.substring(13), fields);
        String auth = r.getHeader("Authorization");
        if (auth == null || !auth.startsWith("Basic ")) {
            return json(401, Routes.error(401, "Basic authentication required"));
        }
        synchronized (state) {
            Map<String, String> recorded = new LinkedHashMap<>(fields);
            files.forEach((k, v) -> recorded.put(k, "<file " + v.length + " bytes>"));
            state.requests.add(new BackendState.RequestRecord(r.getMethod(), host, route, java.util.Collections.unmodifiableMap(recorded), r.getHeader("User-Agent"), auth));
            if (route.isEmpty() && fields.containsKey("zipcode")) return json(200, routes.postcode(fields.get("zipcode")));
            try {
                JsonObject res = routes.handle(route, fields, files);
                return res == null ? json(404, Routes.error(404, "No such route: " + route)) : json(200, res);
            } catch (BackendState.Fail e) {
                return json(200, Routes.error(e.code, e.getMessage()));
            }
        }
    }

    private static MockResponse json(int code, JsonObject body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    /** Form-encoded or multipart body into fields (text) and files (parts with a filename). */
    private static void parseBody(RecordedRequest r, Map<String, String> fields, Map<String, byte[]> files) {
        String type = String.valueOf(r.getHeader("Content-Type"));
        byte[] body = r.getBody().readByteArray();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        } else if (type.startsWith("multipart/")) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (!b.find()) return;
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : raw.split(Pattern.quote("--" + b.group(1)))) {
                int end = part.indexOf("\r\n\r\n");
                if (end < 0) continue;
                String headers = part.substring(0, end), content = part.substring(end + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                Matcher n = NAME.matcher(headers);
                if (!n.find()) continue;
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (headers.contains("filename=")) files.put(n.group(1), bytes);
                else fields.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private MockResponse media(String name) {
        byte[] bytes;
        synchronized (state) {
            bytes = state.uploads.get(name);
        }
        if (bytes == null) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
            var g = img.createGraphics();
            g.setColor(c);
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            bytes = out.toByteArray();
        }
        return new MockResponse().setHeader("Content-Type", name.endsWith(".png") ? "image/png" : "application/octet-stream")
                .setBody(new Buffer().write(bytes));
    }

    private MockResponse playlist(int liveId) {
        String body;
        synchronized (state) {
            body = routes.playlist(liveId);
        }
        return body == null ? new MockResponse().setResponseCode(404)
                : new MockResponse().setHeader("Content-Type", "application/vnd.apple.mpegurl").setBody(body);
    }

    private MockResponse control(String event, Map<String, String> fields) {
        String roomId = fields.remove("roomId");
        if (roomId == null || !event.matches("[A-Za-z]+")) return json(400, Routes.error(400, "roomId and an event name are required"));
        JsonObject o = new JsonObject();
        o.addProperty("sent", sendRoomEvent(roomId, event, fields));
        return json(200, o);
    }

    /** Starts the server (optional argument: port) and prints its URL. */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        BackendServer s = new BackendServer();
        String url = s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(s::shutdown));
        System.out.println(url);
        System.out.flush();
        Thread.currentThread().join();
    }
}
