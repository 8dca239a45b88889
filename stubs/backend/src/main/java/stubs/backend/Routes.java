// The small working replacement for the app's backend (the real server can't be had): the REST
// routes of core/network/API.kt, with the fields the repositories send and the shapes the *Entity classes read.
package stubs.backend;

import static stubs.backend.BackendState.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

final class Routes {
    /** Rows a page: the screens that page by count (schedules, search, past lives, goods log) ask for more after 50. */
    private static final int PAGE = 50;
    private final BackendState st;
    private final Rooms rooms;
    private final Random random = new Random();

    Routes(BackendState st, Rooms rooms) { this.st = st; this.rooms = rooms; }

    /** Answers one route; null when there is no such route. Caller holds the state lock. */
    JsonObject handle(String route, Map<String, String> f, Map<String, byte[]> files) {
        return switch (route) {
            case "app/status" -> ok(st.data.getAsJsonObject("app"));
            case "app/config" -> config();
            case "app/savelog" -> { st.savedLogs.add(with(f, "userId", me(f).userId)); yield ok(); }
            case "app/inquirylist" -> { me(f); yield items(st.data.getAsJsonArray("inquiries")); }
            case "app/inquiry" -> { st.inquiryAnswers.add(with(f, "userId", me(f).userId)); yield ok(); }
            case "banner/feed" -> banners(f);
            case "block/feed" -> relationFeed(me(f).blocks, f);
            case "block/edit" -> relationEdit(me(f).blocks, f);
            case "follow/feed" -> relationFeed(me(f).follows, f);
            case "follow/edit" -> relationEdit(me(f).follows, f);
            case "follower/feed" -> followers(f);
            case "pay/goodslog" -> goodsLog(f);
            case "idol/groupdetail" -> group(f);
            case "live/feed" -> liveFeed(f);
            case "live/ranking" -> ranking(f);
            case "live/broadcast" -> broadcast(f);
            case "live/audiencestream" -> audienceStream(f);
            case "live/record" -> record(f);
            case "live/presentlist" -> { me(f); yield items(st.data.getAsJsonArray("presents")); }
            case "live/goodslist" -> goodsList(f);
            case "photo/register" -> registerPhoto(f, files);
            case "booking/feed" -> bookingFeed(f);
            case "live/addinterest" -> addInterest(f);
            case "live/auth" -> serialAuth(f);
            case "live/apply" -> apply(f);
            case "live/token" -> liveToken(f);
            case "point/subtraction" -> subtraction(f);
            case "login/login" -> login(f);
            case "notes/feed" -> notesFeed(f);
            case "notes/edit" -> notesEdit(f);
            case "notice/notice" -> notice(f);
            case "photo/feed" -> photoFeed(f);
            case "point/feed" -> pointFeedIdol(f);
            case "point/feedfan" -> pointFeedFan(f);
            case "point/livebuy" -> liveBuy(f);
            case "point/videobuy" -> videoBuy(f);
            case "pay/amounts" -> { me(f); yield items(amounts(f.get("settlementWay"))); }
            case "pay/subscription" -> subscription(f);
            case "pay/consumable" -> consumable(f);
            case "schedule/feed" -> scheduleFeed(f);
            case "schedule/log" -> scheduleLog(f);
            case "schedule/reserved" -> myFeed(f, (s, a) -> !st.waitCounts(s, a.userId).isEmpty());
            case "schedule/interest" -> myFeed(f, (s, a) -> a.interests.contains(i(s, "id")));
            case "schedule/winning" -> myFeed(f, (s, a) -> st.isWinner(s, a.userId));
            case "schedule/requestfeed" -> requestFeed(f);
            case "schedule/register" -> registerSchedule(f);
            case "schedule/edit" -> editSchedule(f);
            case "schedule/livetimerequest" -> liveTimeRequest(f);
            case "search/feed" -> search(f);
            case "search/pickup" -> pickup(f);
            case "signup/signup" -> signUp(f);
            case "storeby/auth" -> storeBy(f);
            case "user/detail" -> userDetail(f);
            case "profile/edit" -> editProfile(f, files);
            case "user/report" -> { st.reports.add(with(f, "reporterId", me(f).userId)); yield ok(); }
            case "user/useraddress" -> address(f);
            case "user/editaddress" -> editAddress(f);
            case "user/delete" -> { me(f).withdrawn = true; yield ok(); }
            case "user/changepassword" -> changePassword(f);
            case "user/resetpassword" -> resetPassword(f);
            case "user/editmailaddress" -> editMail(f);
            case "device/register" -> registerDevice(f);
            case "yell/feed" -> yellFeed(f);
            case "yell/edit" -> yellEdit(f);
            default -> null;
        };
    }

    /** GET api.zipaddress.net/?zipcode=NNNNNNN: no envelope, the PostcodeAddressEntity shape (data empty unless found). */
    JsonObject postcode(String zipcode) {
        JsonObject o = new JsonObject();
        JsonObject hit = zipcode == null ? null : st.data.getAsJsonObject("postcodes").getAsJsonObject(zipcode);
        if (zipcode == null || !zipcode.matches("\\d{7}")) {
            o.addProperty("code", 400);
            o.addProperty("message", "郵便番号は7桁の数字で入力してください");
        } else if (hit == null) {
            o.addProperty("code", 404);
            o.addProperty("message", "該当する住所が見つかりません");
        } else {
            o.addProperty("code", 200);
        }
        o.add("data", hit == null ? new JsonObject() : hit);
        return o;
    }

