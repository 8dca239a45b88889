// The small working replacement for the app's backend (the real server can't be had): the
// in-memory data it serves, loaded from stubs/backend/data.json, and a read-only view of it for tests.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Everything the server holds. Public methods are the read-only view; all of them copy. */
public final class BackendState {
    /** Error codes sent in the envelope (1, 25 and 131 are the app's APIErrorCode values). */
    static final int NO_DATA = 1, AUTH_FAILED = 4, INVALID = 5, NOT_ALLOWED = 7, WITHDRAWAL = 25, POINT_SHORTAGE = 131;
    /**
     * Every time string the server writes or parses uses this zero-padded, 24-hour pattern, and
     * now() and isToday treat such strings as UTC.
     */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");

    /** A failed request: becomes {"status":0,"error":{"code","message"}}. */
    static final class Fail extends RuntimeException {
        /**
         * The envelope error code, one of the constants above, sent in place of an HTTP error
         * status.
         */
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    /**
     * One user's mutable record. It is never handed out: the public view methods build AccountView
     * copies, and route code reaches it while holding the lock on this state.
     */
    static final class Account {
        int userId, points;
        String email, password, name, aboutMe = "", userToken;
        boolean subscribed, withdrawn;
        /**
         * Null means the profile falls back to the generated "user<id>" placeholder image; set, it
         * points at an uploaded photo.
         */
        Integer photoId;
        /**
         * Null means no address is on file, which userEntity reports as addressFlag true.
         */
        Map<String, String> address;
        final List<String> deviceTokens = new ArrayList<>();
        /**
         * The insertion-ordered sets ignore duplicate ids and keep the order in which ids were
         * added, which the AccountView lists then show.
         */
        final Set<Integer> follows = new LinkedHashSet<>(), blocks = new LinkedHashSet<>(), interests = new LinkedHashSet<>(),
                applies = new LinkedHashSet<>(), authorized = new LinkedHashSet<>(), purchasedLives = new LinkedHashSet<>();
        final List<JsonObject> pointHistory = new ArrayList<>(), goodsLog = new ArrayList<>(), photos = new ArrayList<>();
        final Map<Integer, String> notes = new LinkedHashMap<>();
    }

    /**
     * A prebuilt websocket message: t is the offset read from the data file's "t", and json
     * already has "type" first and the speaker's profile embedded at load time.
     */
    record Rec(double t, String json) {}

    /**
     * Reservations are not kept on the account; they are gathered from the shared reservations
     * list, one entry per ticket.
     */
    public record AccountView(int userId, String email, String name, String aboutMe, int points, boolean subscribed,
            boolean withdrawn, List<String> deviceTokens, Map<String, String> address, List<Integer> follows,
            List<Integer> blocks, List<Integer> interests, List<Integer> applies, List<Integer> authorized,
            List<Integer> reservations, List<Integer> purchasedLives) {}

    /** One app request: host is the first path segment (the app's original host), fields are form/multipart/query values. */
    public record RequestRecord(String method, String host, String route, Map<String, String> fields, String userAgent,
            String authorization) {}

    /** One websocket text received: room is "wait" (socket.example/ws) or "live" (stream.example/socket). */
    public record RoomMessage(String room, String roomId, Integer userId, String json) {}

