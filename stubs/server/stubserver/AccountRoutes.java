/*
 * Part of the stub server (see StubServer): login with phone and password, login with the token,
 * the unread flag of the main screen, and the IM service's check of a user's signature.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class AccountRoutes {
    static void register(StubServer server) {
        server.route("/api/doctor/login", true, call -> {
            JsonObject body = call.json();
            JsonObject doctor = server.find("doctors", "phone", string(body, "phone"));
            if (doctor == null || !doctor.get("password").getAsString().equals(string(body, "password"))) {
                throw new StubServer.Failure(400, "手机号或密码错误");
            }
            return login(server.session(doctor.get("phone").getAsString()), doctor);
        });
        server.route("/api/doctor/autoLogin", false, call ->
                login(call.exchange.getRequestHeaders().getFirst("token"), call.doctor));
        // Unread: a message of one of the doctor's orders, from someone else, not read yet.
        server.route("/api/message/unreadFlag", false, call -> {
            String doctorId = call.doctor.get("doctorid").getAsString();
            for (JsonElement e : server.all("messages")) {
                JsonObject message = e.getAsJsonObject();
                JsonObject order = server.find("orders", "orderid", message.get("orderid").getAsString());
                boolean mine = order != null && (doctorId.equals(string(order, "doctorid")) || doctorId.equals(string(order, "expertid")));
                if (mine && !doctorId.equals(string(message, "doctorid")) && !(message.has("read") && message.get("read").getAsBoolean())) {
                    return true;
                }
            }
            return false;
        });
        server.route("/im/login", true, call -> {
            String userId = call.param("userID");
            if (server.find("doctors", "uuid", userId) == null || !imSign(userId).equals(call.params.get("userSig"))) {
                throw new StubServer.Failure(70001, "userSig 校验失败");
            }
            return null;
        });
    }

    /** The signature of the IM and RTC services for a user. */
    static String imSign(String uuid) {
        return StubServer.md5(uuid + ":im:" + StubServer.APP_SECRET);
    }

    private static JsonObject login(String token, JsonObject doctor) {
        JsonObject info = doctor.deepCopy();
        info.remove("password");
        JsonObject login = new JsonObject();
        login.addProperty("token", token);
        login.add("uuid", doctor.get("uuid"));
        login.addProperty("userSig", imSign(doctor.get("uuid").getAsString()));
        login.add("doctor", info);
        return login;
    }

    private static String string(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }
}