    /** GET media/live/LIVEID.m3u8: an archive's HLS playlist, 10-second segments adding up to the live's length; null if none. */
    String playlist(int liveId) {
        JsonObject s;
        try {
            s = st.scheduleByLive(liveId);
        } catch (Fail e) {
            return null;
        }
        if (i(s, "liveStatus") != 4) return null;
        // the recorded time, else the scheduled one
        long length = s.has("recTime") ? java.time.LocalTime.parse(str(s, "recTime")).toSecondOfDay()
                : java.time.Duration.between(java.time.LocalDateTime.parse(str(s, "startTime"), TIME),
                        java.time.LocalDateTime.parse(str(s, "endTime"), TIME)).toSeconds();
        StringBuilder b = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-PLAYLIST-TYPE:VOD\n");
        for (long t = 0; t < length; t += 10)
            b.append("#EXTINF:").append(Math.min(10, length - t)).append(".0,\n").append(liveId).append('-').append(t / 10).append(".ts\n");
        return b.append("#EXT-X-ENDLIST\n").toString();
    }

    // ---- envelope and common checks ----

    static JsonObject ok() { JsonObject o = new JsonObject(); o.addProperty("status", 1); return o; }

    static JsonObject ok(JsonObject fields) { JsonObject o = ok(); fields.entrySet().forEach(e -> o.add(e.getKey(), e.getValue())); return o; }

    static JsonObject items(JsonArray items) { JsonObject o = ok(); o.add("items", items); return o; }

