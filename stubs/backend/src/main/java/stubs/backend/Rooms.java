// The small working replacement for the app's backend (the real server can't be had): the two
// websocket rooms, the wait room (socket.example/ws) and the live room (stream.example/socket).
package stubs.backend;

import static stubs.backend.BackendState.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** Messages are JSON with "type" first and no spaces, as the app routes on {"type":"<raw>". */
final class Rooms {
    private static final int PURCHASE_GOODS = 2;
    private final BackendState st;
    private final Map<String, Room> rooms = new HashMap<>();

    private static final class Room {
        final Set<Conn> conns = new LinkedHashSet<>();
        final Map<Integer, String> questions = new HashMap<>();
        Long startedAt;
        int commentCount;
    }

    private static final class Conn {
        final String kind;
        WebSocket ws;
        Account user;
        String roomId;
        Conn(String kind) { this.kind = kind; }
    }

    Rooms(BackendState st) { this.st = st; }

    /** kind: "wait" or "live". */
    WebSocketListener listener(String kind) {
        Conn c = new Conn(kind);
        return new WebSocketListener() {
            @Override public void onOpen(WebSocket ws, Response response) { c.ws = ws; }
            @Override public void onMessage(WebSocket ws, String text) {
                c.ws = ws;
                synchronized (st) {
                    try {
                        receive(c, text);
                    } catch (RuntimeException e) {
                        System.out.println("[backend] bad room message " + text + ": " + e);
                    }
                }
            }
            @Override public void onClosing(WebSocket ws, int code, String reason) { ws.close(1000, null); leave(c); }
            @Override public void onClosed(WebSocket ws, int code, String reason) { leave(c); }
            @Override public void onFailure(WebSocket ws, Throwable t, Response response) { leave(c); }
        };
    }

    private void leave(Conn c) {
        synchronized (st) {
            if (c.roomId != null) room(c.roomId).conns.remove(c);
        }
    }

    private Room room(String roomId) { return rooms.computeIfAbsent(roomId, k -> new Room()); }

    private static void send(Conn c, JsonObject m) { c.ws.send(m.toString()); }

    /** Sends an event to everyone in the room (both kinds); returns how many connections got it. */
    int event(String roomId, String type, Map<String, ?> fields) {
        synchronized (st) {
            Room r = room(roomId);
            JsonObject s = st.scheduleByRoom(roomId), m = msg(type);
            fields.forEach((k, v) -> m.add(k, value(v)));
            switch (type) {
                case "broadcast" -> { r.startedAt = System.currentTimeMillis(); if (s != null) s.addProperty("liveStatus", 1); }
                case "end", "ended" -> { r.startedAt = null; if (s != null) s.addProperty("liveStatus", 4); }
                case "liveCondition" -> {
                    if (s != null && m.has("liveStatus")) s.add("liveStatus", m.get("liveStatus"));
                    if (s != null && !m.has("liveStatus")) m.add("liveStatus", s.get("liveStatus"));
                }
                case "waitSubtractionCount" -> {
                    int done = st.served.merge(roomId, 1, Integer::sum);
                    if (!m.has("count")) m.addProperty("count", s == null ? 0 : Math.max(0, st.reservationCount(i(s, "id")) - done));
                }
                default -> { }
            }
            List<Conn> to = new ArrayList<>(r.conns);
            to.forEach(c -> send(c, m));
            return to.size();
        }
    }

    private static JsonElement value(Object v) {
        if (v instanceof JsonElement e) return e;
        String s = String.valueOf(v);
        if (v instanceof Number || s.matches("-?\\d+(\\.\\d+)?")) return JsonParser.parseString(s);
        if (v instanceof Boolean || s.equals("true") || s.equals("false")) return JsonParser.parseString(s);
        return new com.google.gson.JsonPrimitive(s);
    }

    private void receive(Conn c, String text) {
        JsonObject in;
        try {
            in = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String type = str(in, "type");
        if ("join".equals(type)) join(c, in);
        st.roomMessages.add(new RoomMessage(c.kind, c.roomId, c.user == null ? null : c.user.userId, text));
        if (c.user == null || type == null || "join".equals(type)) return;
        Room r = room(c.roomId);
        JsonObject s = st.scheduleByRoom(c.roomId);
        switch (type) {
            case "comment" -> {
                String comment = str(in, "comment");
                if (comment == null || comment.isBlank()) return;
                JsonObject m = msg("comment");
                m.addProperty("comment", comment);
                m.add("profile", st.profile(c.user.userId, null));
                m.addProperty("time", now(0));
                r.commentCount++;
                toRoom(r, s, m, null);
            }
            case "present" -> {
                JsonObject present = find("presents", optInt(in, "presentId"));
                if (present == null) return;
                int count = Math.max(1, in.has("count") ? i(in, "count") : 1);
                if (!pay(c, i(present, "point") * count, "プレゼント: " + str(present, "name"))) return;
                JsonObject m = msg("present");
                m.add("profile", st.profile(c.user.userId, null));
                m.addProperty("presentId", i(present, "id"));
                m.addProperty("count", count);
                if (str(in, "comment") != null) m.addProperty("comment", str(in, "comment"));
                m.addProperty("time", now(0));
                toRoom(r, s, m, null);
            }
            case "userAction" -> userAction(c, r, s, in);
            case "bookingUser" -> {
                String message = str(in, "message");
                r.questions.put(c.user.userId, message);
                JsonObject m = bookingUser(c.user, message);
                Set<Conn> to = new LinkedHashSet<>();
                to.add(c);
                r.conns.stream().filter(x -> x.kind.equals("live")).forEach(to::add);
                to.forEach(x -> send(x, m));
            }
            case "talkSetting" -> {
                JsonObject m = msg("talkSetting");
                m.addProperty("talkType", optInt(in, "talkType"));
                m.add("profile", st.profile(c.user.userId, null));
                new ArrayList<>(r.conns).stream().filter(x -> x != c).forEach(x -> send(x, m));
            }
            default -> { }
        }
    }

    private void join(Conn c, JsonObject in) {
        String roomId = str(in, "roomId"), token = str(in, "accessToken");
        Integer userId = token == null ? null : st.tokens.get(token);
        Account a = userId == null ? null : st.accounts.get(userId);
        if (roomId == null || a == null || a.withdrawn) {
            send(c, msg("error"));
            return;
        }
        if (c.roomId != null) room(c.roomId).conns.remove(c);
        c.user = a;
        c.roomId = roomId;
        Room r = room(roomId);
        r.conns.add(c);
        JsonObject s = st.scheduleByRoom(roomId), m = msg("joinComplete");
        if (s != null) {
            long elapsed = r.startedAt == null ? 0 : (System.currentTimeMillis() - r.startedAt) / 1000;
            m.addProperty("duration", (double) Math.max(0, i(s, "basisTime") - elapsed));
        }
        m.addProperty("loveCount", 0);
        m.addProperty("commentCount", r.commentCount);
        m.addProperty("point", a.points);
        List<Integer> waits = s == null ? List.of() : st.waitCounts(s, a.userId);
        if (!waits.isEmpty()) m.addProperty("waitCount", waits.get(0));
        send(c, m);
        if (r.startedAt != null) send(c, msg("broadcast"));
        if (c.kind.equals("live") && r.questions.containsKey(a.userId)) send(c, bookingUser(a, r.questions.get(a.userId)));
    }

    private JsonObject bookingUser(Account a, String message) {
        JsonObject m = msg("bookingUser");
        m.add("profile", st.profile(a.userId, null));
        if (message != null) m.addProperty("message", message);
        return m;
    }

    private void userAction(Conn c, Room r, JsonObject s, JsonObject in) {
        Integer actionType = optInt(in, "actionType");
        if (actionType == null) return;
        JsonObject m = msg("userAction");
        m.add("profile", st.profile(c.user.userId, null));
        m.addProperty("actionType", actionType);
        if (actionType != PURCHASE_GOODS) {
            m.addProperty("message", "");
            m.addProperty("time", now(0));
            toRoom(r, s, m, c);
            return;
        }
        JsonObject goods = find("goods", optInt(in, "goodsId"));
        if (goods == null || s == null || i(goods, "userId") != i(s, "userId")) {
            JsonObject e = msg("goodsPurchaseFailure");
            e.addProperty("message", "このグッズは購入できません");
            send(c, e);
            return;
        }
        if (bool(goods, "cardOnly")) {
            JsonObject e = msg("noCardInformation");
            e.addProperty("url", st.base + "/api.service.example/pay/goods/?goodsId=" + i(goods, "id"));
            send(c, e);
            return;
        }
        if (!pay(c, i(goods, "money"), "グッズ購入: " + str(goods, "name"))) return;
        JsonObject log = new JsonObject(), media = new JsonObject();
        log.addProperty("id", "g-" + st.nextId++);
        log.addProperty("time", now(0));
        log.addProperty("title", str(goods, "name"));
        log.addProperty("money", i(goods, "money"));
        log.addProperty("cancelFlag", false);
        log.addProperty("userId", i(goods, "userId"));
        log.addProperty("goodsId", i(goods, "id"));
        c.user.goodsLog.add(log);
        media.addProperty("id", i(goods, "id"));
        media.addProperty("size", "512x512");
        media.addProperty("url", str(goods, "url"));
        m.addProperty("message", c.user.name + "さんが「" + str(goods, "name") + "」を購入しました");
        m.add("media", media);
        m.addProperty("point", i(goods, "money"));
        m.addProperty("time", now(0));
        // The wait room shows "bought" for every purchase it hears of, so only the buyer gets it there.
        Set<Conn> to = new LinkedHashSet<>();
        to.add(c);
        r.conns.stream().filter(x -> x.kind.equals("live")).forEach(to::add);
        to.forEach(x -> send(x, m));
        record(r, s, m);
    }

    /** Takes points; on shortage tells the sender with pointShortage and returns false. */
    private boolean pay(Conn c, int price, String title) {
        try {
            st.spend(c.user, price, title);
            return true;
        } catch (Fail e) {
            JsonObject m = msg("pointShortage");
            m.addProperty("userPoint", c.user.points);
            send(c, m);
            return false;
        }
    }

    private JsonObject find(String list, Integer id) {
        if (id == null) return null;
        for (JsonElement e : st.data.getAsJsonArray(list)) if (i(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        return null;
    }

    /** Sends to the live-room connections (and the sender), and keeps it for the archive when the live is on. */
    private void toRoom(Room r, JsonObject s, JsonObject m, Conn sender) {
        Set<Conn> to = new LinkedHashSet<>();
        if (sender != null) to.add(sender);
        r.conns.stream().filter(x -> x.kind.equals("live")).forEach(to::add);
        to.forEach(x -> send(x, m));
        record(r, s, m);
    }

    private void record(Room r, JsonObject s, JsonObject m) {
        if (r.startedAt == null || s == null || !s.has("liveId")) return;
        double t = (System.currentTimeMillis() - r.startedAt) / 1000.0;
        st.records.computeIfAbsent(i(s, "liveId"), k -> new ArrayList<>()).add(new Rec(t, m.toString()));
    }
}
