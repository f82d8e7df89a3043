/*
 * Part of the API stand-in (see ApiServer): the live tab: today and the matches of a day.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

class LiveApi {

    static void register(ApiServer s) {
        s.route("/sodaPort/api/v2/findCurrentDay", req -> {
            JsonObject day = new JsonObject();
            day.addProperty("currentDay", ApiServer.date(0));
            return answer("data", day);
        });
        // the fixtures of the day asked for (currentTime, yyyy-MM-dd), in kick-off order
        s.route("/sodaPort/api/v2/team_listHot", req -> {
            String day = req.get("currentTime", ApiServer.date(0));
            List<JsonObject> games = new ArrayList<JsonObject>();
            for (JsonElement e : s.array("fixtures")) {
                JsonObject f = e.getAsJsonObject();
                if (ApiServer.date(f.get("day").getAsInt()).equals(day)) {
                    games.add(hotGame(s, f));
                }
            }
            games.sort(Comparator.comparing((JsonObject g) -> g.get("time").getAsString())
                    .thenComparing(g -> g.get("matchId").getAsString()));
            JsonObject data = new JsonObject();
            data.add("viwePager", new JsonArray());
            JsonArray hot = new JsonArray();
            games.forEach(hot::add);
            data.add("hotGame", hot);
            return answer("data", data);
        });
    }

    private static JsonObject answer(String key, JsonObject item) {
        JsonObject out = new JsonObject();
        out.addProperty("statusCode", "200");
        out.addProperty("msg", "success");
        JsonArray list = new JsonArray();
        list.add(item);
        out.add(key, list);
        return out;
    }

    /** A fixture as the app's HotGameBean reads it: names, competition, state and score. */
    private static JsonObject hotGame(ApiServer s, JsonObject f) {
        JsonObject comp = s.find("competitions", "compId", text(f, "compId"));
        String periodId = text(f, "periodId");
        String date = ApiServer.date(f.get("day").getAsInt());
        JsonObject g = new JsonObject();
        g.addProperty("matchId", text(f, "matchId"));
        g.addProperty("compId", text(f, "compId"));
        g.addProperty("compName", comp == null ? "" : text(comp, "compName"));
        g.addProperty("compSeason", comp == null ? "" : text(comp, "compSeason"));
        g.addProperty("cupGame", comp != null && "2".equals(text(comp, "competitionType")) ? "1" : "0");
        g.addProperty("round", text(f, "round"));
        g.addProperty("date", date);
        g.addProperty("matchdate", date);
        g.addProperty("time", text(f, "time"));
        g.addProperty("periodId", periodId);
        g.addProperty("period", text(f, "period"));
        g.addProperty("matchTime", text(f, "matchTime"));
        g.addProperty("homeScore", text(f, "homeScore"));
        g.addProperty("awayScore", text(f, "awayScore"));
        // "1": finished, highlights; "0": being played, live pictures; "2": neither yet
        g.addProperty("live", "8".equals(periodId) ? "1" : Arrays.asList("1", "9", "10").contains(periodId) ? "2" : "0");
        for (String side : new String[]{"home", "away"}) {
            String teamId = text(f, side + "Id");
            JsonObject team = s.find("teams", "teamId", teamId);
            g.addProperty(side + "Id", teamId);
            g.addProperty(side + "Name", team == null ? "" : text(team, "teamName"));
            g.addProperty(side + "Logo", "teamLogo/" + teamId + ".png");
        }
        return g;
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
