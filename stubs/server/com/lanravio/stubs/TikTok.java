// Stand-in for TikTok's web profile pages (www.tiktok.com/@user, __NEXT_DATA__ JSON) with a follow store; POST /api/follow and /api/unfollow play a user following or unfollowing another in the TikTok app.
package com.lanravio.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanravio.stubs.StubServers.Req;
import com.lanravio.stubs.StubServers.Res;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

final class TikTok {
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Set<String> follows = new HashSet<>();

    TikTok(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            users.put(e.getAsJsonObject().get("uniqueId").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("follows")) {
            follow(e.getAsJsonArray().get(0).getAsString(), e.getAsJsonArray().get(1).getAsString());
        }
    }

    /** A user by unique id (the @name) or by numeric id. */
    JsonObject find(String idOrName) {
        if (idOrName == null) {
            return null;
        }
        JsonObject u = users.get(idOrName.replaceFirst("^@", ""));
        if (u != null) {
            return u;
        }
        for (JsonObject o : users.values()) {
            if (o.get("id").getAsString().equals(idOrName)) {
                return o;
            }
        }
        return null;
    }

    boolean follows(String follower, String followee) {
        JsonObject a = find(follower);
        JsonObject b = find(followee);
        return a != null && b != null && follows.contains(name(a) + ">" + name(b));
    }

    /** Returns null when done, otherwise why not. */
    String follow(String follower, String followee) {
        JsonObject a = find(follower);
        JsonObject b = find(followee);
        if (a == null || b == null) {
            return "No such TikTok user";
        }
        if (a == b) {
            return "A user cannot follow themselves";
        }
        if (!follows.add(name(a) + ">" + name(b))) {
            return "Already following";
        }
        add(a, "followingCount", 1);
        add(b, "followerCount", 1);
        return null;
    }

    /** Returns null when done, otherwise why not. */
    String unfollow(String follower, String followee) {
        JsonObject a = find(follower);
        JsonObject b = find(followee);
        if (a == null || b == null || !follows.remove(name(a) + ">" + name(b))) {
            return "Not following";
        }
        add(a, "followingCount", -1);
        add(b, "followerCount", -1);
        return null;
    }

    Res handle(Req r) {
        if ((r.path.equals("/api/follow") || r.path.equals("/api/unfollow")) && r.method.equals("POST")) {
            String err = r.path.equals("/api/follow") ? follow(r.p("follower"), r.p("followee")) : unfollow(r.p("follower"), r.p("followee"));
            JsonObject o = new JsonObject();
            o.addProperty("statusCode", err == null ? 0 : 1);
            o.addProperty("statusMsg", err == null ? "ok" : err);
            return Res.json(err == null ? 200 : 400, o);
        }
        if (!r.path.startsWith("/@")) {
            return Res.html(404, "<html><body>Not found</body></html>");
        }
        JsonObject pageProps = new JsonObject();
        JsonObject u = users.get(r.path.substring(2).replaceFirst("/$", ""));
        if (u == null) {
            pageProps.addProperty("serverCode", 404);
            pageProps.addProperty("statusCode", 10202);
        } else {
            pageProps.addProperty("serverCode", 200);
            pageProps.addProperty("statusCode", 0);
            pageProps.add("userInfo", userInfo(u));
            pageProps.add("userData", userData(u));
        }
        JsonObject props = new JsonObject();
        props.add("pageProps", pageProps);
        JsonObject next = new JsonObject();
        next.add("props", props);
        next.addProperty("page", "/@[uniqueId]");
        String title = u == null ? "Couldn't find this account" : Pages.esc(u.get("nickname").getAsString()) + " on TikTok";
        return Res.html(200, "<!DOCTYPE html><html><head><title>" + title + "</title></head><body>"
                + "<script id=\"__NEXT_DATA__\" type=\"application/json\">" + StubServers.GSON.toJson(next) + "</script></body></html>");
    }

    private static JsonObject userInfo(JsonObject u) {
        JsonObject user = new JsonObject();
        user.addProperty("id", u.get("id").getAsString());
        user.addProperty("uniqueId", name(u));
        user.addProperty("nickname", u.get("nickname").getAsString());
        user.addProperty("avatarThumb", avatar(u));
        user.addProperty("avatarMedium", avatar(u));
        user.addProperty("avatarLarger", avatar(u));
        user.addProperty("secUid", "sec-" + u.get("id").getAsString());
        user.addProperty("signature", u.get("signature").getAsString());
        user.addProperty("verified", u.get("verified").getAsBoolean());
        user.addProperty("secret", u.get("secret").getAsBoolean());
        user.addProperty("relation", 0);
        user.addProperty("openFavorite", false);
        JsonObject stats = new JsonObject();
        for (String k : new String[]{"followerCount", "followingCount", "videoCount", "diggCount"}) {
            stats.add(k, u.get(k));
        }
        stats.add("heart", u.get("heartCount"));
        stats.add("heartCount", u.get("heartCount"));
        JsonObject info = new JsonObject();
        info.add("user", user);
        info.add("stats", stats);
        return info;
    }

    private static JsonObject userData(JsonObject u) {
        JsonObject d = new JsonObject();
        d.addProperty("userId", u.get("id").getAsString());
        d.addProperty("uniqueId", name(u));
        d.addProperty("nickName", u.get("nickname").getAsString());
        d.addProperty("signature", u.get("signature").getAsString());
        d.addProperty("secUid", "sec-" + u.get("id").getAsString());
        d.addProperty("verified", u.get("verified").getAsBoolean());
        d.addProperty("isSecret", u.get("secret").getAsBoolean());
        d.addProperty("ftc", false);
        d.addProperty("openFavorite", false);
        d.addProperty("relation", 0);
        d.addProperty("heart", u.get("heartCount").getAsString());
        d.add("video", u.get("videoCount"));
        d.add("digg", u.get("diggCount"));
        d.add("following", u.get("followingCount"));
        d.add("fans", u.get("followerCount"));
        JsonArray covers = new JsonArray();
        covers.add("https://www.tiktok.com/cover/" + name(u) + ".png");
        d.add("covers", covers);
        d.add("coversMedium", covers);
        return d;
    }

    static String name(JsonObject u) {
        return u.get("uniqueId").getAsString();
    }

    static String avatar(JsonObject u) {
        return "https://www.tiktok.com/avatar/" + name(u) + ".png";
    }

    private static void add(JsonObject u, String key, int delta) {
        u.addProperty(key, u.get(key).getAsInt() + delta);
    }
}