    static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject(), e = new JsonObject();
        o.addProperty("status", 0);
        e.addProperty("code", code);
        e.addProperty("message", message);
        o.add("error", e);
        return o;
    }

    /** The account of the accessToken field. */
    private Account me(Map<String, String> f) {
        Integer id = f.get("accessToken") == null ? null : st.tokens.get(f.get("accessToken"));
        if (id == null) throw new Fail(AUTH_FAILED, "ログインしてください");
        Account a = st.accounts.get(id);
        if (a.withdrawn) throw new Fail(WITHDRAWAL, "退会済みのアカウントです");
        return a;
    }

    private static int num(Map<String, String> f, String k) {
        try {
            return Integer.parseInt(f.get(k));
        } catch (RuntimeException e) {
            throw new Fail(INVALID, k + " が正しくありません");
        }
    }

    private static Integer optNum(Map<String, String> f, String k) { return f.containsKey(k) ? num(f, k) : null; }

    private static boolean flag(Map<String, String> f, String k) { return "1".equals(f.get(k)); }

    private static Map<String, String> with(Map<String, String> f, String k, Object v) {
        Map<String, String> m = new LinkedHashMap<>(f);
        m.remove("accessToken");
        m.put(k, String.valueOf(v));
        return m;
    }

    private static <T> List<T> page(List<T> l, Integer page) {
        if (page == null) return l;
        int from = Math.max(0, (page - 1) * PAGE);
        return from >= l.size() ? List.of() : l.subList(from, Math.min(l.size(), from + PAGE));
    }

    private static JsonArray array(List<? extends JsonElement> l) { JsonArray a = new JsonArray(); l.forEach(a::add); return a; }

    private String token(Account a) {
        String t = "at-" + Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        st.tokens.put(t, a.userId);
        return t;
    }

    private String issueCode(String key, String email) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        st.codes.put(key, code);
        st.lastCode.put(email.toLowerCase(), code);
        System.out.println("[backend] verification code for " + email + ": " + code);
        return code;
    }

    private void checkCode(String key, String code) {
        if (code == null || !code.equals(st.codes.get(key))) throw new Fail(AUTH_FAILED, "認証コードが正しくありません");
        st.codes.remove(key);
        st.verified.add(key);
    }

    private static void checkPassword(String pw, String confirm) {
        if (pw == null || !pw.equals(confirm)) throw new Fail(INVALID, "確認用パスワードが一致しません");
    }

    private Account byEmail(String email) {
        Integer id = email == null ? null : st.userId(email);
        return id == null ? null : st.accounts.get(id);
    }

    // ---- app, banner, notice ----

    private JsonObject config() {
        JsonObject o = ok();
        o.add("viewingPoint", st.data.get("viewingPoint"));
        o.add("categories", st.data.get("categories"));
        o.add("basisTimes", st.data.get("basisTimes"));
        return o;
    }

    private JsonObject banners(Map<String, String> f) {
        me(f);
        int category = num(f, "category");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.data.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject(), o = new JsonObject();
            if (i(b, "category") != category) continue;
            for (String k : List.of("id", "title", "value", "url")) o.add(k, b.get(k));
            o.add("media", st.media("banner" + i(b, "id"), i(b, "id")));
            out.add(o);
        }
        return items(array(out));
    }

    private JsonObject notice(Map<String, String> f) {
        me(f);
        JsonObject latest = null;
        for (JsonElement e : st.data.getAsJsonArray("notices"))
            if (latest == null || str(e.getAsJsonObject(), "time").compareTo(str(latest, "time")) > 0) latest = e.getAsJsonObject();
        if (latest == null) throw new Fail(NO_DATA, "お知らせはありません");
        return ok(latest);
    }

    // ---- follow, block, notes ----

    private JsonObject relationFeed(java.util.Set<Integer> set, Map<String, String> f) {
        Account a = me(f);
        List<Integer> ids = new ArrayList<>(set);
        java.util.Collections.reverse(ids);
        Integer lastId = optNum(f, "lastId");
        if (lastId != null) ids = ids.subList(ids.indexOf(lastId) + 1, ids.size());
        return items(array(ids.stream().limit(PAGE).map(id -> entry(id, st.profile(id, a))).toList()));
    }

    private static JsonObject entry(int id, JsonObject profile) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.add("profile", profile);
        return o;
    }

    private JsonObject relationEdit(java.util.Set<Integer> set, Map<String, String> f) {
        Account a = me(f);
        int userId = num(f, "userId");
        st.profile(userId, a);
        if (userId == a.userId) throw new Fail(INVALID, "自分自身は指定できません");
        if (flag(f, "flag")) set.add(userId); else set.remove(userId);
        return ok();
    }

    private JsonObject followers(Map<String, String> f) {
        Account me = me(f);
        List<Integer> ids = st.accounts.values().stream().filter(a -> !a.withdrawn && a.follows.contains(me.userId)).map(a -> a.userId).toList();
        Integer lastId = optNum(f, "lastId");
        if (lastId != null) ids = ids.subList(ids.indexOf(lastId) + 1, ids.size());
        return items(array(ids.stream().limit(PAGE).map(id -> entry(id, st.profile(id, me))).toList()));
    }

    private JsonObject notesFeed(Map<String, String> f) {
        Account a = me(f);
        List<JsonObject> out = new ArrayList<>();
        a.notes.forEach((id, comment) -> {
            JsonObject o = new JsonObject();
            o.add("profile", st.profile(id, a));
            o.addProperty("comment", comment);
            out.add(o);
        });
        JsonObject o = items(array(f.containsKey("lastTime") ? List.of() : out));
        o.addProperty("lastTime", now(0));
        return o;
    }

    private JsonObject notesEdit(Map<String, String> f) {
        Account a = me(f);
        int userId = num(f, "userId");
        st.profile(userId, a);
        if (flag(f, "deleteFlag")) a.notes.remove(userId);
        else if (f.get("comment") != null) a.notes.put(userId, f.get("comment"));
        return ok();
    }

    // ---- idols, groups, search ----

    private JsonObject group(Map<String, String> f) {
        Account a = me(f);
        int id = num(f, "id");
        JsonObject g = st.groups.get(id);
        if (g == null) throw new Fail(NO_DATA, "グループが見つかりません");
        JsonObject o = ok(), group = new JsonObject();
        group.addProperty("id", id);
        group.addProperty("groupName", str(g, "groupName"));
        group.addProperty("aboutWe", str(g, "aboutWe"));
        group.add("media", st.media("group" + id, id));
        o.add("group", group);
        o.add("items", array(members(id).stream().map(uid -> st.profile(uid, a)).toList()));
        return o;
    }

    private List<Integer> members(int groupId) {
        return st.idols.values().stream().filter(x -> Integer.valueOf(groupId).equals(optInt(x, "groupId"))).map(x -> i(x, "userId")).toList();
    }

    private JsonObject search(Map<String, String> f) {
        Account a = me(f);
        int category = num(f, "category");
        String kw = f.getOrDefault("keyword", "").trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.groups.values()) {
            boolean inCategory = members(i(g, "id")).stream().anyMatch(uid -> i(st.idols.get(uid), "category") == category);
            if (inCategory && !kw.isEmpty() && str(g, "groupName").contains(kw)) {
                JsonObject group = new JsonObject(), o = new JsonObject();
                group.addProperty("id", i(g, "id"));
                group.addProperty("groupName", str(g, "groupName"));
                group.addProperty("aboutWe", str(g, "aboutWe"));
                group.add("media", st.media("group" + i(g, "id"), i(g, "id")));
                o.add("group", group);
                out.add(o);
            }
        }
        for (JsonObject idol : st.idols.values()) {
            JsonObject p = st.profile(i(idol, "userId"), a);
            String names = str(p, "name") + " " + (p.has("groupName") ? str(p, "groupName") : "");
            if (i(idol, "category") == category && names.contains(kw)) {
                JsonObject o = new JsonObject();
                o.add("profile", p);
                out.add(o);
            }
        }
        return items(array(page(out, num(f, "page"))));
    }

    private JsonObject pickup(Map<String, String> f) {
        Account a = me(f);
        int category = num(f, "category");
        return items(array(st.idols.values().stream().filter(x -> i(x, "category") == category && bool(x, "pickup"))
                .map(x -> st.profile(i(x, "userId"), a)).toList()));
    }

    private JsonObject ranking(Map<String, String> f) {
        Account a = me(f);
        Integer category = optNum(f, "category");
        List<JsonObject> idols = st.idols.values().stream().filter(x -> category == null || i(x, "category") == category)
                .sorted(Comparator.comparingInt((JsonObject x) -> i(x, "totalTime")).reversed()).toList();
        List<JsonObject> out = new ArrayList<>();
        for (int n = 0; n < idols.size(); n++) {
            JsonObject o = new JsonObject(), p = st.profile(i(idols.get(n), "userId"), a);
            p.addProperty("rank", n + 1);
            o.addProperty("rank", n + 1);
            o.addProperty("totalTime", i(idols.get(n), "totalTime"));
            o.add("profile", p);
            out.add(o);
        }
        return items(array(page(out, optNum(f, "page"))));
    }

    // ---- users ----

    private JsonObject login(Map<String, String> f) {
        Account a = byEmail(f.get("id"));
        if (a == null || !a.password.equals(f.get("password"))) {
            boolean gone = st.accounts.values().stream().anyMatch(x -> x.withdrawn && x.email.equalsIgnoreCase(String.valueOf(f.get("id"))));
            if (gone) throw new Fail(WITHDRAWAL, "退会済みのアカウントです");
            throw new Fail(AUTH_FAILED, "メールアドレスまたはパスワードが正しくありません");
        }
        JsonObject o = ok();
        o.addProperty("accessToken", token(a));
        o.addProperty("userToken", a.userToken);
        o.add("user", st.userEntity(a.userId, a, true));
        return o;
    }

    private JsonObject signUp(Map<String, String> f) {
        String email = f.get("email"), key = "signup:" + String.valueOf(email).toLowerCase();
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(INVALID, "メールアドレスが正しくありません");
        if (byEmail(email) != null) throw new Fail(INVALID, "このメールアドレスは既に登録されています");
        if (f.containsKey("code")) {
            checkCode(key, f.get("code"));
            return ok();
        }
        if (!f.containsKey("password") && !f.containsKey("name")) {
            issueCode(key, email);
            return ok();
        }
        if (!st.verified.contains(key)) throw new Fail(AUTH_FAILED, "メールアドレスの認証が済んでいません");
        checkPassword(f.get("password"), f.get("confirmationPassword"));
        String name = f.get("name");
        if (name == null || name.isBlank()) throw new Fail(INVALID, "ニックネームを入力してください");
        st.verified.remove(key);
        Account a = st.newAccount(st.nextId++, email, f.get("password"), name);
        JsonObject o = ok();
        o.addProperty("accessToken", token(a));
        o.addProperty("userToken", a.userToken);
        o.add("user", st.userEntity(a.userId, a, true));
        return o;
    }

    private JsonObject resetPassword(Map<String, String> f) {
        String email = f.get("email"), key = "reset:" + String.valueOf(email).toLowerCase();
        Account a = byEmail(email);
        if (a == null) throw new Fail(NO_DATA, "登録されていないメールアドレスです");
        if (f.containsKey("code")) checkCode(key, f.get("code"));
        if (!f.containsKey("newPassword")) {
            if (!f.containsKey("code")) issueCode(key, email);
            return ok();
        }
        if (!st.verified.contains(key)) throw new Fail(AUTH_FAILED, "メールアドレスの認証が済んでいません");
        checkPassword(f.get("newPassword"), f.get("confirmationPassword"));
        st.verified.remove(key);
        a.password = f.get("newPassword");
        JsonObject o = ok();
        o.addProperty("accessToken", token(a));
        o.add("profile", st.profile(a.userId, a));
        return o;
    }

    private JsonObject editMail(Map<String, String> f) {
        Account a = me(f);
        String email = f.get("email"), key = "mail:" + a.userId + ":" + String.valueOf(email).toLowerCase();
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(INVALID, "メールアドレスが正しくありません");
        Account other = byEmail(email);
        if (other != null && other != a) throw new Fail(INVALID, "このメールアドレスは既に登録されています");
        if (f.containsKey("code")) {
            checkCode(key, f.get("code"));
            st.verified.remove(key);
            a.email = email;
        } else {
            issueCode(key, email);
        }
        return ok();
    }

    private JsonObject changePassword(Map<String, String> f) {
        Account a = me(f);
        if (!a.password.equals(f.get("password"))) throw new Fail(AUTH_FAILED, "現在のパスワードが正しくありません");
        checkPassword(f.get("newPassword"), f.get("confirmationPassword"));
        a.password = f.get("newPassword");
        return ok();
    }

    private JsonObject registerDevice(Map<String, String> f) {
        Account a = me(f);
        String t = f.get("deviceToken");
        if (t == null) throw new Fail(INVALID, "deviceToken がありません");
        if (!a.deviceTokens.contains(t)) a.deviceTokens.add(t);
        return ok();
    }

    private JsonObject userDetail(Map<String, String> f) {
        Account a = me(f);
        boolean owner = flag(f, "flag");
        JsonObject o = ok();
        o.add("user", st.userEntity(owner ? a.userId : num(f, "userId"), a, owner));
        return o;
    }

    private JsonObject editProfile(Map<String, String> f, Map<String, byte[]> files) {
        Account a = me(f);
        if (f.containsKey("name")) {
            if (f.get("name").isBlank()) throw new Fail(INVALID, "名前を入力してください");
            a.name = f.get("name");
        }
        if (f.containsKey("aboutMe")) a.aboutMe = f.get("aboutMe");
        Integer deleteId = optNum(f, "deleteId");
        if (deleteId != null && deleteId.equals(a.photoId)) a.photoId = null;
        if (files.containsKey("photo")) {
            a.photoId = st.nextId++;
            st.uploads.put("upload-" + a.photoId, files.get("photo"));
        }
        JsonObject o = ok();
        o.add("profile", st.profile(a.userId, a));
        return o;
    }

    private static final List<String> ADDRESS = List.of("firstName", "lastName", "postalCode", "prefectures", "address", "buildingName", "phoneNumber");

    private JsonObject address(Map<String, String> f) {
        Account a = me(f);
        // No address registered yet: no data, so the delivery screen starts empty
        if (a.address == null) throw new Fail(NO_DATA, "配送先が登録されていません");
        JsonObject o = ok();
        for (String k : ADDRESS) o.addProperty(k, a.address == null ? "" : a.address.getOrDefault(k, ""));
        return o;
    }

    private JsonObject editAddress(Map<String, String> f) {
        Account a = me(f);
        if (f.containsKey("postalCode") && !f.get("postalCode").replace("-", "").matches("\\d{7}"))
            throw new Fail(INVALID, "郵便番号が正しくありません");
        if (a.address == null) a.address = new LinkedHashMap<>();
        for (String k : ADDRESS) if (f.containsKey(k)) a.address.put(k, f.get(k));
        return ok();
    }

    private JsonObject storeBy(Map<String, String> f) {
        if (!st.data.getAsJsonArray("storeByTokens").contains(new com.google.gson.JsonPrimitive(String.valueOf(f.get("token")))))
            throw new Fail(AUTH_FAILED, "認証に失敗しました");
        st.storeByAuths.add(Map.copyOf(f));
        return ok();
    }

    // ---- schedules ----

    private JsonObject scheduleFeed(Map<String, String> f) {
        Account a = me(f);
        Integer manageId = optNum(f, "manageId"), type = optNum(f, "type"), category = optNum(f, "category"), userId = optNum(f, "userId");
        if (manageId != null) {
            JsonObject s = st.schedule(manageId);
            if (i(s, "liveStatus") == 4) throw new Fail(NO_DATA, "このライブは終了しました");
            return items(array(List.of(st.scheduleItem(s, a))));
        }
        Predicate<JsonObject> p = s -> i(s, "liveStatus") != 4 && (category == null || category(s) == category)
                && (userId == null || i(s, "userId") == userId);
        if (type != null) {
            boolean today = type == 1;
            p = p.and(s -> (i(s, "liveStatus") == 1 || isToday(str(s, "startTime"))) == today);
        }
        List<JsonObject> out = st.schedules.values().stream().filter(p).sorted(Comparator.comparing((JsonObject s) -> str(s, "startTime")))
                .map(s -> st.scheduleItem(s, a)).toList();
        return items(array(page(out, optNum(f, "page"))));
    }

    private int category(JsonObject s) {
        JsonObject idol = st.idols.get(i(s, "userId"));
        return idol == null ? 1 : i(idol, "category");
    }

    private JsonObject scheduleLog(Map<String, String> f) {
        Account a = me(f);
        int userId = num(f, "userId");
        String lastTime = f.get("lastTime");
        Integer lastId = optNum(f, "lastId");
        Comparator<JsonObject> order = Comparator.comparing((JsonObject s) -> str(s, "startTime")).thenComparing(s -> i(s, "id"));
        List<JsonObject> out = st.schedules.values().stream().filter(s -> i(s, "userId") == userId && i(s, "liveStatus") == 4)
                .filter(s -> lastTime == null || str(s, "startTime").compareTo(lastTime) < 0
                        || (str(s, "startTime").equals(lastTime) && lastId != null && i(s, "id") < lastId))
                .sorted(order.reversed()).limit(PAGE).map(s -> st.scheduleItem(s, a)).toList();
        return items(array(out));
    }

    private JsonObject myFeed(Map<String, String> f, java.util.function.BiPredicate<JsonObject, Account> mine) {
        Account a = me(f);
        Integer category = optNum(f, "category");
        return items(array(st.schedules.values().stream()
                .filter(s -> i(s, "liveStatus") != 4 && (category == null || category(s) == category) && mine.test(s, a))
                .sorted(Comparator.comparing((JsonObject s) -> str(s, "startTime"))).map(s -> st.scheduleItem(s, a)).toList()));
    }

    private JsonObject requestFeed(Map<String, String> f) {
        Account a = me(f);
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, String> r : st.liveTimeRequests)
            if (r.get("requesterId").equals(String.valueOf(a.userId)) || r.get("userId").equals(String.valueOf(a.userId)))
                counts.merge(r.get("startTime"), 1, Integer::sum);
        List<JsonObject> out = new ArrayList<>();
        counts.forEach((time, count) -> {
            JsonObject o = new JsonObject();
            o.addProperty("count", count);
            o.addProperty("time", time);
            out.add(o);
        });
        return items(array(out));
    }

    private JsonObject liveTimeRequest(Map<String, String> f) {
        Account a = me(f);
        num(f, "liveType");
        if (!st.idols.containsKey(num(f, "userId"))) throw new Fail(NO_DATA, "ユーザーが見つかりません");
        if (f.get("startTime") == null) throw new Fail(INVALID, "startTime がありません");
        st.liveTimeRequests.add(with(f, "requesterId", a.userId));
        return ok();
    }

    private JsonObject registerSchedule(Map<String, String> f) {
        Account a = me(f);
        int id = st.nextId++;
        JsonObject s = new JsonObject();
        s.addProperty("id", id);
        s.addProperty("title", f.getOrDefault("title", ""));
        s.addProperty("userId", a.userId);
        s.addProperty("liveStatus", 3);
        s.addProperty("startTime", f.getOrDefault("startTime", now(0)));
        s.addProperty("endTime", endTime(str(s, "startTime"), f));
        s.addProperty("liveType", num(f, "liveType"));
        s.addProperty("liveCategory", 1);
        s.addProperty("basisTime", 60);
        s.addProperty("point", 0);
        s.addProperty("reserveStartTime", now(0));
        s.addProperty("numberSeats", num(f, "numberSeats"));
        s.addProperty("videoFlag", flag(f, "videoFlag"));
        s.addProperty("audioFlag", flag(f, "audioFlag"));
        s.addProperty("roomId", "room-" + id);
        s.addProperty("liveId", id);
        st.schedules.put(id, s);
        JsonObject o = ok();
        o.addProperty("manageId", id);
        o.addProperty("shareUrl", st.base + "/share/" + id);
        return o;
    }

    private JsonObject editSchedule(Map<String, String> f) {
        Account a = me(f);
        JsonObject s = st.schedule(num(f, "manageId"));
        if (i(s, "userId") != a.userId) throw new Fail(NOT_ALLOWED, "編集できません");
        for (String k : List.of("title", "startTime")) if (f.containsKey(k)) s.addProperty(k, f.get(k));
        if (f.containsKey("endTime")) s.addProperty("endTime", endTime(str(s, "startTime"), f));
        for (String k : List.of("liveType", "numberSeats")) if (f.containsKey(k)) s.addProperty(k, num(f, k));
        for (String k : List.of("videoFlag", "audioFlag")) if (f.containsKey(k)) s.addProperty(k, flag(f, k));
        if (flag(f, "deleteFlag")) st.schedules.remove(i(s, "id"));
        JsonObject o = ok();
        o.addProperty("shareUrl", st.base + "/share/" + i(s, "id"));
        return o;
    }

    /** The end of a live starting at start: the app sends endTime as the live's length in minutes. */
    private static String endTime(String start, Map<String, String> f) {
        try {
            return java.time.LocalDateTime.parse(start, TIME).plusMinutes(num(f, "endTime")).format(TIME);
        } catch (java.time.DateTimeException e) {
            throw new Fail(INVALID, "startTime が正しくありません");
        }
    }

    // ---- lives ----

    private JsonObject liveFeed(Map<String, String> f) {
        Account a = me(f);
        Integer userId = optNum(f, "userId");
        String lastTime = f.get("lastTime");
        return items(array(st.schedules.values().stream()
                .filter(s -> i(s, "liveStatus") == 4 && s.has("liveId"))
                // without userId (my page): the lives the user held a ticket for
                .filter(s -> userId != null ? i(s, "userId") == userId : !st.waitCounts(s, a.userId).isEmpty())
                .filter(s -> lastTime == null || str(s, "startTime").compareTo(lastTime) < 0)
                .sorted(Comparator.comparing((JsonObject s) -> str(s, "startTime")).reversed()).limit(PAGE)
                .map(s -> st.liveItem(s, a)).toList()));
    }

    private JsonObject broadcast(Map<String, String> f) {
        Account a = me(f);
        JsonObject s = st.schedule(num(f, "manageId"));
        rooms.event(str(s, "roomId"), "broadcast", Map.of());
        JsonObject o = ok();
        o.addProperty("url", st.base + "/media/live/" + i(s, "liveId") + ".m3u8");
        o.addProperty("liveId", i(s, "liveId"));
        o.addProperty("roomId", str(s, "roomId"));
        o.addProperty("agoraToken", "agora-" + i(s, "liveId") + "-" + a.userId);
        o.addProperty("userId", a.userId);
        return o;
    }

    private JsonObject audienceStream(Map<String, String> f) {
        Account a = me(f);
        JsonObject s = st.schedule(num(f, "manageId"));
        List<JsonObject> out = new ArrayList<>();
        for (int wait : st.waitCounts(s, a.userId)) {
            JsonObject o = new JsonObject();
            o.addProperty("liveId", i(s, "liveId"));
            o.addProperty("roomId", str(s, "roomId"));
            o.addProperty("waitCount", wait);
            out.add(o);
        }
        return items(array(out));
    }

    private JsonObject record(Map<String, String> f) {
        me(f);
        int liveId = num(f, "liveId");
        st.scheduleByLive(liveId);
        long from = num(f, "timeStamp");
        List<Rec> recs = st.records.getOrDefault(liveId, List.of());
        if (recs.stream().noneMatch(r -> r.t() >= from)) throw new Fail(NO_DATA, "データがありません");
        List<JsonObject> out = new ArrayList<>();
        for (Rec r : recs) {
            if (r.t() < from || r.t() >= from + 300) continue;
            JsonObject o = new JsonObject();
            o.addProperty("json", r.json());
            o.addProperty("timeStamp", r.t());
            out.add(o);
        }
        return items(array(out));
    }

    private JsonObject goodsList(Map<String, String> f) {
        me(f);
        JsonObject s = st.schedule(num(f, "id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject(), o = new JsonObject();
            if (i(g, "userId") != i(s, "userId")) continue;
            for (String k : List.of("id", "type", "name", "url", "money")) o.add(k, g.get(k));
            out.add(o);
        }
        return items(array(out));
    }

    private JsonObject registerPhoto(Map<String, String> f, Map<String, byte[]> files) {
        Account a = me(f);
        JsonObject s = st.scheduleByLive(num(f, "liveId"));
        JsonObject p = new JsonObject();
        int id = st.nextId++;
        p.addProperty("id", id);
        p.addProperty("time", now(0));
        p.addProperty("title", num(f, "type") == 2 ? "2ショット" : "1ショット");
        p.addProperty("name", str(st.profile(i(s, "userId"), null), "name"));
        if (files.containsKey("photo")) st.uploads.put("upload-" + id, files.get("photo"));
        a.photos.add(p);
        return ok();
    }

    private JsonObject bookingFeed(Map<String, String> f) {
        Account a = me(f);
        int manageId = i(st.schedule(num(f, "manageId")), "id");
        List<JsonObject> out = new ArrayList<>();
        for (int n = 0; n < st.reservations.size(); n++)
            if (st.reservations.get(n)[1] == manageId) out.add(entry(n + 1, st.profile(st.reservations.get(n)[0], a)));
        return items(array(out));
    }

    private JsonObject addInterest(Map<String, String> f) {
        Account a = me(f);
        JsonObject s = st.schedule(num(f, "id"));
        if (i(s, "liveStatus") == 4) throw new Fail(NO_DATA, "このライブは終了しました");
        a.interests.add(i(s, "id"));
        return ok();
    }

    private JsonObject serialAuth(Map<String, String> f) {
        Account a = me(f);
        JsonObject s = st.schedule(num(f, "manageId"));
        int id = i(s, "id");
        if (i(s, "liveCategory") != 2 || !s.has("serialCodes")) throw new Fail(INVALID, "シリアルコードが不要なライブです");
        String hit = null;
        for (String code : String.valueOf(f.get("code")).split(",")) {
            String c = code.trim();
            String usedBy = st.usedSerials.get(c);
            if (s.getAsJsonArray("serialCodes").contains(new com.google.gson.JsonPrimitive(c))
                    && (usedBy == null || usedBy.equals(String.valueOf(a.userId)))) hit = c;
        }
        if (hit == null) throw new Fail(AUTH_FAILED, "シリアルコードが正しくありません");
        st.usedSerials.put(hit, String.valueOf(a.userId));
        a.authorized.add(id);
        JsonObject o = ok();
        int paymentType = s.has("paymentType") ? i(s, "paymentType") : 0;
        if (paymentType == 1 && st.waitCounts(s, a.userId).isEmpty()) {
            st.reservations.add(new int[] {a.userId, id});
            o.addProperty("message", "認証が完了し、チケットを発券しました");
        }
        o.addProperty("paymentType", paymentType);
        o.add("item", st.scheduleItem(s, a));
        return o;
    }

    private JsonObject apply(Map<String, String> f) {
        Account a = me(f);
        JsonObject s = st.schedule(num(f, "manageId"));
        if (i(s, "liveCategory") != 3) throw new Fail(INVALID, "抽選ライブではありません");
        Integer status = optInt(s, "lotteryStatus");
        if (status != null && status != 1) throw new Fail(NOT_ALLOWED, "抽選の受付は終了しました");
        if (bool(s, "premiumFlag") && !a.subscribed) throw new Fail(NOT_ALLOWED, "プレミアム会員限定のライブです");
        a.applies.add(i(s, "id"));
        return ok();
    }

    private JsonObject liveToken(Map<String, String> f) {
        Account a = me(f);
        int liveId = num(f, "liveId");
        st.scheduleByLive(liveId);
        JsonObject o = ok();
        o.addProperty("agoraToken", "agora-" + liveId + "-" + a.userId + "-" + Long.toHexString(random.nextLong()));
        return o;
    }

    private JsonObject subtraction(Map<String, String> f) {
        Account a = me(f);
        JsonObject s = st.scheduleByLive(num(f, "id"));
        st.spend(a, s.has("twoShotPoint") ? i(s, "twoShotPoint") : 0, "2ショット撮影");
        return ok();
    }

    // ---- points and payments ----

    private JsonObject liveBuy(Map<String, String> f) {
        Account a = me(f);
        JsonObject s = st.schedule(num(f, "id"));
        int id = i(s, "id"), category = i(s, "liveCategory"), status = i(s, "liveStatus");
        if (status == 4) throw new Fail(NO_DATA, "このライブは終了しました");
        if (status == 3) throw new Fail(NOT_ALLOWED, "チケットの販売はまだ始まっていません");
        if (category == 3 && !st.isWinner(s, a.userId)) throw new Fail(NOT_ALLOWED, "当選者のみ購入できます");
        if (category == 2 && !a.authorized.contains(id)) throw new Fail(NOT_ALLOWED, "シリアルコードの認証が必要です");
        if (i(s, "liveType") == 1 && !st.waitCounts(s, a.userId).isEmpty()) throw new Fail(NOT_ALLOWED, "購入済みです");
        Integer seats = optInt(s, "numberSeats");
        if (seats != null && st.reservationCount(id) >= seats) throw new Fail(NOT_ALLOWED, "満席です");
        Integer campaign = optInt(s, "campaignPoint");
        st.spend(a, campaign != null ? campaign : i(s, "point"), "チケット購入: " + str(s, "title"));
        st.reservations.add(new int[] {a.userId, id});
        JsonObject o = ok();
        o.addProperty("point", a.points);
        o.add("item", st.scheduleItem(s, a));
        return o;
    }

    private JsonObject videoBuy(Map<String, String> f) {
        Account a = me(f);
        JsonObject s = st.scheduleByLive(num(f, "id"));
        if (i(s, "liveStatus") != 4) throw new Fail(NO_DATA, "アーカイブがありません");
        if (!a.purchasedLives.contains(i(s, "liveId"))) {
            st.spend(a, i(st.data, "viewingPoint"), "アーカイブ購入: " + str(s, "title"));
            a.purchasedLives.add(i(s, "liveId"));
        }
        JsonObject o = ok();
        o.addProperty("point", a.points);
        o.add("item", st.liveItem(s, a));
        return o;
    }

    private JsonObject pointFeedIdol(Map<String, String> f) {
        Account a = me(f);
        JsonObject o = new JsonObject();
        o.addProperty("time", now(0));
        o.addProperty("totalPoint", a.points);
        return items(array(List.of(o)));
    }

    private JsonObject pointFeedFan(Map<String, String> f) {
        Account a = me(f);
        List<JsonObject> h = new ArrayList<>(a.pointHistory);
        h.sort(Comparator.comparing((JsonObject x) -> str(x, "time")).reversed());
        return items(array(page(h, num(f, "page"))));
    }

    private JsonObject goodsLog(Map<String, String> f) {
        Account a = me(f);
        String lastTime = f.get("lastTime");
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> log = new ArrayList<>(a.goodsLog);
        log.sort(Comparator.comparing((JsonObject x) -> str(x, "time")).reversed());
        for (JsonObject g : log) {
            if (lastTime != null && str(g, "time").compareTo(lastTime) >= 0) continue;
            if (out.size() == PAGE) break;
            JsonObject o = new JsonObject(), media = new JsonObject();
            for (String k : List.of("id", "time", "title", "money", "cancelFlag")) o.add(k, g.get(k));
            o.add("profile", st.profile(i(g, "userId"), a));
            media.addProperty("id", i(g, "goodsId"));
            media.addProperty("size", "512x512");
            media.addProperty("url", st.mediaBase + "/goods" + i(g, "goodsId") + ".png");
            o.add("media", media);
            out.add(o);
        }
        return items(array(out));
    }

    /** Subscription products when settlementWay names a subscription, else the point products. */
    private JsonArray amounts(String settlementWay) {
        boolean subs = settlementWay != null && settlementWay.toLowerCase().contains("sub");
        return st.data.getAsJsonObject("amounts").getAsJsonArray(subs ? "subscription" : "consumable");
    }

    private JsonObject product(JsonArray list, String productId) {
        for (JsonElement e : list) if (str(e.getAsJsonObject(), "productId").equals(productId)) return e.getAsJsonObject();
        throw new Fail(INVALID, "商品が見つかりません");
    }

    private JsonObject subscription(Map<String, String> f) {
        Account a = me(f);
        product(amounts("subscription"), f.get("productId"));
        int status = num(f, "resultStatus");
        if (f.get("transactionReceipt") == null) throw new Fail(INVALID, "レシートがありません");
        a.subscribed = true;
        Map<String, String> r = with(f, "userId", a.userId);
        r.put("route", "pay/subscription");
        st.receipts.add(r);
        JsonObject o = ok();
        o.addProperty("resultStatus", status);
        return o;
    }

    private JsonObject consumable(Map<String, String> f) {
        Account a = me(f);
        JsonObject p = product(amounts("consumable"), f.get("productId"));
        if (f.get("transactionReceipt") == null) throw new Fail(INVALID, "レシートがありません");
        int added = i(p, "point") + i(p, "bonus");
        a.points += added;
        st.history(a, "ポイント購入", added, now(180 * 1440));
        Map<String, String> r = with(f, "userId", a.userId);
        r.put("route", "pay/consumable");
        st.receipts.add(r);
        JsonObject o = ok();
        o.addProperty("point", added);
        o.addProperty("totalPoint", a.points);
        return o;
    }

    // ---- photos, yells ----

    private JsonObject photoFeed(Map<String, String> f) {
        Account a = me(f);
        List<JsonObject> photos = new ArrayList<>(a.photos);
        photos.sort(num(f, "sort") == 2 ? Comparator.comparing((JsonObject p) -> str(p, "name"))
                : Comparator.comparing((JsonObject p) -> str(p, "time")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : page(photos, num(f, "page"))) {
            JsonObject o = p.deepCopy();
            int id = i(p, "id");
            o.add("media", st.uploads.containsKey("upload-" + id) ? upload(id) : st.media("photo" + id, id));
            out.add(o);
        }
        return items(array(out));
    }

    private JsonObject upload(int id) {
        JsonObject m = st.media("upload" + id, id);
        m.addProperty("url", st.mediaBase + "/upload-" + id);
        return m;
    }

    private JsonObject yellFeed(Map<String, String> f) {
        Account a = me(f);
        Integer liveId = optInt(st.schedule(num(f, "manageId")), "liveId");
        List<JsonObject> out = new ArrayList<>();
        for (int n = st.yells.size() - 1; n >= 0; n--) {
            JsonObject y = st.yells.get(n);
            if (!Integer.valueOf(i(y, "liveId")).equals(liveId) || a.blocks.contains(i(y, "userId"))) continue;
            JsonObject o = new JsonObject();
            for (String k : List.of("id", "liveId", "comment")) o.add(k, y.get(k));
            o.add("profile", st.profile(i(y, "userId"), a));
            out.add(o);
        }
        return items(array(out));
    }

    private JsonObject yellEdit(Map<String, String> f) {
        Account a = me(f);
        int liveId = num(f, "liveId");
        st.scheduleByLive(liveId);
        JsonObject mine = st.yells.stream().filter(y -> i(y, "liveId") == liveId && i(y, "userId") == a.userId).findFirst().orElse(null);
        if (flag(f, "deleteFlag")) {
            if (mine == null) throw new Fail(NO_DATA, "エールが見つかりません");
            st.yells.remove(mine);
            return ok();
        }
        String comment = f.get("comment");
        if (comment == null || comment.isBlank()) throw new Fail(INVALID, "コメントを入力してください");
        if (mine == null) {
            mine = new JsonObject();
            mine.addProperty("id", st.nextId++);
            mine.addProperty("liveId", liveId);
            mine.addProperty("userId", a.userId);
            st.yells.add(mine);
        }
        mine.addProperty("comment", comment);
        return ok();
    }
}
