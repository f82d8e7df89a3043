/*
 * Part of the API stand-in (see ApiServer): login, profile, the user's lists and deletes, feedback.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
    }
}
