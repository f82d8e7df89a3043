/*
 * Part of the API stand-in (see ApiServer): the data tab: competitions, tables, scorers, fixtures, teams, players.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every route and helper here is static and works on the shared ApiServer: it reads the store
 * arrays "competitions", "fixtures", "teams", "players" and "news" on each request and builds
 * fresh JSON, so nothing is cached between calls and later changes to the store show up in the
 * next answer.
 */
class DataApi {

    /**
     * Prefix of the statistics endpoints; ApiServer.serve first looks up the exact request path,
     * so each route below must match the app's path letter for letter.
     */
    static final String BASE = "/soccerdata-app-stattask/genxml/";
    /**
     * News page size: 23 tagged items give totalPage 3, and pageIndex 2 returns items 20 to 22.
     */
    static final int PAGE_SIZE = 10;

    /**
     * The lambdas run later, inside ApiServer.serve's synchronized block on the store, so a
     * handler never sees a write from another request half done.
     */
    static void register(ApiServer s) {
        // every competition with its number of rounds (and a cup's round labels)
        s.route(BASE + "top/getAllCompetitions.action", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("competitions")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("compId", str(c, "compId"));
                o.addProperty("compName", str(c, "compName"));
                o.addProperty("competitionType", str(c, "competitionType"));
                // The round count is computed from the fixtures instead of being stored: a
                // competition with fixtures up to round 38 reports "38", and one with no fixtures
                // reports "0".
                o.addProperty("round", "" + rounds(s, str(c, "compId")));
                o.addProperty("roundlist", str(c, "roundlist"));
                list.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("competitionlist", list);
            return out;
        });

        // a league table (or a cup's group tables) ranked from the finished fixtures
        s.route(BASE + "top/getScoreRank.action", req -> {
            // An unknown compId gives an answer with only an empty ranklist and no
            // competitionType.
            JsonObject comp = s.find("competitions", "compId", req.get("compId", ""));
            JsonObject out = new JsonObject();
            JsonArray ranklist = new JsonArray();
            out.add("ranklist", ranklist);
            if (comp == null) {
                return out;
            }
            out.addProperty("competitionType", str(comp, "competitionType"));
            // A cup with "groups" gets one table per group; all rows go into the single ranklist,
            // each tagged with its group, and grouplist keeps the groups in their stored order.
            if (comp.has("groups")) {
                JsonArray grouplist = new JsonArray();
                for (JsonElement g : comp.getAsJsonArray("groups")) {
                    String group = str(g.getAsJsonObject(), "group");
                    grouplist.add(group);
                    for (JsonElement row : table(s, comp, g.getAsJsonObject().getAsJsonArray("teams"), group)) {
                        ranklist.add(row);
                    }
                }
                out.add("grouplist", grouplist);
            } else {
                for (JsonObject row : table(s, comp, comp.getAsJsonArray("teams"), null)) {
                    ranklist.add(row);
                }
            }
            return out;
        });

        s.route(BASE + "top/getGoalList.action", req -> players(s, req.get("compId", ""), "goals"));
        s.route(BASE + "top/getAssistList.action", req -> players(s, req.get("compId", ""), "assists"));

        // the current round: the first one with a fixture not finished, else the last
        s.route(BASE + "fixture/getFixturesByround.action", req -> {
            String compId = req.get("compId", "");
            int cur = 0;
            // The current round is the lowest round number with a fixture whose periodId is not
            // "8" (finished throughout this class), chosen by round number, not by date: with
            // rounds 1 to 3 finished and rounds 4 and 5 open, cur is 4.
            for (JsonObject f : fixtures(s, compId, null)) {
                int round = Integer.parseInt(str(f, "round"));
                if (!"8".equals(str(f, "periodId")) && (cur == 0 || round < cur)) {
                    cur = round;
                }
            }
            // When every fixture is finished, the last round is shown; with no fixtures at all
            // this stays 0 and the fixture list comes out empty.
            if (cur == 0) {
                cur = rounds(s, compId);
            }
            JsonObject roundList = new JsonObject();
            roundList.addProperty("curRound", "" + cur);
            roundList.add("fixtureList", fixtureList(s, fixtures(s, compId, "" + cur), true));
            JsonObject out = new JsonObject();
            out.add("fixtureroundList", roundList);
            return out;
        });

        s.route(BASE + "fixture/getAllFixturesByround.action", req -> {
            JsonObject out = new JsonObject();
            // The round is compared as text against the stored "round", so it must be written
            // exactly as in the data, "3" and not "03".
            out.add("fixtureroundList", fixtureList(s, fixtures(s, req.get("compId", ""), req.get("round", "")), true));
            return out;
        });