    /**
     * Both stay empty until load runs; resolve and media() build URLs from mediaBase, so loading
     * must set them first.
     */
    String base = "", mediaBase = "";
    /**
     * The resolved data file. Its "app" object is edited in place by BackendServer.setAppStatus.
     */
    JsonObject data = new JsonObject();
    /**
     * Keyed by the userId of each idol and by the id of each group and schedule; on a repeated id
     * the later entry wins.
     */
    final Map<Integer, JsonObject> idols = new LinkedHashMap<>(), groups = new LinkedHashMap<>(), schedules = new LinkedHashMap<>();
    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    /**
     * lastCode is keyed by the lower-cased email, matching the lookup in mailCode.
     */
    final Map<String, String> codes = new HashMap<>(), lastCode = new HashMap<>(), usedSerials = new HashMap<>();
    final Set<String> verified = new LinkedHashSet<>();
    /**
     * Each entry is {userId, manageId}, in purchase order. A user may appear several times for one
     * schedule, once per ticket, and waitCounts depends on this order.
     */
    final List<int[]> reservations = new ArrayList<>();
    final List<JsonObject> yells = new ArrayList<>();
    /**
     * Keyed by the integer form of each key of the data file's "records" object.
     */
    final Map<Integer, List<Rec>> records = new HashMap<>();
    /**
     * Per roomId, how many waiting tickets have been served; waitCounts subtracts it from each
     * ticket's position.
     */
    final Map<String, Integer> served = new HashMap<>();
    /**
     * Uploaded bytes by name, served by BackendServer.media before it falls back to a placeholder.
     */
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<Map<String, String>> reports = new ArrayList<>(), liveTimeRequests = new ArrayList<>(), receipts = new ArrayList<>(),
            storeByAuths = new ArrayList<>(), savedLogs = new ArrayList<>(), inquiryAnswers = new ArrayList<>();
    /**
     * Append-only log of every authorised app request, written by BackendServer.dispatch.
     */
    final List<RequestRecord> requests = new ArrayList<>();
    final List<RoomMessage> roomMessages = new ArrayList<>();
    int nextId = 10000;

    // ---- read-only view ----

    public synchronized Integer userId(String email) {
        // The match ignores case and skips withdrawn accounts; when several match, the
        // earliest-created wins, and null means none.
        return accounts.values().stream().filter(a -> !a.withdrawn && a.email.equalsIgnoreCase(email)).map(a -> a.userId).findFirst().orElse(null);
    }

    public synchronized AccountView account(int userId) {
        Account a = accounts.get(userId);
        if (a == null) return null;
        // Duplicates are kept, so a user holding two tickets for schedule 5 gets [5, 5].
        List<Integer> res = reservations.stream().filter(r -> r[0] == userId).map(r -> r[1]).toList();
        return new AccountView(a.userId, a.email, a.name, a.aboutMe, a.points, a.subscribed, a.withdrawn, List.copyOf(a.deviceTokens),
                a.address == null ? null : Map.copyOf(a.address), List.copyOf(a.follows), List.copyOf(a.blocks), List.copyOf(a.interests),
                List.copyOf(a.applies), List.copyOf(a.authorized), res, List.copyOf(a.purchasedLives));
    }

    /**
     * Listed in account-creation order, withdrawn accounts included.
     */
    public synchronized List<AccountView> accounts() { return accounts.keySet().stream().map(this::account).toList(); }

    /** Points of an account, or -1 if there is none. */
    public synchronized int points(int userId) { Account a = accounts.get(userId); return a == null ? -1 : a.points; }

    /** The last verification code "mailed" to an address (sign-up, reset password or mail change), or null. */
    public synchronized String mailCode(String email) { return lastCode.get(email.toLowerCase()); }

    /** Yells: id, liveId, userId, comment. */
    public synchronized List<Map<String, String>> yells() {
        List<Map<String, String>> out = new ArrayList<>();
        for (JsonObject y : yells) {
            Map<String, String> m = new LinkedHashMap<>();
            // getAsString turns each value into text, so a numeric liveId of 3 comes out as "3".
            for (String k : y.keySet()) m.put(k, y.get(k).getAsString());
            out.add(m);
        }
        return out;
    }

    /** Reports (user/report) as sent, plus "reporterId". */
    public synchronized List<Map<String, String>> reports() { return copy(reports); }
    /** Live time requests (schedule/livetimerequest) as sent, plus "requesterId". */
    public synchronized List<Map<String, String>> liveTimeRequests() { return copy(liveTimeRequests); }
    /** Receipts (pay/consumable, pay/subscription) as sent, plus "userId" and "route". */
    public synchronized List<Map<String, String>> receipts() { return copy(receipts); }
    /** Successful storeby/auth calls as sent. */
    public synchronized List<Map<String, String>> storeByAuths() { return copy(storeByAuths); }
    /** app/savelog messages, plus "userId". */
    public synchronized List<Map<String, String>> savedLogs() { return copy(savedLogs); }
    /**
     * Snapshots: later requests or messages don't show up in a list already returned.
     */
    public synchronized List<RequestRecord> requests() { return List.copyOf(requests); }
    public synchronized List<RoomMessage> roomMessages() { return List.copyOf(roomMessages); }

