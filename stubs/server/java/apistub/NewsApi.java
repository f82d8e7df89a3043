/*
 * Part of the API stand-in (see ApiServer): articles, votes, comments, tag news.
 * Store records read here: news (id, title, publishdate, coverurl, commentNum, tags...), users (id, username,
 * headimgurl, islock), and the ones written here (distag: "1#compId", "2#teamId#compId", "3#playId#player|coach"):
 *   articles    {newsId, author, organ, content, tags: [{tagname, distag}], relateNews: [newsId...],
 *                praisenum, stepnum, praises: [{userId, ctype}]}      ctype 0 praise, 1 step
 *   votes       {id, newsId, title, issingle, starttime, options: [{id, soption, optionnum}],
 *                voters: [{userId, options: [optionId...]}]}
 *   comments    {id, newsId, userId, comment, commentTime, rootId, sourceType, praistCount, stepCount,
 *                praises: [{userId, ctype, time}]}
 *   collections {id, userId, newsId, type}
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class NewsApi {

    static final int COMMENT_PAGE = 20;
    static final int NEWS_PAGE = 10;

    static void register(ApiServer s) {
        s.route("/sodaPort/api/v2/news_detail", req -> detail(s, req.get("newsId", ""), req.get("userId", "1")));
        s.route("/sodaPort/api/v2/news_praise", req -> rateNews(s, req, 0));
        s.route("/sodaPort/api/v2/news_step", req -> rateNews(s, req, 1));
        s.route("/sodaPort/api/v1/user_collection", req -> {
            String userId = req.get("userId", "");
            String newsId = req.get("id", "");
            String type = req.get("type", "news");
            if (findCollection(s, userId, newsId, type) == null) {
                JsonObject c = new JsonObject();
                c.addProperty("id", s.nextId("collections"));
                c.addProperty("userId", Integer.parseInt(userId));
                c.addProperty("newsId", Integer.parseInt(newsId));
                c.addProperty("type", type);
                s.array("collections").add(c);
            }
            return status("200");
        });
        s.route("/sodaPort/api/v4/vote_to", req -> vote(s, req));
        s.route("/sodaPort/api/v1/comment_insert", req -> insertComment(s, req));
        s.route("/sodaPort/api/v3/comment_page", req -> {
            String userId = req.get("userId", "1");
            JsonArray all = new JsonArray();
            for (JsonObject c : commentsOf(s, req.get("newId", ""))) {
                all.add(commentJson(s, c, userId));
            }
            JsonObject d = new JsonObject();
            d.add("comments", ApiServer.page(all, req.getInt("pageIndex", 0), COMMENT_PAGE));
            d.addProperty("totalPage", ApiServer.totalPage(all, COMMENT_PAGE));
            return wrap(d);
        });
        s.route("/sodaPort/api/v2/comment_praise", req -> rateComment(s, req, 0));
        s.route("/sodaPort/api/v2/comment_step", req -> rateComment(s, req, 1));
        // A team's news: articles tagged "2#teamId#compId" (teamName carries the team id).
        s.route("/sodaPort/api/v2/news_listing", req -> {
            String prefix = "2#" + req.get("teamName", "") + "#";
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("articles")) {
                JsonObject a = e.getAsJsonObject();
                for (JsonElement t : arr(a, "tags")) {
                    if (str(t.getAsJsonObject(), "distag").startsWith(prefix)) {
                        addNews(s, list, str(a, "newsId"));
                        break;
                    }
                }
            }
            return newsPage(list, req.getInt("pageIndex", 0));
        });
        // News by source (organ) or by author.
        s.route("/sodaPort/api/v5/news_author", req -> {
            String field = req.get("organ") != null ? "organ" : "author";
            String value = req.get(field, "");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("articles")) {
                JsonObject a = e.getAsJsonObject();
                if (value.equals(str(a, field))) {
                    addNews(s, list, str(a, "newsId"));
                }
            }
            return newsPage(list, req.getInt("pageIndex", 0));
        });
    }

    static Object detail(ApiServer s, String newsId, String userId) {
        JsonObject news = s.find("news", "id", newsId);
        if (news == null) {
            return null;
        }
        JsonObject article = article(s, newsId);
        JsonObject detailNew = new JsonObject();
        detailNew.addProperty("id", news.get("id").getAsInt());
        detailNew.addProperty("title", str(news, "title"));
        detailNew.addProperty("publishdate", str(news, "publishdate"));
        detailNew.addProperty("coverurl", str(news, "coverurl"));
        detailNew.addProperty("author", str(article, "author"));
        detailNew.addProperty("organ", str(article, "organ"));
        detailNew.addProperty("content", str(article, "content"));
        detailNew.addProperty("praisenum", num(article, "praisenum"));
        detailNew.addProperty("stepnum", num(article, "stepnum"));

        JsonArray comments = new JsonArray();
        for (JsonObject c : commentsOf(s, newsId)) {
            comments.add(commentJson(s, c, userId));
        }
        JsonObject newsandcomment = new JsonObject();
        newsandcomment.add("comments", comments);
        newsandcomment.add("detailNew", detailNew);

        JsonObject d = new JsonObject();
        d.add("newsandcomment", newsandcomment);
        d.addProperty("commentNum", num(news, "commentNum"));
        JsonObject rating = rating(article, userId);
        d.addProperty("praise", rating == null ? 2 : num(rating, "ctype"));
        // "yes": the user may still collect it; "no": already collected.
        d.addProperty("collection", findCollection(s, userId, newsId, "news") == null ? "yes" : "no");
        JsonObject vote = s.find("votes", "newsId", newsId);
        d.addProperty("isvote", vote == null || voter(vote, userId) == null ? "novote" : "vote");
        d.add("vote", vote == null ? JsonNull.INSTANCE : voteJson(vote, userId));
        d.add("tags", article.has("tags") ? article.get("tags") : news.has("tags") ? news.get("tags") : new JsonArray());
        JsonArray relate = new JsonArray();
        for (JsonElement id : arr(article, "relateNews")) {
            JsonObject n = s.find("news", "id", id.getAsString());
            if (n != null) {
                JsonObject r = new JsonObject();
                r.addProperty("id", n.get("id").getAsInt());
                r.addProperty("title", str(n, "title"));
                r.addProperty("commentNum", num(n, "commentNum"));
                relate.add(r);
            }
        }
        d.add("relateNews", relate);
        return wrap(d);
    }

    static Object rateNews(ApiServer s, ApiServer.Req req, int ctype) {
        String newsId = req.get("newsId", "");
        if (s.find("news", "id", newsId) == null) {
            return null;
        }
        JsonObject article = article(s, newsId);
        if (!s.array("articles").contains(article)) {
            s.array("articles").add(article);
        }
        String userId = req.get("userId", "");
        if (rating(article, userId) != null) {
            return status("201");
        }
        JsonObject r = new JsonObject();
        r.addProperty("userId", Integer.parseInt(userId));
        r.addProperty("ctype", ctype);
        arr(article, "praises").add(r);
        String field = ctype == 0 ? "praisenum" : "stepnum";
        article.addProperty(field, num(article, field) + 1);
        return status("200");
    }

    static Object vote(ApiServer s, ApiServer.Req req) {
        String userId = req.get("userId", "");
        JsonObject vote = s.find("votes", "newsId", req.get("newsId", ""));
        if (vote == null) {
            return null;
        }
        if (voter(vote, userId) == null) {
            JsonArray chosen = new JsonArray();
            for (String id : req.get("options", "").split(",")) {
                for (JsonElement o : arr(vote, "options")) {
                    JsonObject option = o.getAsJsonObject();
                    if (str(option, "id").equals(id.trim())) {
                        option.addProperty("optionnum", num(option, "optionnum") + 1);
                        chosen.add(option.get("id"));
                    }
                }
            }
            JsonObject v = new JsonObject();
            v.addProperty("userId", Integer.parseInt(userId));
            v.add("options", chosen);
            arr(vote, "voters").add(v);
        }
        JsonObject d = new JsonObject();
        d.add("vote", voteJson(vote, userId));
        return wrap(d);
    }

    static Object insertComment(ApiServer s, ApiServer.Req req) {
        String userId = req.get("userid", "");
        String newsId = req.get("newid", "");
        JsonObject user = s.find("users", "id", userId);
        JsonObject news = s.find("news", "id", newsId);
        if (user == null || news == null) {
            return status("201");
        }
        if ("1".equals(str(user, "islock"))) {
            return status("202");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", s.nextId("comments"));
        c.addProperty("newsId", news.get("id").getAsInt());
        c.addProperty("userId", user.get("id").getAsInt());
        c.addProperty("comment", req.get("comments", ""));
        c.addProperty("commentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        c.addProperty("rootId", req.get("rootId", ""));
        c.addProperty("sourceType", req.get("sourceType", "1"));
        c.addProperty("praistCount", 0);
        c.addProperty("stepCount", 0);
        c.add("praises", new JsonArray());
        s.array("comments").add(c);
        news.addProperty("commentNum", num(news, "commentNum") + 1);
        return status("200");
    }

    static Object rateComment(ApiServer s, ApiServer.Req req, int ctype) {
        JsonObject c = s.find("comments", "id", req.get("commentId", ""));
        if (c == null) {
            return null;
        }
        String userId = req.get("userId", "");
        for (JsonElement p : arr(c, "praises")) {
            if (str(p.getAsJsonObject(), "userId").equals(userId)) {
                return status("201");
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("userId", Integer.parseInt(userId));
        p.addProperty("ctype", ctype);
        p.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        arr(c, "praises").add(p);
        String field = ctype == 0 ? "praistCount" : "stepCount";
        c.addProperty(field, num(c, field) + 1);
        return status("200");
    }

    /** A comment as CommentsBean reads it, with the asking user's ctype ("0", "1", or "2" for none). */
    static JsonObject commentJson(ApiServer s, JsonObject c, String userId) {
        JsonObject user = s.find("users", "id", str(c, "userId"));
        JsonObject out = new JsonObject();
        out.addProperty("commentId", c.get("id").getAsInt());
        out.addProperty("userId", num(c, "userId"));
        out.addProperty("userName", user == null ? "" : str(user, "username"));
        out.addProperty("headImgUrl", user == null ? "" : str(user, "headimgurl"));
        out.addProperty("comment", str(c, "comment"));
        out.addProperty("commentTime", str(c, "commentTime"));
        out.addProperty("rootId", str(c, "rootId"));
        out.addProperty("sourceType", str(c, "sourceType"));
        out.addProperty("praistCount", num(c, "praistCount"));
        out.addProperty("stepCount", num(c, "stepCount"));
        String ctype = "2";
        for (JsonElement p : arr(c, "praises")) {
            if (str(p.getAsJsonObject(), "userId").equals(userId)) {
                ctype = str(p.getAsJsonObject(), "ctype");
            }
        }
        out.addProperty("ctype", ctype);
        JsonArray relate = new JsonArray();
        JsonObject root = str(c, "rootId").isEmpty() ? null : s.find("comments", "id", str(c, "rootId"));
        if (root != null) {
            JsonObject rootUser = s.find("users", "id", str(root, "userId"));
            JsonObject r = new JsonObject();
            r.addProperty("username", rootUser == null ? "" : str(rootUser, "username"));
            relate.add(r);
        }
        out.add("relate_user", relate);
        return out;
    }

    /** The vote with each option's share ("37.5%") and whether the user chose it (remark2 "1"). */
    static JsonObject voteJson(JsonObject vote, String userId) {
        int total = 0;
        for (JsonElement o : arr(vote, "options")) {
            total += num(o.getAsJsonObject(), "optionnum");
        }
        JsonObject mine = voter(vote, userId);
        JsonArray options = new JsonArray();
        for (JsonElement o : arr(vote, "options")) {
            JsonObject option = o.getAsJsonObject();
            int n = num(option, "optionnum");
            JsonObject out = new JsonObject();
            out.addProperty("id", option.get("id").getAsInt());
            out.addProperty("soption", str(option, "soption"));
            out.addProperty("optionnum", n);
            out.addProperty("remark1", String.format(Locale.US, "%.1f%%", total == 0 ? 0.0 : n * 100.0 / total));
            out.addProperty("remark2", mine != null && arr(mine, "options").contains(option.get("id")) ? "1" : "0");
            options.add(out);
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", vote.get("id").getAsInt());
        out.addProperty("title", str(vote, "title"));
        out.addProperty("issingle", str(vote, "issingle"));
        out.addProperty("starttime", str(vote, "starttime"));
        out.add("options", options);
        return out;
    }

    static JsonObject voter(JsonObject vote, String userId) {
        for (JsonElement v : arr(vote, "voters")) {
            if (str(v.getAsJsonObject(), "userId").equals(userId)) {
                return v.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject rating(JsonObject article, String userId) {
        for (JsonElement p : arr(article, "praises")) {
            if (str(p.getAsJsonObject(), "userId").equals(userId)) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    /** The article record of a news item, or a new empty one (not yet stored). */
    static JsonObject article(ApiServer s, String newsId) {
        JsonObject a = s.find("articles", "newsId", newsId);
        if (a == null) {
            a = new JsonObject();
            a.addProperty("newsId", Integer.parseInt(newsId));
        }
        return a;
    }

    static JsonObject[] commentsOf(ApiServer s, String newsId) {
        java.util.List<JsonObject> list = new java.util.ArrayList<JsonObject>();
        for (JsonElement e : s.array("comments")) {
            if (str(e.getAsJsonObject(), "newsId").equals(newsId)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list.toArray(new JsonObject[0]);
    }

    static JsonObject findCollection(ApiServer s, String userId, String newsId, String type) {
        for (JsonElement e : s.array("collections")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "userId").equals(userId) && str(c, "newsId").equals(newsId) && str(c, "type").equals(type)) {
                return c;
            }
        }
        return null;
    }

    static void addNews(ApiServer s, JsonArray list, String newsId) {
        JsonObject n = s.find("news", "id", newsId);
        if (n != null) {
            list.add(n);
        }
    }

    static JsonObject newsPage(JsonArray list, int pageIndex) {
        JsonObject d = new JsonObject();
        d.add("news", ApiServer.page(list, pageIndex, NEWS_PAGE));
        d.addProperty("totalPage", ApiServer.totalPage(list, NEWS_PAGE));
        return wrap(d);
    }

    static JsonObject wrap(JsonObject d) {
        JsonArray data = new JsonArray();
        data.add(d);
        JsonObject out = new JsonObject();
        out.addProperty("response", "success");
        out.add("data", data);
        return out;
    }

    static JsonObject status(String code) {
        JsonObject out = new JsonObject();
        out.addProperty("response", "success");
        out.addProperty("statusCode", code);
        return out;
    }

    static JsonArray arr(JsonObject o, String name) {
        if (!o.has(name) || !o.get(name).isJsonArray()) {
            o.add(name, new JsonArray());
        }
        return o.getAsJsonArray(name);
    }

    static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    static int num(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsInt() : 0;
    }
}