        // a team's fixtures in a competition (any competition when none is asked)
        s.route(BASE + "fixture/getTeamIdFixture.action", req -> {
            String teamId = req.get("teamId", "");
            // Req.get returns the default for an empty value too, so an empty compId also means
            // fixtures of every competition.
            String compId = req.get("compId", null);
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject f : teamFixtures(s, teamId)) {
                if (compId == null || compId.equals(str(f, "compId"))) {
                    list.add(f);
                }
            }
            JsonObject out = new JsonObject();
            out.add("teaminfo", teamInfo(s, teamId));
            out.add("fixtureteamList", fixtureList(s, list, true));
            return out;
        });

        // a team's coach and players by position
        s.route(BASE + "team/getTeamLineup.action", req -> {
            String teamId = req.get("teamId", "");
            // A player's positionId indexes this array: 0 is Coach, 1 Goalkeeper, 2 Midfielder, 3
            // Forward and 4 Defender.
            String[] keys = {"Coach", "Goalkeeper", "Midfielder", "Forward", "Defender"};
            JsonObject lineup = new JsonObject();
            for (String key : keys) {
                lineup.add(key, new JsonArray());
            }
            for (JsonElement e : s.array("players")) {
                JsonObject p = e.getAsJsonObject();
                if (teamId.equals(str(p, "teamId"))) {
                    int pos = Integer.parseInt(str(p, "positionId"));
                    lineup.getAsJsonArray(keys[pos]).add(player(p));
                }
            }
            JsonObject out = new JsonObject();
            out.add("teaminfo", teamInfo(s, teamId));
            out.add("lineuplist", lineup);
            return out;
        });

        s.route(BASE + "player/getplayerInformation.action", req -> {
            // An unknown player gives an empty object with status 200, not a 404.
            JsonObject p = s.find("players", "playId", req.get("playId", ""));
            if (p == null) {
                return new JsonObject();
            }
            JsonObject info = player(p);
            // A player whose team is missing still gets an answer; str turns the null team into
            // null team fields.
            JsonObject team = s.find("teams", "teamId", str(p, "teamId"));
            info.addProperty("teamId", str(team, "teamId"));
            info.addProperty("teamName", str(team, "teamName"));
            info.addProperty("compId", str(team, "compId"));
            // player() already copies counName; these fields are added because the info page also
            // shows birthday, height and weight.
            for (String key : new String[]{"birthday", "counName", "height", "weight"}) {
                info.addProperty(key, str(p, key));
            }
            info.addProperty("type", "1");
            JsonObject out = new JsonObject();
            out.add("playerinfo", info);
            return out;
        });

        // a team's page: four of its fixtures around today (in the competition if it has four there)
        // and its news (tagged with its name), paged
        s.route("/sodaPort/api/v2/page_home", req -> {
            String teamId = req.get("teamId", "");
            JsonObject team = s.find("teams", "teamId", teamId);
            List<JsonObject> all = teamFixtures(s, teamId);
            List<JsonObject> inComp = new ArrayList<JsonObject>();
            for (JsonObject f : all) {
                if (req.get("compId", "").equals(str(f, "compId"))) {
                    inComp.add(f);
                }
            }
            // The competition's own fixtures are used only when there are at least four of them;
            // otherwise the strip draws from the team's fixtures in every competition.
            if (inComp.size() >= 4) {
                all = inComp;
            }
            // from ends at the first unfinished fixture in date order, and the window starts two
            // before it, clamped so four fit: with 10 fixtures and 6 finished, from goes 6, then
            // 4, and the strip shows fixtures 4 to 7, the last two played and the next two.
            int from = 0;
            while (from < all.size() && "8".equals(str(all.get(from), "periodId"))) {
                from++;
            }
            // With all 10 finished, min(8, 6) gives the last four; with only 3 fixtures,
            // all.size() - 4 is -1, max makes it 0 and subList keeps all three.
            from = Math.max(0, Math.min(from - 2, all.size() - 4));
            JsonArray strip = fixtureList(s, all.subList(from, Math.min(from + 4, all.size())), false);
            JsonObject data = new JsonObject();
            data.add("fixtureTeamList", strip);
            // An unknown team has no name to tag with, so pageNews finds no news and reports
            // totalPage 0.
            pageNews(s, data, team == null ? null : str(team, "teamName"), req.getInt("pageIndex", 0));
            return wrap(data);
        });

        // news tagged with a tag name, or with a player's name when the tag is a player id (the player's trends)
        s.route("/sodaPort/api/v3/tag_relateNews", req -> {
            String tag = req.get("tagName", "");
            // The tag is first tried as a player id; on a match the player's name is used as the
            // tag, so a player's trends are the news tagged with that name.
            JsonObject p = s.find("players", "playId", tag);
            JsonObject data = new JsonObject();
            pageNews(s, data, p == null ? tag : str(p, "playName"), req.getInt("pageIndex", 0));
            return wrap(data);
        });
    }

    /**
     * Null-safe on every step: a null object (a failed find), a missing key or a JSON null all
     * give null, so callers chain it straight after find; numbers come back as their text.
     */
    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    /**
     * The envelope of the /sodaPort endpoints: statusCode "200", msg "success", and the payload as
     * the single element of the "data" array.
     */
    static JsonObject wrap(JsonObject data) {
        JsonObject out = new JsonObject();
        out.addProperty("statusCode", "200");
        out.addProperty("msg", "success");
        JsonArray list = new JsonArray();
        list.add(data);
        out.add("data", list);
        return out;
    }

    /**
     * A news item matches when any of its tags has a "tagname" equal to the tag; items without
     * tags, or a null tag, match nothing, and a pageIndex past the end returns an empty page.
     */
    static void pageNews(ApiServer s, JsonObject data, String tag, int pageIndex) {
        JsonArray news = new JsonArray();
        for (JsonElement e : s.array("news")) {
            JsonObject n = e.getAsJsonObject();
            if (n.has("tags") && tag != null) {
                for (JsonElement t : n.getAsJsonArray("tags")) {
                    if (tag.equals(str(t.getAsJsonObject(), "tagname"))) {
                        news.add(n);
                        break;
                    }
                }
            }
        }
        data.addProperty("totalPage", ApiServer.totalPage(news, PAGE_SIZE));
        data.add("news", ApiServer.page(news, pageIndex, PAGE_SIZE));
    }

    /**
     * The highest round number among the competition's fixtures, parsed from text; 0 when there
     * are none.
     */
    static int rounds(ApiServer s, String compId) {
        int max = 0;
        for (JsonObject f : fixtures(s, compId, null)) {
            max = Math.max(max, Integer.parseInt(str(f, "round")));
        }
        return max;
    }

    /** A competition's fixtures (of one round if given), by day and time. */
    static List<JsonObject> fixtures(ApiServer s, String compId, String round) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : s.array("fixtures")) {
            JsonObject f = e.getAsJsonObject();
            if (compId.equals(str(f, "compId")) && (round == null || round.equals(str(f, "round")))) {
                list.add(f);
            }
        }
        list.sort(BY_DATE);
        return list;
    }

    /**
     * Fixtures where the team plays at home or away, across every competition, in date order.
     */
    static List<JsonObject> teamFixtures(ApiServer s, String teamId) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : s.array("fixtures")) {
            JsonObject f = e.getAsJsonObject();
            if (teamId.equals(str(f, "homeId")) || teamId.equals(str(f, "awayId"))) {
                list.add(f);
            }
        }
        list.sort(BY_DATE);
        return list;
    }

    static final Comparator<JsonObject> BY_DATE = Comparator.<JsonObject>comparingInt(f -> f.get("day").getAsInt())
            .thenComparing(f -> str(f, "time"));

    /** Fixtures as the app's beans read them: FixtureListBean's capitalised team fields, or TeamResponse's lower-case ones. */
    static JsonArray fixtureList(ApiServer s, List<JsonObject> fixtures, boolean capital) {
        JsonArray out = new JsonArray();
        for (JsonObject f : fixtures) {
            JsonObject o = new JsonObject();
            JsonObject comp = s.find("competitions", "compId", str(f, "compId"));
            for (String side : new String[]{"home", "away"}) {
                String prefix = capital ? side.substring(0, 1).toUpperCase() + side.substring(1) : side;
                JsonObject team = s.find("teams", "teamId", str(f, side + "Id"));
                o.addProperty(prefix + "Id", str(team, "teamId"));
                o.addProperty(prefix + "Name", str(team, "teamName"));
                o.addProperty(prefix + "Logo", "teamLogo/" + str(team, "teamId") + ".png");
                // Missing scores become "" instead of null, so an unplayed fixture shows blank
                // scores.
                o.addProperty(prefix + "Score", str(f, side + "Score") == null ? "" : str(f, side + "Score"));
                o.addProperty(prefix + "HalfScore", str(f, side + "HalfScore") == null ? "" : str(f, side + "HalfScore"));
            }
            String date = ApiServer.date(f.get("day").getAsInt());
            o.addProperty("matchId", str(f, "matchId"));
            o.addProperty("compId", str(f, "compId"));
            o.addProperty("compName", str(comp, "compName"));
            o.addProperty("compSeason", "2016");
            o.addProperty("round", str(f, "round"));
            o.addProperty("stage", str(f, "stage"));
            o.addProperty("date", date);
            o.addProperty("matchdate", date + " " + str(f, "time"));
            o.addProperty("time", str(f, "time"));
            o.addProperty("periodId", str(f, "periodId"));
            o.addProperty("period", str(f, "period"));
            // Only the lower-case form gets cupGame (the competitionType) and a combined score:
            // home "2" and away "1" give "2:1", an unplayed fixture gives "".
            if (!capital) {
                o.addProperty("cupGame", str(comp, "competitionType"));
                o.addProperty("score", str(f, "homeScore") == null ? "" : str(f, "homeScore") + ":" + str(f, "awayScore"));
            }
            out.add(o);
        }
        return out;
    }

    /**
     * The requested teamId is echoed back even when no team has it, with a null name.
     */
    static JsonObject teamInfo(ApiServer s, String teamId) {
        JsonObject team = s.find("teams", "teamId", teamId);
        JsonObject o = new JsonObject();
        o.addProperty("teamId", teamId);
        o.addProperty("teamName", str(team, "teamName"));
        return o;
    }

    static JsonObject player(JsonObject p) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"playId", "playName", "englishName", "positionId", "positionName", "shirtNumber", "counName"}) {
            o.addProperty(key, str(p, key));
        }
        // The birthday must be in yyyy-MM-dd form; playAge counts whole years to today, so a
        // player whose birthday is tomorrow still has the lower age.
        LocalDate birthday = LocalDate.parse(str(p, "birthday"));
        o.addProperty("playAge", "" + birthday.until(LocalDate.now()).getYears());
        o.addProperty("photoUrl", "player/" + str(p, "playId") + ".png");
        return o;
    }

    /** Rows of one table (a league, or one cup group) from the finished fixtures among its teams. */
    static List<JsonObject> table(ApiServer s, JsonObject comp, JsonArray teamIds, String group) {
        String compId = str(comp, "compId");
        List<JsonObject> finished = new ArrayList<JsonObject>();
        // lastDay is the latest matchday played; before holds the finished fixtures strictly
        // earlier, the table as it stood one matchday ago, used for the change arrow.
        int lastDay = Integer.MIN_VALUE;
        for (JsonObject f : fixtures(s, compId, null)) {
            if ("8".equals(str(f, "periodId")) && contains(teamIds, str(f, "homeId")) && contains(teamIds, str(f, "awayId"))) {
                finished.add(f);
                lastDay = Math.max(lastDay, f.get("day").getAsInt());
            }
        }
        List<JsonObject> before = new ArrayList<JsonObject>();
        for (JsonObject f : finished) {
            if (f.get("day").getAsInt() < lastDay) {
                before.add(f);
            }
        }
        List<JsonObject> now = standings(s, teamIds, finished);
        List<JsonObject> was = standings(s, teamIds, before);
        for (int i = 0; i < now.size(); i++) {
            JsonObject row = now.get(i);
            // Ranks are plain positions after the sort; unlike players(), level teams do not share
            // a rank.
            int rank = i + 1;
            int old = 0;
            for (int j = 0; j < was.size(); j++) {
                if (str(was.get(j), "teamId").equals(str(row, "teamId"))) {
                    old = j + 1;
                }
            }
            row.addProperty("rank", "" + rank);
            // A smaller old rank means the team stood higher before: old 2 and rank 4 gives "1",
            // old 4 and rank 2 gives "3"; with no earlier matchday every row gets "0".
            row.addProperty("change", old == rank || before.isEmpty() ? "0" : old < rank ? "1" : "3");
            // The checks run in order, so the last place beats rank 4: in a four-team group ranks
            // 1 to 4 get "1", "1", "2", "5", while rank 3 in a three-team group still gets "2".
            row.addProperty("promotion", rank <= 2 ? "1" : rank == 3 ? "2" : rank == now.size() ? "5" : rank == 4 ? "3" : "4");
            row.addProperty("group", group);
        }
        return now;
    }

    static List<JsonObject> standings(ApiServer s, JsonArray teamIds, List<JsonObject> fixtures) {
        // The LinkedHashMap keeps teamIds' order, and the list sort is stable, so teams level on
        // every key stay in the stored order.
        Map<String, int[]> stats = new LinkedHashMap<String, int[]>();
        for (JsonElement id : teamIds) {
            stats.put(id.getAsString(), new int[6]); // matchs, win, draw, lose, goal, concede
        }
        for (JsonObject f : fixtures) {
            // Finished fixtures must carry numeric scores; the caller has already kept only
            // fixtures whose two teams are in stats.
            int home = Integer.parseInt(str(f, "homeScore"));
            int away = Integer.parseInt(str(f, "awayScore"));
            count(stats.get(str(f, "homeId")), home, away);
            count(stats.get(str(f, "awayId")), away, home);
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Map.Entry<String, int[]> e : stats.entrySet()) {
            int[] t = e.getValue();
            JsonObject team = s.find("teams", "teamId", e.getKey());
            JsonObject row = new JsonObject();
            row.addProperty("teamId", e.getKey());
            row.addProperty("teamName", str(team, "teamName"));
            row.addProperty("teamLogo", "teamLogo/" + e.getKey() + ".png");
            row.addProperty("matchs", "" + t[0]);
            row.addProperty("win", "" + t[1]);
            row.addProperty("draw", "" + t[2]);
            row.addProperty("lose", "" + t[3]);
            row.addProperty("goal", "" + t[4]);
            row.addProperty("concede", "" + t[5]);
            row.addProperty("goaldiffer", "" + (t[4] - t[5]));
            // Three points a win and one a draw: 4 wins, 2 draws and 1 loss give 14; rows are
            // ordered by points, then goal difference, then goals scored, all descending.
            row.addProperty("score", "" + (t[1] * 3 + t[2]));
            rows.add(row);
        }
        rows.sort(Comparator.<JsonObject>comparingInt(r -> -r.get("score").getAsInt())
                .thenComparingInt(r -> -r.get("goaldiffer").getAsInt())
                .thenComparingInt(r -> -r.get("goal").getAsInt()));
        return rows;
    }

    /**
     * The second index picks win, draw or loss: a 2-1 home win adds to slot 1 of the home team
     * with 2 goals and 1 conceded, and to slot 3 of the away team with 1 and 2.
     */
    static void count(int[] t, int goals, int conceded) {
        t[0]++;
        t[goals > conceded ? 1 : goals == conceded ? 2 : 3]++;
        t[4] += goals;
        t[5] += conceded;
    }

    /**
     * Ids are compared as text; a null id matches nothing.
     */
    static boolean contains(JsonArray ids, String id) {
        for (JsonElement e : ids) {
            if (e.getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** Players of a competition ranked by their goals (with penalties) or assists; ties share a rank. */
    static JsonObject players(ApiServer s, String compId, String field) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : s.array("players")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.has("stats")) {
                continue;
            }
            for (JsonElement st : p.getAsJsonArray("stats")) {
                JsonObject stat = st.getAsJsonObject();
                if (compId.equals(str(stat, "compId")) && stat.get(field).getAsInt() > 0) {
                    JsonObject team = s.find("teams", "teamId", str(p, "teamId"));
                    JsonObject row = new JsonObject();
                    row.addProperty("playerId", str(p, "playId"));
                    row.addProperty("playerName", str(p, "playName"));
                    row.addProperty("teamName", str(team, "teamName"));
                    row.addProperty("total", str(stat, field));
                    if ("goals".equals(field)) {
                        // Only the scorers' list carries the penalty count, taken from the stat's
                        // "penalties".
                        row.addProperty("penalty", str(stat, "penalties"));
                    }
                    rows.add(row);
                }
            }
        }
        // Rows are sorted by total, highest first; the sort is stable, so equal totals keep the
        // store's player order.
        rows.sort(Comparator.comparingInt(r -> -r.get("total").getAsInt()));
        JsonArray ranklist = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            // A row equal to the one before takes its rank, and the next different total takes its
            // position: totals 5, 5 and 3 get ranks 1, 1 and 3.
            boolean tie = i > 0 && str(rows.get(i), "total").equals(str(rows.get(i - 1), "total"));
            rows.get(i).addProperty("rank", tie ? str(rows.get(i - 1), "rank") : "" + (i + 1));
            ranklist.add(rows.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("ranklist", ranklist);
        return out;
    }
}
