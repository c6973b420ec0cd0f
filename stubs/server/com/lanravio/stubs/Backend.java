// Stand-in for the app's own backend (service.example, api.service.example, api.*shop.example /v1/...): users, coins, orders, feeds, tasks, wheel, slots, leaderboard and payments (unpaid unless a test accepts them) in memory.
package com.lanravio.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanravio.stubs.StubServers.Req;
import com.lanravio.stubs.StubServers.Res;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class Backend {
    private static final Set<String> CLIENT_KEYS = new HashSet<>(Arrays.asList(
            "deviceId", "locale", "vn", "bundleId", "ts", "bundleSource", "aaid", "env", "versionCode"));
    /** The nine pay lines of the slot machine as the rows (0 top .. 2 bottom) they cross on reels 1-5. */
    private static final String[] LINES = {"00000", "11111", "22222", "01210", "21012", "10001", "12221", "00122", "22100"};

    final JsonObject data;
    private final JsonObject rules;
    final JsonObject settings;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, JsonObject> payments = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private String week;
    private int seq;

    static final class User {
        String id;
        String deviceId;
        String inviting;
        String invited;
        String username = "";
        String gender = "";
        String birthday = "";
        String email;
        String tiktok;
        String tiktokPic = "";
        JsonObject ins;
        int coins;
        int invites;
        boolean fresh = true;
        boolean rated;
        boolean profileDone;
        boolean loginCoin;
        boolean freeViewsUsed;
        boolean freeSpin;
        boolean iapSpin;
        int checkDays;
        LocalDate checkDate;
        LocalDate adSpinDay;
        int adSpins;
        int freeTimes;
        String freeToken = "";
        final Set<String> done = new HashSet<>();
        final Set<String> tokens = new HashSet<>();
        final Set<String> subscriptions = new HashSet<>();
        final Deque<Long> follows = new ArrayDeque<>();
        final Map<String, int[]> weeks = new HashMap<>();
        final List<JsonObject> withdraws = new ArrayList<>();
    }

    static final class Order {
        String id;
        User owner;
        String tag;
        String source;
        String type;
        int total;
        int count;
        int coins;
        long created;
        long updated;
        JsonObject offer;
        JsonObject media;
        final Set<String> doneBy = new HashSet<>();
        /** The TikTok names whose follows were credited for this order, and those of them already paid back after an unfollow. */
        final Set<String> followers = new HashSet<>();
        final Set<String> refunded = new HashSet<>();
    }

    Backend(JsonObject data) {
        this.data = data;
        rules = data.getAsJsonObject("rules");
        settings = data.getAsJsonObject("settings");
        rollWeek();
        for (JsonElement e : data.getAsJsonArray("seed")) {
            JsonObject s = e.getAsJsonObject();
            User u = user(s.get("deviceId").getAsString());
            u.coins = s.get("coins").getAsInt();
            u.tiktok = s.get("tiktok").getAsString();
            u.tiktokPic = "https://www.tiktok.com/avatar/" + u.tiktok + ".png";
            u.username = u.tiktok;
            for (JsonElement o : s.getAsJsonArray("orders")) {
                JsonObject m = media(StubServers.tiktok.find(u.tiktok));
                buy(u, o.getAsJsonObject().get("offer_id").getAsString(), o.getAsJsonObject().get("source").getAsString(), o.getAsJsonObject().get("tag").getAsString(), m);
            }
        }
    }

    Res handle(Req r) {
        if (!signed(r)) {
            return Res.json(401, fail(401, "Invalid signature"));
        }
        if (r.p("deviceId").isEmpty()) {
            return Res.json(400, fail(400, "Missing deviceId"));
        }
        rollWeek();
        User u = user(r.p("deviceId"));
        switch (r.path) {
            case "/v1/app/settings":
                return ok(settings(u));
            case "/v1/app/newSettings":
                return ok(data.get("newSettings"));
            case "/v1/user/coins": {
                int owed = unfollowed(u);
                u.coins += owed;
                JsonObject c = new JsonObject();
                c.addProperty("coins", u.coins);
                c.addProperty("unfollowRewardCoins", owed);
                return ok(c);
            }
            case "/v1/feed/init":
            case "/v1/feed/list":
            case "/v1/feed/more":
                return ok(feed(u, r.p("tag"), r.p("lastId")));
            case "/v1/feed/feedback":
                return feedback(u, r);
            case "/v1/buy/view": {
                JsonObject offer = offer(r.p("offerId"));
                if (offer == null || !"coin".equals(str(offer, "type")) || str(offer, "offer_id").isEmpty()) {
                    return err(400, "This offer cannot be bought with coins");
                }
                if (u.coins < offer.get("coins").getAsInt()) {
                    return err(400, "Not enough coins: this offer costs " + offer.get("coins").getAsInt() + " coins and you have " + u.coins);
                }
                Order o = buy(u, r.p("offerId"), r.p("source"), r.p("tag"), r.obj("media"));
                return ok("Order placed: " + o.total + " " + o.type + "s for @" + str(o.media, "user_name"));
            }
            case "/v1/task/freeViews": {
                if (u.freeViewsUsed) {
                    return err(400, "You have already claimed your free followers");
                }
                for (JsonElement e : settings.getAsJsonArray("view_offers")) {
                    if ("coin".equals(str(e.getAsJsonObject(), "type")) && str(e.getAsJsonObject(), "offer_id").isEmpty()) {
                        u.freeViewsUsed = true;
                        Order o = order(u, e.getAsJsonObject(), r.p("source"), r.p("tag"), r.obj("media"));
                        return ok("Free order placed: " + o.total + " " + o.type + "s");
                    }
                }
                return err(400, "There is no free offer");
            }
            case "/v1/task/checkIn":
                return checkIn(u);
            case "/v1/task/checkInProgress": {
                JsonObject p = new JsonObject();
                LocalDate today = today();
                boolean streak = u.checkDate != null && !u.checkDate.isBefore(today.minusDays(1));
                p.addProperty("days", streak ? u.checkDays : 0);
                p.addProperty("countdown", today.equals(u.checkDate) ? (int) ((startOf(today.plusDays(1)) - StubServers.now()) / 1000) : 0);
                return ok(p);
            }
            case "/v1/task/loginCoin":
                return once(u, "loginCoin", rules.get("login_coin").getAsInt(), "Login reward");
            case "/v1/task/rateUs":
                return once(u, "rate", settings.getAsJsonObject("rate_task").get("reward").getAsInt(), "Thanks for rating us");
            case "/v1/task/share": {
                JsonObject t = find(settings.getAsJsonArray("share_task"), "source", r.p("source"));
                return t == null ? err(400, "Unknown share task")
                        : once(u, "share:" + r.p("source") + ":" + today(), t.get("reward").getAsInt(), "Thanks for sharing");
            }
            case "/v1/task/customAd": {
                JsonObject t = find(settings.getAsJsonArray("custom_ad_tasks"), "id", r.p("id"));
                return t == null ? err(400, "Unknown task") : once(u, "ad:" + r.p("id"), t.get("reward").getAsInt(), str(t, "title") + " done");
            }
            case "/v1/task/feedShare":
                return findOrder(r.p("_id")) == null ? err(404, "This post no longer exists")
                        : once(u, "feedShare:" + r.p("_id"), rules.get("feed_share_reward").getAsInt(), "Thanks for sharing");
            case "/v1/task/ad":
                return "success".equals(r.p("result")) || "1".equals(r.p("result"))
                        ? once(u, "adTask:" + r.p("adId"), settings.getAsJsonObject("ad_task").get("reward").getAsInt(), "Video reward")
                        : err(400, "The video was not watched to the end");
            case "/v1/turntable/ad":
                u.freeSpin = true;
                return ok("You got a free spin");
            case "/v1/turntable/state": {
                JsonObject s = new JsonObject();
                s.addProperty("type", u.iapSpin ? "iap" : "coin");
                s.addProperty("state", u.iapSpin || u.freeSpin ? "on" : "off");
                return ok(s);
            }
            case "/v1/turntable/end":
                return spin(u, r.p("type"));
            case "/v1/tiger/roll":
                return tiger(u, r.json.has("bet") ? r.json.get("bet").getAsInt() : 0, r.json.has("line") ? r.json.get("line").getAsInt() : 0, r.p("token"));
            case "/v1/paypal/view":
            case "/v1/paypal/commodity":
            case "/v1/paypal/coin":
            case "/v1/paypal/turntable": {
                JsonObject pay = new JsonObject();
                String token = "EC-" + (++seq) + Long.toString(random.nextLong() & 0xffffffL, 36).toUpperCase();
                pay.addProperty("token", token);
                pay.addProperty("kind", r.path.substring("/v1/paypal/".length()));
                pay.addProperty("offerId", r.p("offerId"));
                pay.addProperty("deviceId", u.deviceId);
                pay.addProperty("returnHost", r.host);
                pay.addProperty("state", "unpaid");
                pay.add("order", r.json);
                payments.put(token, pay);
                return Res.redirect("https://www.paypal.com/checkoutnow?token=" + token);
            }
            case "/v1/gp/callback":
                if (StubServers.paymentsAccepted && !r.p("data").isEmpty()) {
                    return deliver(u, r.p("offerId"), r.obj("viewRequest"), 1);
                }
                return err(402, "Payment not completed: the purchase could not be verified");
            case "/v1/gp/views":
            case "/v1/gp/coins":
            case "/v1/stripe/paymentIntent":
            case "/v1/stripe/callback":
            case "/v1/paypal/checkouts":
            case "/v1/paypal/token":
                return err(402, "Payment not completed: the purchase could not be verified");
            case "/v1/user/info":
                return profile(u, r);
            case "/v1/user/addToken":
                u.tokens.add(r.p("token"));
                return ok("ok");
            case "/v1/user/removeToken":
                u.tokens.remove(r.p("token"));
                return ok("ok");
            case "/v1/user/invite":
                return invite(u, r.p("inviteCode"));
            case "/v1/user/email":
                if (!r.p("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    return err(400, "Invalid e-mail address");
                }
                u.email = r.p("email");
                return ok("E-mail bound");
            case "/v1/log/feedback":
                if (r.p("content").trim().isEmpty()) {
                    return err(400, "Please describe your problem");
                }
                r.json.addProperty("deviceId", u.deviceId);
                feedback.add(r.json);
                return ok("Thanks, we received your message");
            case "/v1/log/report":
                return Res.json(200, "ok");
            case "/v1/order/list":
                return ok(orders(u, r.p("status")));
            case "/v1/leaderboard/contributor":
                return envelope(board(u, true));
            case "/v1/leaderboard/popular":
                return envelope(board(u, false));
            case "/v1/leaderboard/withdraw":
                for (JsonObject w : u.withdraws) {
                    if ("withdraw".equals(str(w, "state"))) {
                        w.addProperty("state", "pending");
                        w.addProperty("account", r.p("account"));
                        w.addProperty("updatedat", StubServers.now());
                        return ok("Your withdrawal of " + str(w, "currency") + " is being processed");
                    }
                }
                return err(400, "You have no prize to withdraw");
            case "/v1/leaderboard/withdrawRecord":
                return envelope(page(u.withdraws, r.p("lastId")));
            case "/v1/tiktok/userInfo":
                u.tiktok = r.p("username");
                u.tiktokPic = r.p("profile_pic_url");
                return ok("ok");
            case "/v1/ins/userInfo":
                u.ins = r.json;
                return ok("ok");
            case "/v1/ins/silentFollowList": {
                JsonArray list = new JsonArray();
                for (JsonElement e : StubServers.social.instagramUsers()) {
                    JsonObject s = e.getAsJsonObject();
                    if (!str(s, "id").equals(r.p("pk")) && list.size() < Math.max(1, r.json.has("count") ? r.json.get("count").getAsInt() : 10)) {
                        JsonObject b = new JsonObject();
                        b.addProperty("avatar", "https://i.instagram.com/avatar/" + str(s, "username") + ".png");
                        b.addProperty("userName", str(s, "username"));
                        b.addProperty("isChecked", true);
                        b.addProperty("pk", str(s, "id"));
                        list.add(b);
                    }
                }
                return ok(list);
            }
            case "/v1/ins/initFinish":
                return ok("ok");
            default:
                return err(404, "No such endpoint: " + r.path);
        }
    }

    /**
     * Mirrors SignUtil.sign: each newSign is the MD5 of the sorted key=value pairs before it (plus
     * form fields), or of only the nine client parameters for hand-built URLs.
     */
    private static boolean signed(Req r) {
        boolean any = false;
        Map<String, String> before = new TreeMap<>();
        for (String[] p : r.query) {
            if (p[0].equals("newSign")) {
                Map<String, String> all = new TreeMap<>(before);
                all.putAll(r.form);
                Map<String, String> nine = new TreeMap<>(before);
                nine.keySet().retainAll(CLIENT_KEYS);
                if (!p[1].equalsIgnoreCase(md5(all)) && !p[1].equalsIgnoreCase(md5(nine))) {
                    return false;
                }
                any = true;
            }
            before.put(p[0], p[1]);
        }
        return any;
    }

    private static String md5(Map<String, String> m) {
        StringBuilder sb = new StringBuilder();
        m.forEach((k, v) -> sb.append(sb.length() > 0 ? "&" : "").append(k).append('=').append(v));
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private User user(String deviceId) {
        return users.computeIfAbsent(deviceId, d -> {
            User u = new User();
            u.id = "u" + (users.size() + 1);
            u.deviceId = d;
            u.coins = rules.get("start_coins").getAsInt();
            String code;
            do {
                code = Long.toString(random.nextLong() & 0x7fffffffL, 36).toUpperCase();
            } while (code.length() < 5 || inviter(code) != null);
            u.inviting = code;
            return u;
        });
    }

    private User inviter(String code) {
        for (User u : users.values()) {
            if (u.inviting != null && u.inviting.equalsIgnoreCase(code)) {
                return u;
            }
        }
        return null;
    }

    JsonObject payment(String token) {
        return payments.get(token);
    }

    private JsonObject settings(User u) {
        JsonObject s = settings.deepCopy();
        s.add("user", userJson(u));
        s.addProperty("ifBindEmail", u.email != null);
        s.addProperty("guide", !u.fresh);
        u.fresh = false;
        return s;
    }

    private JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", u.id);
        o.addProperty("username", u.username);
        o.addProperty("gender", u.gender);
        o.addProperty("birthday", u.birthday);
        o.addProperty("coins", u.coins);
        o.addProperty("is_new", u.fresh);
        o.addProperty("is_new_login", !u.loginCoin);
        o.addProperty("invitedCode", u.invited == null ? "" : u.invited);
        o.addProperty("invitingCode", u.inviting);
        o.addProperty("is_finish_profile", u.profileDone);
        o.addProperty("is_rated", u.rated);
        return o;
    }

    private JsonObject offer(String offerId) {
        return offerId.isEmpty() ? null : find(settings.getAsJsonArray("view_offers"), "offer_id", offerId);
    }

    private Order buy(User u, String offerId, String source, String tag, JsonObject media) {
        JsonObject offer = offer(offerId);
        u.coins -= offer.get("coins").getAsInt();
        return order(u, offer, source, tag, media);
    }

    private Order order(User u, JsonObject offer, String source, String tag, JsonObject media) {
        Order o = new Order();
        o.id = "o" + (++seq);
        o.owner = u;
        o.offer = offer;
        o.source = source.isEmpty() ? "tiktok_app" : source;
        o.type = o.source.contains("like") ? "like" : "follow";
        o.tag = tag.isEmpty() ? "TikTok_Popular" : tag;
        o.total = offer.has(o.type) && offer.get(o.type).getAsInt() > 0 ? offer.get(o.type).getAsInt() : offer.get("effect").getAsInt();
        o.coins = rules.get(o.type + "_reward").getAsInt();
        o.media = media;
        o.created = o.updated = StubServers.now();
        orders.add(o);
        return o;
    }

    /** A PayPal checkout approved on the PayPal stand-in: its offer is delivered to the buyer once. */
    Res approve(JsonObject pay) {
        if ("paid".equals(str(pay, "state"))) {
            return ok("Already paid");
        }
        JsonObject order = pay.getAsJsonObject("order");
        Res res = deliver(users.get(str(pay, "deviceId")), str(pay, "offerId"), order, order.has("count") ? order.get("count").getAsInt() : 1);
        if (res.status == 200) {
            pay.addProperty("state", "paid");
        }
        return res;
    }

    /** Does the work that a paid offer of the settings buys: the order for the media, the offer's coins, a paid spin or the subscription. */
    private Res deliver(User u, String offerId, JsonObject request, int count) {
        JsonObject offer = offer(offerId) != null ? offer(offerId) : find(settings.getAsJsonArray("commodities"), "offerId", offerId);
        if (offer != null) {
            Order o = order(u, offer, str(request, "source"), str(request, "tag"), request.has("media") && request.get("media").isJsonObject() ? request.getAsJsonObject("media") : new JsonObject());
            o.total *= Math.max(1, count);
            return ok("Order placed: " + o.total + " " + o.type + "s for @" + str(o.media, "user_name"));
        }
        JsonObject coins = find(settings.getAsJsonArray("coin_offers"), "offer_id", offerId);
        if (coins != null) {
            int added = coins.get("effect").getAsInt() * Math.max(1, count);
            u.coins += added;
            return ok("+" + added + " coins");
        }
        if (offerId.equals(str(settings.getAsJsonObject("turntable_task").getAsJsonObject("iap"), "offerId"))) {
            u.iapSpin = true;
            return ok("Your paid spin is ready");
        }
        if (offerId.startsWith("iap.subscription.")) {
            u.subscriptions.add(offerId);
            return ok("Subscribed: " + offerId);
        }
        return err(400, "Unknown offer: " + offerId);
    }

    /** The coins of the follows credited to u's orders that no longer hold on TikTok, each paid back once. */
    private int unfollowed(User u) {
        int owed = 0;
        for (Order o : orders) {
            for (String follower : o.followers) {
                if (o.owner == u && !o.refunded.contains(follower) && !StubServers.tiktok.follows(follower, str(o.media, "user_name"))) {
                    o.refunded.add(follower);
                    owed += o.coins;
                }
            }
        }
        return owed;
    }

    private Order findOrder(String id) {
        for (Order o : orders) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    private JsonArray feed(User u, String tag, String lastId) {
        JsonArray list = new JsonArray();
        boolean after = lastId.isEmpty();
        String popular = settings.getAsJsonArray("tags").get(0).getAsString();
        for (Order o : orders) {
            if (!after) {
                after = o.id.equals(lastId);
                continue;
            }
            if (o.owner != u && o.count < o.total && !o.doneBy.contains(u.id) && (tag.isEmpty() || tag.equals(popular) || tag.equals(o.tag))
                    && list.size() < rules.get("feed_page").getAsInt()) {
                list.add(feedTask(o));
            }
        }
        return list;
    }

    private JsonObject feedTask(Order o) {
        JsonObject f = new JsonObject();
        f.addProperty("_id", o.id);
        f.addProperty("isPosted", false);
        f.addProperty("slient", false);
        f.addProperty("count", o.count);
        f.addProperty("total", o.total);
        f.addProperty("tag", o.tag);
        f.addProperty("source", o.source);
        f.addProperty("bundleId", "com.lanravio.service");
        f.addProperty("type", o.type);
        f.addProperty("deviceId", o.owner.deviceId);
        f.addProperty("createdAt", Instant.ofEpochMilli(o.created).toString());
        f.addProperty("updatedAt", Instant.ofEpochMilli(o.updated).toString());
        f.addProperty("coins", o.coins);
        f.addProperty("feedUrl", str(o.media, "id"));
        f.addProperty("postUrl", str(o.media, "postUrl"));
        f.add("media", o.media);
        return f;
    }

    private static JsonObject media(JsonObject tiktokUser) {
        JsonObject m = new JsonObject();
        m.addProperty("id", "https://www.tiktok.com/@" + TikTok.name(tiktokUser));
        m.addProperty("page_url", "https://www.tiktok.com/@" + TikTok.name(tiktokUser));
        m.addProperty("picture", TikTok.avatar(tiktokUser));
        m.addProperty("user_id", tiktokUser.get("id").getAsString());
        m.addProperty("user_name", TikTok.name(tiktokUser));
        m.addProperty("followerCount", tiktokUser.get("followerCount").getAsString());
        m.addProperty("likeCount", "0");
        return m;
    }

    private Res feedback(User u, Req r) {
        Order o = findOrder(r.p("_id"));
        if (o == null) {
            return err(404, "This task no longer exists");
        }
        if (o.owner == u) {
            return err(400, "This is your own order");
        }
        if (o.doneBy.contains(u.id)) {
            return err(400, "You have already done this task");
        }
        if (o.count >= o.total) {
            return err(400, "This task is already complete");
        }
        if (o.type.equals("follow")) {
            long now = StubServers.now();
            long window = rules.get("follow_window_seconds").getAsLong() * 1000;
            while (!u.follows.isEmpty() && u.follows.peekFirst() <= now - window) {
                u.follows.pollFirst();
            }
            if (u.follows.size() >= rules.get("follow_limit").getAsInt()) {
                long wait = (u.follows.peekFirst() + window - now + 999) / 1000;
                return Res.json(429, fail(429, String.format("%-36s", "You have reached the follow limit.") + wait + "s"
                        + "\nFollow more users when the countdown ends to keep earning coins."));
            }
            if (o.source.startsWith("tiktok")) {
                JsonObject me = StubServers.tiktok.find(r.p("pk"));
                String follower = me != null ? TikTok.name(me) : u.tiktok;
                if (follower == null || !StubServers.tiktok.follows(follower, str(o.media, "user_name"))) {
                    return err(400, "We can't see your follow of @" + str(o.media, "user_name") + " on TikTok yet");
                }
                o.followers.add(follower);
            }
            u.follows.addLast(now);
        }
        o.count++;
        o.updated = StubServers.now();
        o.doneBy.add(u.id);
        u.coins += o.coins;
        int k = o.type.equals("follow") ? 0 : 1;
        counters(u, week)[k]++;
        counters(o.owner, week)[2 + k]++;
        return ok("+" + o.coins + " coins");
    }

    private Res checkIn(User u) {
        LocalDate today = today();
        if (today.equals(u.checkDate)) {
            return err(400, "You have already checked in today");
        }
        JsonArray rewards = settings.getAsJsonArray("checkin_rewards");
        boolean streak = today.minusDays(1).equals(u.checkDate) && u.checkDays < rewards.size();
        u.checkDays = streak ? u.checkDays + 1 : 1;
        u.checkDate = today;
        int reward = rewards.get(u.checkDays - 1).getAsJsonObject().get("reward").getAsInt();
        u.coins += reward;
        return ok("Day " + u.checkDays + " check-in: +" + reward + " coins");
    }

    private Res once(User u, String key, int reward, String text) {
        boolean first = key.equals("rate") ? !u.rated : key.equals("loginCoin") ? !u.loginCoin : u.done.add(key);
        if (!first) {
            return err(400, "You have already received this reward");
        }
        u.rated |= key.equals("rate");
        u.loginCoin |= key.equals("loginCoin");
        u.coins += reward;
        return ok(text + ": +" + reward + " coins");
    }

    private Res profile(User u, Req r) {
        if (!r.p("username").isEmpty()) {
            u.username = r.p("username");
        }
        if (!r.p("gender").isEmpty()) {
            u.gender = r.p("gender");
        }
        if (!r.p("birthday").isEmpty()) {
            u.birthday = r.p("birthday");
        }
        if (!u.profileDone && !u.username.isEmpty() && !u.gender.isEmpty() && !u.birthday.isEmpty()) {
            u.profileDone = true;
            int reward = settings.getAsJsonObject("finish_profile_task").get("reward").getAsInt();
            u.coins += reward;
            return ok("Profile complete: +" + reward + " coins");
        }
        return ok("Profile saved");
    }

    private Res invite(User u, String code) {
        User from = inviter(code);
        if (from == null || from == u) {
            return err(400, "Invalid invite code");
        }
        if (u.invited != null) {
            return err(400, "You have already used an invite code");
        }
        JsonObject task = settings.getAsJsonObject("invite_task");
        if (from.invites >= task.get("limit").getAsInt()) {
            return err(400, "This invite code has been used too often");
        }
        int reward = task.get("reward").getAsInt();
        u.invited = from.inviting;
        from.invites++;
        from.coins += reward;
        u.coins += reward;
        return ok("Invite accepted: +" + reward + " coins");
    }

    private Res spin(User u, String type) {
        JsonObject task = settings.getAsJsonObject("turntable_task");
        if (type.equals("iap")) {
            if (!u.iapSpin) {
                return err(400, "Buy a spin first");
            }
            u.iapSpin = false;
        } else if (type.equals("ad")) {
            if (!today().equals(u.adSpinDay)) {
                u.adSpinDay = today();
                u.adSpins = 0;
            }
            if (u.adSpins >= rules.get("ad_spins_per_day").getAsInt()) {
                return err(400, "No free spins left today");
            }
            u.adSpins++;
            u.freeSpin = false;
        } else {
            int cost = task.getAsJsonObject("coin").get("effect").getAsInt();
            if (u.coins < cost) {
                return err(400, "Not enough coins to spin");
            }
            u.coins -= cost;
        }
        JsonArray prizes = task.getAsJsonObject(type.equals("iap") ? "iap" : "coin").getAsJsonArray("turntable");
        int index = random.nextInt(prizes.size());
        JsonObject prize = prizes.get(index).getAsJsonObject();
        int won = "coin".equals(str(prize, "type")) ? prize.get("count").getAsInt() : 0;
        u.coins += won;
        JsonObject res = new JsonObject();
        res.addProperty("index", index);
        res.addProperty("description", won > 0 ? "You won " + won + " coins" : "No prize this time");
        return ok(res);
    }

    private Res tiger(User u, int bet, int line, String token) {
        JsonObject cfg = rules.getAsJsonObject("tiger");
        JsonObject d = new JsonObject();
        if (bet <= 0 || line < 1 || line > LINES.length) {
            return err(400, "Invalid bet");
        }
        boolean free = !token.isEmpty() && token.equals(u.freeToken) && u.freeTimes > 0;
        if (free) {
            u.freeTimes--;
        } else if (u.coins < bet * line) {
            d.addProperty("insufficient", true);
            JsonObject o = fail(400, "Not enough coins");
            o.addProperty("message", "Not enough coins");
            o.add("data", d);
            return Res.json(400, o);
        } else {
            u.coins -= bet * line;
        }
        JsonArray symbols = cfg.getAsJsonArray("symbols");
        String[] grid = new String[15];
        JsonArray results = new JsonArray();
        JsonArray scatter = new JsonArray();
        for (int i = 0; i < 15; i++) {
            grid[i] = symbols.get(random.nextInt(symbols.size())).getAsString();
            results.add(grid[i]);
            if (grid[i].equals(cfg.get("free").getAsString())) {
                scatter.add(i);
            }
        }
        int total = 0;
        JsonArray lucky = new JsonArray();
        for (int l = 0; l < line; l++) {
            int[] idx = new int[5];
            for (int reel = 0; reel < 5; reel++) {
                idx[reel] = (2 - (LINES[l].charAt(reel) - '0')) * 5 + reel;
            }
            int n = 1;
            while (n < 5 && grid[idx[n]].equals(grid[idx[0]])) {
                n++;
            }
            JsonArray pays = cfg.getAsJsonObject("pays").getAsJsonArray(grid[idx[0]]);
            if (n >= 3 && pays != null) {
                int award = bet * pays.get(n - 3).getAsInt();
                total += award;
                StringBuilder s = new StringBuilder();
                for (int i = 0; i < n; i++) {
                    s.append(i > 0 ? " " : "").append(idx[i]);
                }
                JsonObject ll = new JsonObject();
                ll.addProperty("luckyElementsIndex", s.toString());
                ll.addProperty("lineNum", l);
                ll.addProperty("awards", award);
                lucky.add(ll);
            }
        }
        if (scatter.size() >= 3) {
            u.freeTimes += cfg.get("free_spins").getAsInt();
            u.freeToken = Long.toString(random.nextLong() & Long.MAX_VALUE, 36);
        }
        u.coins += total;
        d.addProperty("insufficient", false);
        d.addProperty("freeToken", u.freeTimes > 0 ? u.freeToken : "");
        d.addProperty("freeTimes", u.freeTimes);
        d.addProperty("totalAwards", total);
        d.add("results", results);
        d.add("luckyLines", lucky);
        d.add("freeSpinIndexes", scatter.size() >= 3 ? scatter : new JsonArray());
        return envelope(d);
    }

    private JsonArray orders(User u, String status) {
        JsonArray list = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            String state = o.count >= o.total ? "Completed" : "Processing";
            if (o.owner == u && (status.isEmpty() || status.equals("All") || status.equals(state))) {
                JsonObject j = new JsonObject();
                j.add("viewOffer", o.offer);
                j.addProperty("remainingCount", o.total - o.count);
                j.addProperty("orderStatus", state);
                list.add(j);
            }
        }
        return list;
    }

    private static LocalDate today() {
        return LocalDate.ofInstant(Instant.ofEpochMilli(StubServers.now()), ZoneOffset.UTC);
    }

    private static long startOf(LocalDate day) {
        return day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    private static String weekOf(LocalDate day) {
        return day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).toString();
    }

    /** Closes the leaderboard week once the clock passes into the next: the top contributors get a prize to withdraw. */
    void rollWeek() {
        String now = weekOf(today());
        if (week != null && !week.equals(now)) {
            JsonArray prizes = rules.getAsJsonArray("leaderboard_prizes");
            List<User> top = ranking(week, true);
            for (int i = 0; i < top.size() && i < prizes.size(); i++) {
                User u = top.get(i);
                JsonObject w = new JsonObject();
                w.addProperty("_id", "w" + (++seq));
                w.addProperty("createdat", StubServers.now());
                w.addProperty("updatedat", StubServers.now());
                w.addProperty("currency", prizes.get(i).getAsString());
                w.addProperty("leaderboardId", week);
                w.addProperty("profile_pic_url", u.tiktokPic);
                w.addProperty("state", "withdraw");
                w.addProperty("type", "leaderboard");
                w.addProperty("username", name(u));
                u.withdraws.add(0, w);
            }
        }
        week = now;
    }

    private int[] counters(User u, String wk) {
        return u.weeks.computeIfAbsent(wk, k -> new int[4]);
    }

    private List<User> ranking(String wk, boolean contributor) {
        int base = contributor ? 0 : 2;
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            if (counters(u, wk)[base] + counters(u, wk)[base + 1] > 0) {
                list.add(u);
            }
        }
        list.sort(Comparator.comparingInt((User u) -> -counters(u, wk)[base]).thenComparingInt(u -> -counters(u, wk)[base + 1]));
        return list;
    }

    private JsonObject rank(User u, String wk, boolean contributor, List<User> ranking) {
        int base = contributor ? 0 : 2;
        int no = ranking.indexOf(u) + 1;
        JsonObject o = new JsonObject();
        o.addProperty("no", no);
        o.addProperty("username", name(u));
        o.addProperty("profile_pic_url", u.tiktokPic);
        o.addProperty("followCount", counters(u, wk)[base]);
        o.addProperty("likeCount", counters(u, wk)[base + 1]);
        JsonArray prizes = rules.getAsJsonArray("leaderboard_prizes");
        if (contributor) {
            o.addProperty("withdraw", no > 0 && no <= prizes.size() ? prizes.get(no - 1).getAsString() : "");
        }
        return o;
    }

    private JsonObject board(User u, boolean contributor) {
        String last = weekOf(LocalDate.parse(week).minusDays(7));
        List<User> now = ranking(week, contributor);
        JsonObject d = new JsonObject();
        d.addProperty("deadline", startOf(LocalDate.parse(week).plusDays(7)) - StubServers.now());
        d.add("thisWeek", rank(u, week, contributor, now));
        d.add("lastWeek", rank(u, last, contributor, ranking(last, contributor)));
        if (contributor) {
            d.add("user", userJson(u));
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < now.size() && i < 50; i++) {
            list.add(rank(now.get(i), week, contributor, now));
        }
        d.add("ranking", list);
        return d;
    }

    private static String name(User u) {
        return !u.username.isEmpty() ? u.username : u.tiktok != null ? u.tiktok : "user " + u.id;
    }

    private JsonArray page(List<JsonObject> rows, String lastId) {
        JsonArray list = new JsonArray();
        boolean after = lastId.isEmpty();
        for (JsonObject w : rows) {
            if (after && list.size() < 10) {
                list.add(w);
            }
            after |= str(w, "_id").equals(lastId);
        }
        return list;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static Res err(int status, String msg) {
        return Res.json(status, fail(status, msg));
    }

    private static Res ok(Object data) {
        JsonObject o = fail(200, "ok");
        o.add("data", StubServers.GSON.toJsonTree(data));
        return Res.json(200, o);
    }

    /** The envelope of TigerRes, Contributor, Popular and Withdraw: code, now, version, message, data. */
    private static Res envelope(JsonElement data) {
        JsonObject o = fail(200, "ok");
        o.addProperty("message", "ok");
        o.addProperty("now", Instant.ofEpochMilli(StubServers.now()).toString());
        o.addProperty("version", "1.0.5");
        o.add("data", data);
        return Res.json(200, o);
    }
}
