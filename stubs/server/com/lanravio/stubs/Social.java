// Stand-in for Instagram (i./api./www.instagram.com) and Facebook (www./graph.facebook.com): a sign-in that accepts a known user name, user info and recent media; not a rebuilt service.
package com.lanravio.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanravio.stubs.StubServers.Req;
import com.lanravio.stubs.StubServers.Res;

final class Social {
    private final JsonArray instagram;
    private final JsonArray facebook;

    Social(JsonObject seed) {
        instagram = seed.getAsJsonArray("instagram");
        facebook = seed.getAsJsonArray("facebook");
    }

    /** An Instagram or Facebook user whose id or user name is {@code key}. */
    static JsonObject find(JsonArray users, String key) {
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("id").getAsString().equals(key) || u.get("username").getAsString().equalsIgnoreCase(key)) {
                return u;
            }
        }
        return null;
    }

    JsonArray instagramUsers() {
        return instagram;
    }

    Res handle(Req r) {
        String[] seg = r.path.replaceAll("^/+|/+$", "").split("/");
        boolean fb = r.host.endsWith("facebook.com");
        if (seg[0].equals("accounts") || seg[0].equals("login") || seg[0].equals("dialog")) {
            return signIn(r, fb);
        }
        if (fb) {
            JsonObject u = find(facebook, seg[0].equals("me") ? token(r, "FB-") : seg[0]);
            if (u == null) {
                return Res.json(400, error("Unknown user or invalid access token"));
            }
            return Res.json(200, seg.length > 1 && seg[1].equals("posts") ? posts(u) : fbUser(u));
        }
        if (r.host.equals("i.instagram.com") && seg.length >= 5 && seg[4].equals("info")) {
            JsonObject u = find(instagram, seg[3]);
            JsonObject o = new JsonObject();
            o.addProperty("status", u == null ? "fail" : "ok");
            if (u == null) {
                o.addProperty("message", "User not found");
                return Res.json(404, o);
            }
            o.add("user", igUser(u));
            return Res.json(200, o);
        }
        if (r.host.equals("api.instagram.com") && r.path.endsWith("/media/recent")) {
            JsonObject u = find(instagram, token(r, "IG-"));
            return u == null ? Res.json(400, error("Invalid access token")) : Res.json(200, media(u));
        }
        JsonObject u = find(instagram, seg[0]);
        if (u == null) {
            return Res.html(404, "<html><body>Sorry, this page isn't available.</body></html>");
        }
        if (!r.p("__a").isEmpty()) {
            JsonObject g = new JsonObject();
            g.add("user", graphUser(u));
            JsonObject o = new JsonObject();
            o.add("graphql", g);
            return Res.json(200, o);
        }
        return Res.html(200, "<html><head><title>@" + Pages.esc(u.get("username").getAsString()) + " on Instagram</title></head><body><script type=\"application/json\" id=\"profile\">"
                + StubServers.GSON.toJson(graphUser(u)) + "</script></body></html>");
    }

    /** GET shows a form; POST with a known user name signs in and hands back an access token and session cookie. */
    private Res signIn(Req r, boolean fb) {
        if (!r.method.equals("POST")) {
            return Res.html(200, "<html><body><h2>" + (fb ? "Facebook" : "Instagram") + " sign-in (stand-in)</h2><form method=\"post\">"
                    + "<input name=\"username\"><button type=\"submit\">Log in</button></form></body></html>");
        }
        JsonObject u = find(fb ? facebook : instagram, r.p("username"));
        JsonObject o = new JsonObject();
        o.addProperty("authenticated", u != null);
        o.addProperty("user", u != null);
        if (u == null) {
            return Res.json(400, o);
        }
        String id = u.get("id").getAsString();
        o.addProperty("userId", id);
        o.addProperty("username", u.get("username").getAsString());
        o.addProperty("access_token", (fb ? "FB-" : "IG-") + id);
        Res res = Res.json(200, o);
        res.headers.put("Set-Cookie", (fb ? "c_user=" : "ds_user_id=") + id + "; Path=/\nsessionid=session-" + id + "; Path=/");
        return res;
    }

    private static String token(Req r, String prefix) {
        return r.p("access_token").replaceFirst("^" + prefix, "");
    }

    private static JsonObject error(String msg) {
        JsonObject e = new JsonObject();
        e.addProperty("message", msg);
        JsonObject o = new JsonObject();
        o.add("error", e);
        return o;
    }

    private static String pic(String site, JsonObject u) {
        return "https://" + site + "/avatar/" + u.get("username").getAsString() + ".png";
    }

    private static JsonObject igUser(JsonObject u) {
        JsonObject o = new JsonObject();
        o.add("pk", u.get("id"));
        o.add("id", u.get("id"));
        for (String k : new String[]{"username", "full_name", "follower_count", "following_count", "is_private", "is_verified"}) {
            o.add(k, u.get(k));
        }
        o.addProperty("media_count", u.getAsJsonArray("media").size());
        o.addProperty("profile_pic_url", pic("i.instagram.com", u));
        o.addProperty("profile_pic_url_hd", pic("i.instagram.com", u));
        return o;
    }

    private static JsonObject graphUser(JsonObject u) {
        JsonObject o = new JsonObject();
        o.add("id", u.get("id"));
        o.add("username", u.get("username"));
        o.add("full_name", u.get("full_name"));
        o.add("is_private", u.get("is_private"));
        o.addProperty("profile_pic_url", pic("i.instagram.com", u));
        JsonObject by = new JsonObject();
        by.add("count", u.get("follower_count"));
        o.add("edge_followed_by", by);
        JsonObject follow = new JsonObject();
        follow.add("count", u.get("following_count"));
        o.add("edge_follow", follow);
        JsonArray edges = new JsonArray();
        for (JsonElement e : u.getAsJsonArray("media")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject text = new JsonObject();
            text.add("text", m.get("caption"));
            JsonObject captionNode = new JsonObject();
            captionNode.add("node", text);
            JsonArray captions = new JsonArray();
            captions.add(captionNode);
            JsonObject caption = new JsonObject();
            caption.add("edges", captions);
            JsonObject node = new JsonObject();
            node.add("id", m.get("id"));
            node.add("shortcode", m.get("id"));
            node.add("taken_at_timestamp", m.get("created_time"));
            node.addProperty("display_url", "https://i.instagram.com/media/" + m.get("id").getAsString() + ".png");
            node.add("edge_media_to_caption", caption);
            JsonObject edge = new JsonObject();
            edge.add("node", node);
            edges.add(edge);
        }
        JsonObject timeline = new JsonObject();
        timeline.addProperty("count", edges.size());
        timeline.add("edges", edges);
        o.add("edge_owner_to_timeline_media", timeline);
        return o;
    }

    private static JsonObject media(JsonObject u) {
        JsonArray data = new JsonArray();
        for (JsonElement e : u.getAsJsonArray("media")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            JsonObject caption = new JsonObject();
            caption.add("text", m.get("caption"));
            item.add("caption", caption);
            item.add("id", m.get("id"));
            item.add("created_time", m.get("created_time"));
            item.addProperty("link", "https://www.instagram.com/p/" + m.get("id").getAsString() + "/");
            JsonObject url = new JsonObject();
            url.addProperty("url", "https://i.instagram.com/media/" + m.get("id").getAsString() + ".png");
            JsonObject images = new JsonObject();
            images.add("standard_resolution", url);
            item.add("images", images);
            JsonObject owner = new JsonObject();
            owner.add("username", u.get("username"));
            owner.add("id", u.get("id"));
            item.add("user", owner);
            data.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.add("pagination", new JsonObject());
        return o;
    }

    private static JsonObject fbUser(JsonObject u) {
        JsonObject o = new JsonObject();
        o.add("id", u.get("id"));
        o.add("name", u.get("name"));
        JsonObject data = new JsonObject();
        data.addProperty("url", pic("graph.facebook.com", u));
        JsonObject picture = new JsonObject();
        picture.add("data", data);
        o.add("picture", picture);
        return o;
    }

    private static JsonObject posts(JsonObject u) {
        JsonArray data = new JsonArray();
        for (JsonElement e : u.getAsJsonArray("posts")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("permalink_url", "https://www.facebook.com/" + p.get("id").getAsString());
            p.addProperty("full_picture", "https://graph.facebook.com/media/" + p.get("id").getAsString() + ".png");
            data.add(p);
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.add("paging", new JsonObject());
        return o;
    }
}
