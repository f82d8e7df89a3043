/*
 * Part of the API stand-in (see ApiServer): the tools tab: tools, short videos, wallpapers.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

class ToolsApi {

    static final int VIDEO_PAGE = 2;
    static final int WALLPAPER_PAGE = 4;

    static void register(ApiServer s) {
        // the tools grouped by their "group", in store order
        s.route("/soccerdata-app-stattask/genxml/top/getAllTools.action", req -> {
            Map<String, JsonArray> groups = new LinkedHashMap<String, JsonArray>();
            for (JsonElement e : s.array("tools")) {
                String group = e.getAsJsonObject().get("group").getAsString();
                if (!groups.containsKey(group)) {
                    groups.put(group, new JsonArray());
                }
                groups.get(group).add(e);
            }
            JsonArray toolslist = new JsonArray();
            for (JsonArray tools : groups.values()) {
                JsonObject g = new JsonObject();
                g.add("toollist", tools);
                toolslist.add(g);
            }
            JsonObject out = new JsonObject();
            out.add("toolslist", toolslist);
            return out;
        });
        // pageNum n: the videos numbered (n-1)*100+1 .. n*100
        s.route("/sodaPort/api/v5/dk", req -> {
            int n = req.getInt("pageNum", 1);
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("videos")) {
                int num = e.getAsJsonObject().get("num").getAsInt();
                if (num > (n - 1) * 100 && num <= n * 100) {
                    list.add(e);
                }
            }
            return data("dkVideo", list, req.getInt("pageIndex", 0), VIDEO_PAGE);
        });
        // wallpapers of a module, their title containing "title" when one is sent
        s.route("/sodaPort/api/v2/VideoOrPaper_find", req -> {
            String title = req.get("title", "");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("wallpapers")) {
                JsonObject w = e.getAsJsonObject();
                if (w.get("moduleId").getAsString().equals(req.get("moduleId", "13"))
                        && w.get("title").getAsString().contains(title)) {
                    list.add(w);
                }
            }
            return data("wparpers", list, req.getInt("pageIndex", 0), WALLPAPER_PAGE);
        });
    }

    /** {"data":[{"totalPage":..,key:[page pageIndex of list]}]} */
    private static JsonObject data(String key, JsonArray list, int pageIndex, int pageSize) {
        JsonObject d = new JsonObject();
        d.addProperty("totalPage", ApiServer.totalPage(list, pageSize));
        d.add(key, ApiServer.page(list, pageIndex, pageSize));
        JsonArray data = new JsonArray();
        data.add(d);
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }
}