    /** Current liveStatus of a schedule (manageId), or null. */
    public synchronized Integer liveStatus(int manageId) { JsonObject s = schedules.get(manageId); return s == null ? null : i(s, "liveStatus"); }

    /**
     * Map.copyOf gives unmodifiable maps that do not keep the original key order.
     */
    private static List<Map<String, String>> copy(List<Map<String, String>> l) { return l.stream().map(Map::copyOf).toList(); }

    // ---- loading ----

    synchronized void load(String baseUrl) {
        // The base URLs are set before parsing because resolve substitutes mediaBase into the data
        // as it reads.
        base = baseUrl;
        mediaBase = baseUrl + "/media";
        try (var in = BackendState.class.getResourceAsStream("/stubs/backend/data.json")) {
            // resolve builds a fresh tree, so data holds the already-substituted values.
            data = resolve(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement e : data.getAsJsonArray("idols")) idols.put(i(e.getAsJsonObject(), "userId"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("groups")) groups.put(i(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("schedules")) schedules.put(i(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        // Each user entry must carry points and all seven arrays read below, since the loader
        // reads them without checks.
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            Account a = newAccount(i(u, "userId"), str(u, "email"), str(u, "password"), str(u, "name"));
            a.points = i(u, "points");
            u.getAsJsonArray("follows").forEach(x -> a.follows.add(x.getAsInt()));
            u.getAsJsonArray("interests").forEach(x -> a.interests.add(x.getAsInt()));
            u.getAsJsonArray("applies").forEach(x -> a.applies.add(x.getAsInt()));
            u.getAsJsonArray("purchasedLives").forEach(x -> a.purchasedLives.add(x.getAsInt()));
            u.getAsJsonArray("pointHistory").forEach(x -> a.pointHistory.add(x.getAsJsonObject()));
            u.getAsJsonArray("goodsLog").forEach(x -> a.goodsLog.add(x.getAsJsonObject()));
            u.getAsJsonArray("photos").forEach(x -> a.photos.add(x.getAsJsonObject()));
        }
        // The file's order becomes the purchase order used for wait counts.
        for (JsonElement e : data.getAsJsonArray("reservations"))
            reservations.add(new int[] {i(e.getAsJsonObject(), "userId"), i(e.getAsJsonObject(), "manageId")});
        data.getAsJsonArray("yells").forEach(y -> yells.add(y.getAsJsonObject()));
        // Runs after the users are loaded because profile() throws NO_DATA for a userId that is
        // neither an idol nor an account.
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("records").entrySet()) {
            List<Rec> list = new ArrayList<>();
            for (JsonElement r : e.getValue().getAsJsonArray()) {
                // msg puts "type" first, then the remaining keys are copied in file order.
                JsonObject src = r.getAsJsonObject(), m = msg(str(src, "type"));
                // The loader fields t, type and userId are dropped; userId is replaced by the
                // profile below.
                for (String k : src.keySet()) if (!Set.of("t", "type", "userId").contains(k)) m.add(k, src.get(k));
                m.add("profile", profile(i(src, "userId"), null));
                // E.g. {"t":1.5,"type":"comment","userId":7,"text":"hi"} becomes Rec(1.5,
                // {"type":"comment","text":"hi","profile":{...}}).
                list.add(new Rec(src.get("t").getAsDouble(), m.toString()));
            }
            records.put(Integer.parseInt(e.getKey()), list);
        }
    }

    /**
     * Matches "now" alone or with a signed offset in minutes, hours or days, e.g. "now+30m" or
     * "now-2h".
     */
    private static final Pattern REL = Pattern.compile("now(?:([+-]\\d+)([mhd]))?");

    /** Replaces relative times and {media} in every string of the data file. */
    private JsonElement resolve(JsonElement e) {
        // Objects and arrays are rebuilt recursively; only string leaves change.
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), resolve(x.getValue())));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(resolve(x)));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            Matcher m = REL.matcher(s);
            // Only a string that is entirely a relative time is replaced; text that merely
            // contains "now" falls through unchanged.
            if (m.matches()) {
                long n = m.group(1) == null ? 0 : Long.parseLong(m.group(1));
                // Both groups come from one optional part, so they are null together. E.g.
                // "now-2h" gives n = -2 and minutes = -120, and "now+1d" gives 1440.
                long minutes = m.group(2) == null ? 0 : switch (m.group(2)) { case "m" -> n; case "h" -> n * 60; default -> n * 1440; };
                return new JsonPrimitive(now(minutes));
            }
            // E.g. "{media}/a.png" becomes base + "/media/a.png".
            return new JsonPrimitive(s.replace("{media}", mediaBase));
        }
        // Numbers, booleans and nulls are returned as they are.
        return e;
    }

    /**
     * Registers the account under userId, replacing any account already held there. Each call
     * mints a fresh random user token.
     */
    Account newAccount(int userId, String email, String password, String name) {
        Account a = new Account();
        a.userId = userId;
        a.email = email;
        a.password = password;
        a.name = name;
        a.userToken = "ut-" + java.util.UUID.randomUUID();
        accounts.put(userId, a);
        return a;
    }

    // ---- helpers shared by the routes and the rooms ----

    static String now(long plusMinutes) { return LocalDateTime.now(ZoneOffset.UTC).plusMinutes(plusMinutes).format(TIME); }

    static boolean isToday(String utc) {
        // Reads the string as UTC, moves it to the JVM's default zone, and compares that calendar
        // day with today's local date.
        LocalDate local = LocalDateTime.parse(utc, TIME).atOffset(ZoneOffset.UTC).atZoneSameInstant(ZoneId.systemDefault()).toLocalDate();
        return local.equals(LocalDate.now());
    }

    /**
     * The key must be present; optInt and str give null, and bool false, when it is absent or JSON
     * null.
     */
    static int i(JsonObject o, String k) { return o.get(k).getAsInt(); }
    static Integer optInt(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : null; }
    static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null; }
    static boolean bool(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean(); }

    /** A websocket message: "type" is always the first key. */
    static JsonObject msg(String type) { JsonObject o = new JsonObject(); o.addProperty("type", type); return o; }

    /**
     * Points at mediaBase/<name>.png, which BackendServer.media answers with a solid placeholder
     * unless an upload holds that name.
     */
    JsonObject media(String name, int id) {
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("size", "512x512");
        m.addProperty("url", mediaBase + "/" + name + ".png");
        return m;
    }

    /**
     * Idols are looked up first, so an idol id never reaches the account branch; any other id
     * needs a live account or the request fails with NO_DATA.
     */
    JsonObject profile(int userId, Account viewer) {
        JsonObject p = new JsonObject(), idol = idols.get(userId);
        p.addProperty("userId", userId);
        if (idol != null) {
            p.addProperty("name", str(idol, "name"));
            // groupName is set only when the idol has a groupId that names a known group.
            JsonObject g = idol.has("groupId") ? groups.get(i(idol, "groupId")) : null;
            if (g != null) p.addProperty("groupName", str(g, "groupName"));
            p.addProperty("aboutMe", str(idol, "aboutMe"));
            p.add("media", media("user" + userId, userId));
            p.add("coverMedia", media("cover" + userId, userId));
        } else {
            Account a = accounts.get(userId);
            if (a == null || a.withdrawn) throw new Fail(NO_DATA, "ユーザーが見つかりません");
            p.addProperty("name", a.name);
            p.addProperty("aboutMe", a.aboutMe);
            if (a.photoId != null) {
                JsonObject m = new JsonObject();
                m.addProperty("id", a.photoId);
                m.addProperty("size", "512x512");
                // The photo URL has no .png suffix, so BackendServer.media serves it as
                // application/octet-stream.
                m.addProperty("url", mediaBase + "/upload-" + a.photoId);
                p.add("media", m);
            } else {
                p.add("media", media("user" + userId, userId));
            }
        }
        // followFlag appears only when there is a viewer.
        if (viewer != null) p.addProperty("followFlag", viewer.follows.contains(userId));
        return p;
    }

    int followerCount(int userId) {
        JsonObject idol = idols.get(userId);
        // The idol's follower count from the data file plus every non-withdrawn account that
        // follows the id.
        int base = idol != null && idol.has("followers") ? i(idol, "followers") : 0;
        return base + (int) accounts.values().stream().filter(a -> !a.withdrawn && a.follows.contains(userId)).count();
    }

    JsonObject userEntity(int userId, Account viewer, boolean owner) {
        JsonObject u = new JsonObject();
        u.add("profile", profile(userId, viewer));
        u.addProperty("blockFlag", viewer != null && viewer.blocks.contains(userId));
        u.addProperty("followerCount", followerCount(userId));
        Account a = accounts.get(userId);
        // The private fields appear only for the owner's own request, and only when the id has an
        // account.
        if (owner && a != null) {
            u.addProperty("point", a.points);
            u.addProperty("email", a.email);
            u.addProperty("noticeFlag", true);
            u.addProperty("basisTime", 60);
            u.addProperty("addressFlag", a.address == null);
            u.addProperty("subscriptionFlag", a.subscribed);
            u.addProperty("newArrivalsFlag", true);
            u.addProperty("interactiveFlag", true);
            u.addProperty("limitFlag", false);
            u.addProperty("staffFlag", false);
        }
        return u;
    }

    JsonObject schedule(int manageId) {
        JsonObject s = schedules.get(manageId);
        // Unknown manageIds fail with NO_DATA, so callers get a schedule or an error, never null.
        if (s == null) throw new Fail(NO_DATA, "ライブが見つかりません");
        return s;
    }

    JsonObject scheduleByLive(int liveId) {
        // Schedules without a liveId are skipped because optInt returns null for them.
        return schedules.values().stream().filter(s -> Integer.valueOf(liveId).equals(optInt(s, "liveId"))).findFirst()
                .orElseThrow(() -> new Fail(NO_DATA, "ライブが見つかりません"));
    }

    JsonObject scheduleByRoom(String roomId) {
        // Unlike schedule(), a missing room gives null, and roomId itself must not be null.
        return schedules.values().stream().filter(s -> roomId.equals(str(s, "roomId"))).findFirst().orElse(null);
    }

    /**
     * Counts tickets, not users: one user with two tickets counts twice.
     */
    int reservationCount(int manageId) { return (int) reservations.stream().filter(r -> r[1] == manageId).count(); }

    /** Wait counts of the user's tickets for a schedule: tickets ahead in purchase order, less those already served. */
    List<Integer> waitCounts(JsonObject s, int userId) {
        // Example: tickets for schedule 5 held in order by A, B, A and C, with 1 served in its
        // room. For user A, positions 0 and 2 give max(0, 0-1) = 0 and 2-1 = 1, so [0, 1].
        int manageId = i(s, "id"), pos = 0, done = served.getOrDefault(str(s, "roomId"), 0);
        List<Integer> out = new ArrayList<>();
        for (int[] r : reservations) {
            if (r[1] != manageId) continue;
            if (r[0] == userId) out.add(Math.max(0, pos - done));
            pos++;
        }
        return out;
    }

    /**
     * Copied as stored when present; keys a schedule lacks are left out of the item.
     */
    private static final String[] SCHEDULE_FIELDS = {"id", "title", "liveStatus", "startTime", "endTime", "liveType", "liveCategory",
        "basisTime", "point", "campaignPoint", "reserveStartTime", "lotteryStartTime", "lotteryStatus", "photoFlag", "paymentType",
        "trialFlag", "premiumFlag", "roomId", "liveId", "numberSeats", "commentCount", "videoFlag", "audioFlag", "twoShotFlag", "twoShotPoint"};

    JsonObject scheduleItem(JsonObject s, Account v) {
        JsonObject o = new JsonObject();
        for (String k : SCHEDULE_FIELDS) if (s.has(k)) o.add(k, s.get(k));
        int id = i(s, "id"), reserved = reservationCount(id);
        o.add("profile", profile(i(s, "userId"), v));
        o.addProperty("interestCount", accounts.values().stream().filter(a -> a.interests.contains(id)).count());
        o.addProperty("reserveCount", reserved);
        if (!o.has("photoFlag")) o.addProperty("photoFlag", false);
        // winFlag appears only when liveCategory and lotteryStatus are both 3; without a viewer it
        // is false. liveCategory must be present.
        if (i(s, "liveCategory") == 3 && Integer.valueOf(3).equals(optInt(s, "lotteryStatus")))
            o.addProperty("winFlag", v != null && isWinner(s, v.userId));
        if (v != null) {
            List<Integer> waits = waitCounts(s, v.userId);
            o.addProperty("appliedFlag", v.applies.contains(id));
            // authFlag is sent only for liveCategory 2.
            if (i(s, "liveCategory") == 2) o.addProperty("authFlag", v.authorized.contains(id));
            o.addProperty("interestFlag", v.interests.contains(id));
            o.addProperty("reserveFlag", !waits.isEmpty());
            o.addProperty("reservedCount", waits.size());
            // waitCount is that of the user's earliest-bought ticket.
            if (!waits.isEmpty()) o.addProperty("waitCount", waits.get(0));
        }
        Integer seats = optInt(s, "numberSeats");
        // E.g. 10 seats and 12 reservations give isSoldOut true and remainingSeats 0. Without
        // numberSeats, isSoldOut is false and remainingSeats is omitted.
        o.addProperty("isSoldOut", seats != null && reserved >= seats);
        if (seats != null) o.addProperty("remainingSeats", Math.max(0, seats - reserved));
        o.add("media", media("schedule" + id, id));
        return o;
    }

    boolean isWinner(JsonObject s, int userId) {
        return s.has("winners") && s.getAsJsonArray("winners").contains(new JsonPrimitive(userId));
    }

    JsonObject liveItem(JsonObject s, Account v) {
        int liveId = i(s, "liveId");
        // The same path that BackendServer routes to its playlist handler, so the single archive
        // plays that playlist.
        String url = base + "/media/live/" + liveId + ".m3u8";
        JsonObject o = new JsonObject(), archive = new JsonObject();
        o.addProperty("id", liveId);
        o.addProperty("title", str(s, "title"));
        o.add("profile", profile(i(s, "userId"), v));
        o.addProperty("liveStatus", i(s, "liveStatus"));
        o.addProperty("url", url);
        archive.addProperty("userType", 1);
        archive.addProperty("url", url);
        archive.addProperty("cloudFrontKey", "");
        JsonArray archives = new JsonArray();
        archives.add(archive);
        o.add("archives", archives);
        o.addProperty("liveType", i(s, "liveType"));
        o.addProperty("postedTime", str(s, "startTime"));
        if (s.has("recTime")) o.addProperty("recTime", str(s, "recTime"));
        o.addProperty("audienceCount", s.has("audienceCount") ? i(s, "audienceCount") : 0);
        o.addProperty("commentCount", s.has("commentCount") ? i(s, "commentCount") : 0);
        o.addProperty("purchaseFlag", v != null && v.purchasedLives.contains(liveId));
        // Every live has the same price, taken from the data file's top-level viewingPoint.
        o.addProperty("point", i(data, "viewingPoint"));
        o.add("media", media("schedule" + i(s, "id"), i(s, "id")));
        return o;
    }

    /** Takes points for a purchase and writes the point history; POINT_SHORTAGE if they don't cover it. */
    void spend(Account a, int price, String title) {
        // An exact balance is enough: 100 points for a price of 100 leaves 0, and nothing changes
        // when the purchase fails.
        if (a.points < price) throw new Fail(POINT_SHORTAGE, "ポイントが不足しています");
        a.points -= price;
        history(a, title, -price, null);
    }

    void history(Account a, String title, int point, String expiration) {
        JsonObject h = new JsonObject();
        // The entry is stamped with the current UTC time and appended to the account's history.
        h.addProperty("time", now(0));
        h.addProperty("title", title);
        h.addProperty("point", point);
        if (expiration != null) h.addProperty("expirationDate", expiration);
        a.pointHistory.add(h);
    }
}
