/*
 * Part of the API stand-in (see ApiServer): the home tab: modules, hot news, hot fixtures, competition teams.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

class HomeApi {

    static final int PAGE_SIZE = 10;

    static void register(ApiServer s) {
        // no moduleId: the module list; 1: banner, hot fixtures and hot news; others: the module's (or tag's) news
        s.route("/sodaPort/api/v5/module_all", req -> {
            String moduleId = req.get("moduleId", null);
            JsonObject data = new JsonObject();
            if (moduleId == null) {
                data.add("modules", s.array("modules"));
                return wrap(data);
            }
            String tagName = req.get("tagName", null);
            JsonArray news = new JsonArray();
            for (JsonElement e : s.array("news")) {
                JsonObject n = e.getAsJsonObject();
                if (tagName != null ? has(n, "tags", "tagname", tagName) : has(n, "modules", "moduleId", moduleId)) {
                    news.add(n);
                }
            }
            data.addProperty("totalPage", ApiServer.totalPage(news, PAGE_SIZE));
            data.add("news", ApiServer.page(news, req.getInt("pageIndex", 0), PAGE_SIZE));
            if ("1".equals(moduleId)) {
                JsonArray banners = new JsonArray();
                for (JsonElement e : news) {
                    JsonObject n = e.getAsJsonObject();
                    if (n.has("banner")) {
                        JsonObject b = new JsonObject();
                        b.addProperty("title", n.get("title").getAsString());
                        b.addProperty("texturl", n.get("id").getAsString());
                        b.addProperty("imageurl", n.get("banner").getAsString());
                        banners.add(b);
                    }
                }
                data.add("viwePager", banners);
                JsonArray hot = new JsonArray();
                for (JsonElement e : s.array("fixtures")) {
                    JsonObject f = e.getAsJsonObject();
                    if (f.has("tworecommend") && "1".equals(f.get("tworecommend").getAsString()) && hot.size() < 2) {
                        hot.add(hotFixture(s, f));
                    }
                }
                data.add("fixtureTeamList", hot);
            }
            return wrap(data);
        });

        // the current state of the asked fixtures, in the asked order
        s.route("/sodaPort/api/v3/findTwoHotGame", req -> {
            JsonArray list = new JsonArray();
            for (String matchId : req.get("matchId", "").split(",")) {
                JsonObject f = s.find("fixtures", "matchId", matchId.trim());
                if (f != null) {
                    list.add(hotFixture(s, f));
                }
            }
            JsonObject data = new JsonObject();
            data.add("fixtureTeamList", list);
            return wrap(data);
        });

        // a competition's teams, with their group for a cup
        s.route("/soccerdata-app-stattask/genxml/team/getCompetitionTeam.action", req -> {
            String compId = req.get("compId", "");
            JsonObject comp = s.find("competitions", "compId", compId);
            JsonArray teamlist = new JsonArray();
            JsonArray grouplist = new JsonArray();
            if (comp != null && comp.has("groups")) {
                for (JsonElement g : comp.getAsJsonArray("groups")) {
                    String group = g.getAsJsonObject().get("group").getAsString();
                    grouplist.add(group);
                    for (JsonElement id : g.getAsJsonObject().getAsJsonArray("teams")) {
                        teamlist.add(team(s, id.getAsString(), compId, group));
                    }
                }
            } else if (comp != null) {
                for (JsonElement id : comp.getAsJsonArray("teams")) {
                    teamlist.add(team(s, id.getAsString(), compId, ""));
                }
            }
            JsonObject out = new JsonObject();
            out.add("teamlist", teamlist);
            out.add("grouplist", grouplist);
            return out;
        });
    }

    static JsonObject wrap(JsonObject data) {
        JsonArray arr = new JsonArray();
        arr.add(data);
        JsonObject out = new JsonObject();
        out.addProperty("statusCode", "200");
        out.add("data", arr);
        return out;
    }

    static boolean has(JsonObject item, String listName, String field, String value) {
        if (!item.has(listName)) {
            return false;
        }
        for (JsonElement e : item.getAsJsonArray(listName)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && value.equals(o.get(field).getAsString())) {
                return true;
            }
        }
        return false;
    }

    static JsonObject team(ApiServer s, String teamId, String compId, String group) {
        JsonObject t = s.find("teams", "teamId", teamId);
        JsonObject o = new JsonObject();
        o.addProperty("teamName", t.get("teamName").getAsString());
        o.addProperty("englishName", t.get("englishName").getAsString());
        o.addProperty("compId", compId);
        o.addProperty("teamEld", t.get("englishName").getAsString());
        o.addProperty("group", group);
        o.addProperty("teamId", teamId);
        return o;
    }

    /** A stored fixture in the shape of HotFixtureListBean: its real date, team and competition names. */
    static JsonObject hotFixture(ApiServer s, JsonObject f) {
        JsonObject o = new JsonObject();
        List<String> copied = Arrays.asList("matchId", "compId", "round", "time", "homeId", "awayId", "periodId",
                "homeScore", "awayScore", "homeHalfScore", "awayHalfScore", "matchTime", "live", "isrecommend", "tworecommend");
        for (String k : copied) {
            if (f.has(k)) {
                o.add(k, f.get(k));
            }
        }
        o.addProperty("date", ApiServer.date(f.get("day").getAsInt()));
        JsonObject comp = s.find("competitions", "compId", f.get("compId").getAsString());
        o.addProperty("compName", comp.get("compName").getAsString());
        o.addProperty("compSeason", comp.get("compSeason").getAsString());
        o.addProperty("homeName", s.find("teams", "teamId", f.get("homeId").getAsString()).get("teamName").getAsString());
        o.addProperty("awayName", s.find("teams", "teamId", f.get("awayId").getAsString()).get("teamName").getAsString());
        String periodId = f.get("periodId").getAsString();
        o.addProperty("period", f.has("period") ? f.get("period").getAsString()
                : "1".equals(periodId) ? "未开始" : "8".equals(periodId) ? "完场" : "进行中");
        return o;
    }
}
