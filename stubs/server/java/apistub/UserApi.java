/*
 * Part of the API stand-in (see ApiServer): login, profile, the user's lists and deletes, feedback.
 * The lists are read from what the article screens stored (see NewsApi): comments {id, newsId, userId,
 * comment, commentTime, praises: [{userId, ctype, time}]}, votes {newsId, title, starttime,
 * options: [{id, soption, optionnum}], voters: [{userId, options}]}, collections {id, userId, newsId, type}.
 * Written here: users' profile fields and head pictures, a praise's "hidden" flag, feedback {id, userId,
 * fbcomment, contact, time}.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

class UserApi {

    static void register(ApiServer s) {
        // First login with a sourceuserid creates the user from the sent fields; later logins find it.
        s.route("/sodaPort/api/v1/user_login", req -> {
            String source = req.get("sourceuserid", "");
            JsonObject user = s.find("users", "sourceuserid", source);
            boolean created = user == null;
            if (created) {
                user = new JsonObject();
                user.addProperty("id", s.nextId("users"));
                user.addProperty("sourceuserid", source);
                user.addProperty("headimgurl", req.get("headimgurl", ""));
                user.addProperty("username", req.get("username", ""));
                user.addProperty("sex", req.get("sex", ""));
                user.addProperty("usersource", req.get("usersource", ""));
                user.addProperty("city", req.get("city", ""));
                user.addProperty("islock", "0");
                s.array("users").add(user);
            }
            JsonObject state = new JsonObject();
            state.addProperty("isNew", created ? "1" : "0");
            JsonObject wrap = new JsonObject();
            wrap.add("user", user);
            JsonArray data = new JsonArray();
            data.add(state);
            data.add(wrap);
            JsonObject out = new JsonObject();
            out.addProperty("response", "success");
            out.add("data", data);
            return out;
        });
        // Praise the user's comments received from others, newest first; one row per praise.
        s.route("/sodaPort/api/v1/user_praiseMe", req -> {
            String userId = req.get("userId", "");
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.array("comments")) {
                JsonObject c = e.getAsJsonObject();
                if (!str(c, "userId").equals(userId)) {
                    continue;
                }
                for (JsonElement p : arr(c, "praises")) {
                    JsonObject praise = p.getAsJsonObject();
                    if (!"0".equals(str(praise, "ctype")) || praise.has("hidden")) {
                        continue;
                    }
                    JsonObject from = s.find("users", "id", str(praise, "userId"));
                    JsonObject row = new JsonObject();
                    row.addProperty("commentAndUserId", str(c, "id"));
                    row.addProperty("userId", num(praise, "userId"));
                    row.addProperty("commentHeadUrl", str(from, "headimgurl"));
                    row.addProperty("commentUserName", str(from, "username"));
                    row.addProperty("commentTime", str(praise, "time"));
                    row.addProperty("commentContent", str(c, "comment"));
                    rows.add(row);
                }
            }
            return data(ApiServer.page(newestFirst(rows), req.getInt("pageIndex", 0), PAGE));
        });
        // The praise stays counted on the comment; it only leaves the list.
        s.route("/sodaPort/api/v1/user_deletePraiseMe", req -> {
            JsonObject c = s.find("comments", "id", req.get("commentAndUserId", ""));
            for (JsonElement p : c == null ? new JsonArray() : arr(c, "praises")) {
                if (str(p.getAsJsonObject(), "userId").equals(req.get("userId", ""))) {
                    p.getAsJsonObject().addProperty("hidden", true);
                }
            }
            return status("200");
        });
        // The news the user collected, newest first.
        s.route("/sodaPort/api/v1/collection_list", req -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.array("collections")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject news = s.find("news", "id", str(c, "newsId"));
                if (str(c, "userId").equals(req.get("userId", "")) && "news".equals(str(c, "type")) && news != null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", num(news, "id"));
                    row.addProperty("title", str(news, "title"));
                    row.addProperty("publishdate", str(news, "publishdate"));
                    row.addProperty("coverurl", str(news, "coverurl"));
                    row.addProperty("commentNum", num(news, "commentNum"));
                    rows.add(row);
                }
            }
            return data(ApiServer.page(newestFirst(rows), req.getInt("pageIndex", 0), PAGE));
        });
        s.route("/sodaPort/api/v1/collection_delete", req -> {
            for (Iterator<JsonElement> it = s.array("collections").iterator(); it.hasNext(); ) {
                JsonObject c = it.next().getAsJsonObject();
                if (str(c, "userId").equals(req.get("userId", "")) && str(c, "newsId").equals(req.get("newsId", ""))) {
                    it.remove();
                }
            }
            return status("200");
        });
        // The votes the user took part in, as the article page shows them, with their news.
        s.route("/sodaPort/api/v1/user_vote", req -> {
            String userId = req.get("userId", "");
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.array("votes")) {
                JsonObject vote = e.getAsJsonObject();
                if (NewsApi.voter(vote, userId) == null) {
                    continue;
                }
                JsonObject row = NewsApi.voteJson(vote, userId);
                row.addProperty("newsId", num(vote, "newsId"));
                rows.add(row);
            }
            JsonObject d = new JsonObject();
            d.add("myVote", ApiServer.page(newestFirst(rows), req.getInt("pageIndex", 0), PAGE));
            return data(one(d));
        });
        // Takes the user's vote back: the voter entry goes and the chosen options lose a vote.
        s.route("/sodaPort/api/v1/vote_delete", req -> {
            JsonObject vote = s.find("votes", "newsId", req.get("newsId", ""));
            JsonObject mine = vote == null ? null : NewsApi.voter(vote, req.get("userId", ""));
            if (mine != null) {
                for (JsonElement o : arr(vote, "options")) {
                    JsonObject option = o.getAsJsonObject();
                    if (arr(mine, "options").contains(option.get("id"))) {
                        option.addProperty("optionnum", num(option, "optionnum") - 1);
                    }
                }
                arr(vote, "voters").remove(mine);
            }
            return status("200");
        });
        // The user's own comments with their article, newest first.
        s.route("/sodaPort/api/v1/user_ownComment", req -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.array("comments")) {
                JsonObject c = e.getAsJsonObject();
                if (!str(c, "userId").equals(req.get("userId", ""))) {
                    continue;
                }
                JsonObject news = s.find("news", "id", str(c, "newsId"));
                JsonObject row = new JsonObject();
                row.addProperty("commentId", num(c, "id"));
                row.addProperty("newsId", num(c, "newsId"));
                row.addProperty("commentContent", str(c, "comment"));
                row.addProperty("commentTime", str(c, "commentTime"));
                row.addProperty("newsTitle", str(news, "title"));
                row.addProperty("coverUrl", str(news, "coverurl"));
                rows.add(row);
            }
            JsonObject d = new JsonObject();
            d.add("comments", ApiServer.page(newestFirst(rows), req.getInt("pageIndex", 0), PAGE));
            return data(one(d));
        });
        s.route("/sodaPort/api/v1/comment_delete", req -> {
            JsonObject c = s.find("comments", "id", req.get("commentId", ""));
            if (c != null) {
                s.array("comments").remove(c);
                JsonObject news = s.find("news", "id", str(c, "newsId"));
                if (news != null) {
                    news.addProperty("commentNum", Math.max(0, num(news, "commentNum") - 1));
                }
            }
            return status("200");
        });
        // Profile edit; "202" when another user already has the name.
        s.route("/sodaPort/api/v1/user_modify", req -> {
            JsonObject user = s.find("users", "id", req.get("id", ""));
            if (user == null) {
                return status("201");
            }
            JsonObject same = s.find("users", "username", req.get("username", ""));
            if (same != null && same != user) {
                return status("202");
            }
            for (String field : new String[]{"username", "birthday", "sex", "city"}) {
                if (req.get(field) != null) {
                    user.addProperty(field, req.get(field));
                }
            }
            return status("200");
        });
        // Head picture upload (multipart: userId, file); answers the picture's address under /picture/head/.
        s.route("/picture/head/", req -> new File(HEADS, new File(req.path).getName()));
        s.route("/sodaPort/api/v1/iosHead_modify", req -> {
            Map<String, byte[]> parts = multipart(req);
            JsonObject user = parts.containsKey("userId")
                    ? s.find("users", "id", new String(parts.get("userId"), StandardCharsets.UTF_8)) : null;
            if (user == null || !parts.containsKey("file")) {
                return status("201");
            }
            HEADS.mkdirs();
            String name = user.get("id").getAsString() + "_" + System.currentTimeMillis() + ".jpg";
            Files.write(new File(HEADS, name).toPath(), parts.get("file"));
            user.addProperty("headimgurl", "http://127.0.0.1:" + ApiServer.PORT + "/picture/head/" + name);
            JsonObject d = new JsonObject();
            d.addProperty("headimgurl", str(user, "headimgurl"));
            return data(one(d));
        });
        // Feedback; the guest sends no id.
        s.route("/sodaPort/api/v1/user_back", req -> {
            JsonObject f = new JsonObject();
            f.addProperty("id", s.nextId("feedback"));
            f.addProperty("userId", req.getInt("id", 1));
            f.addProperty("fbcomment", req.get("fbcomment", ""));
            f.addProperty("contact", req.get("contact", ""));
            f.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            s.array("feedback").add(f);
            return status("200");
        });
    }

    static final int PAGE = 20;
    /** Uploaded head pictures live outside the checkout, for as long as the stand-in runs. */
    static final File HEADS = new File(System.getProperty("java.io.tmpdir"), "apistub-heads");

    static JsonObject status(String code) {
        JsonObject out = new JsonObject();
        out.addProperty("statusCode", code);
        return out;
    }

    static JsonObject data(JsonArray data) {
        JsonObject out = status("200");
        out.add("data", data);
        return out;
    }

    static JsonArray one(JsonObject item) {
        JsonArray a = new JsonArray();
        a.add(item);
        return a;
    }

    static JsonArray newestFirst(JsonArray rows) {
        JsonArray out = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            out.add(rows.get(i));
        }
        return out;
    }

    static String str(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }

    static int num(JsonObject o, String field) {
        try {
            return Integer.parseInt(str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray arr(JsonObject o, String field) {
        if (!o.has(field) || !o.get(field).isJsonArray()) {
            o.add(field, new JsonArray());
        }
        return o.getAsJsonArray(field);
    }

    /** The parts of a multipart/form-data body by name, text fields and files alike as bytes. */
    static Map<String, byte[]> multipart(ApiServer.Req req) {
        Map<String, byte[]> parts = new HashMap<String, byte[]>();
        String type = req.contentType == null ? "" : req.contentType;
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        String boundary = "--" + type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 keeps each byte as one char, so a file's bytes come back unchanged
        String body = new String(req.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }
}
