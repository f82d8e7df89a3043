/*
 * Part of the API stand-in (see ApiServer): the main screen: version update.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class MainApi {

    static void register(ApiServer s) {
        // the newest version of the store's "version" list; isupdate 1 when it is newer than the sent one
        s.route("/sodaPort/api/v4/version_update", req -> {
            JsonObject newest = null;
            for (JsonElement e : s.array("version")) {
                JsonObject v = e.getAsJsonObject();
                if (newest == null || compare(v.get("version").getAsString(), newest.get("version").getAsString()) > 0) {
                    newest = v;
                }
            }
            JsonObject version = new JsonObject();
            if (newest != null) {
                version.addProperty("version", newest.get("version").getAsString());
                version.addProperty("explain", newest.get("explain").getAsString());
                version.addProperty("url", "http://127.0.0.1:" + ApiServer.PORT + "/" + newest.get("file").getAsString());
            }
            JsonObject item = new JsonObject();
            item.addProperty("isupdate", newest != null && compare(newest.get("version").getAsString(), req.get("version", "0")) > 0 ? 1 : 0);
            item.add("version", version);
            JsonArray data = new JsonArray();
            data.add(item);
            JsonObject out = new JsonObject();
            out.addProperty("statusCode", "200");
            out.add("data", data);
            return out;
        });
    }

    /** Compares dotted version names part by part as numbers ("2.10" is newer than "2.9"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
