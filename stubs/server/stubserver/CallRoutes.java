/*
 * Part of the stub server (see StubServer): the video call. The IM service's relay of the signalling
 * (a message sent to a user waits until that user's IM fetches it), the room of an order's call, the
 * call logs, the doctors in a call, the patient's latest files, and the tracking points.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Set;

class CallRoutes {
    /** The parameters every request carries (HHUrl.commonParams); a log keeps the others. */
    private static final Set<String> COMMON = Set.of("pid", "sdkProductId", "actionSource", "coopId", "random", "app_version", "device_token", "sign");

    static void register(StubServer server) {
        server.route("/api/im/sendMessage", false, call -> {
            if (!call.param("fromUuid").equals(call.doctor.get("uuid").getAsString())) {
                throw new StubServer.Failure(403, "发送者与登录用户不符");
            }
            send(server, call.param("fromUuid"), call.param("toUuid"), new String(call.body, StandardCharsets.UTF_8));
            return null;
        });
        // What waits for the user, handed over once.
        server.route("/im/poll", true, call -> {
            String userId = call.param("userID");
            if (!AccountRoutes.imSign(userId).equals(call.params.get("userSig"))) {
                throw new StubServer.Failure(70001, "userSig 校验失败");
            }
            JsonArray mine = new JsonArray();
            JsonArray all = server.all("imMessages");
            for (JsonElement e : all) {
                if (e.getAsJsonObject().get("to").getAsString().equals(userId)) mine.add(e);
            }
            mine.forEach(all::remove);
            JsonObject answer = new JsonObject();
            answer.addProperty("serverTime", System.currentTimeMillis() / 1000);
            answer.add("messages", mine);
            return answer;
        });
        server.route("/api/video/roomId", false, call ->
                Collections.singletonMap("roomId", call.order(call.param("orderId")).get("orderid").getAsString().replaceAll("\\D", "")));
        for (String event : new String[]{"log", "callResult", "endTime", "enterRoom", "leaveRoom", "doctorIn"}) {
            server.route("/api/video/" + event, false, call -> {
                JsonObject log = rest(call);
                log.addProperty("event", event);
                log.addProperty("doctorid", call.doctor.get("doctorid").getAsString());
                server.all("callLogs").add(log);
                return null;
            });
        }
        server.route("/expert/famDoctorDetail", false, call -> {
            JsonObject doctor = server.find("doctors", "uuid", call.param("doctorUuid"));
            if (doctor == null) {
                throw new StubServer.Failure(404, "医生不存在");
            }
            JsonObject info = new JsonObject();
            info.addProperty("hasAid", doctor.has("hasAid") && doctor.get("hasAid").getAsBoolean());
            JsonObject login = new JsonObject();
            login.add("uuid", doctor.get("uuid"));
            login.add("name", doctor.get("name"));
            info.add("login", login);
            return info;
        });
        // The files the patient of the order sent lately.
        server.route("/patient/fileData", false, call -> {
            JsonObject order = call.order(call.param("orderId"));
            JsonArray files = new JsonArray();
            if (order.has("recentFiles") && call.param("patientId").equals(Call.text(order, "patientUuid"))) {
                for (JsonElement e : order.getAsJsonArray("recentFiles")) {
                    JsonObject file = e.getAsJsonObject().deepCopy();
                    file.addProperty("fileUrl", server.url() + file.get("fileUrl").getAsString());
                    files.add(file);
                }
            }
            return files;
        });
        server.route("/point-log/", true, call -> {
            server.all("points").add(rest(call));
            return null;
        });
    }

    /** A message from one user to another, as the IM service takes it. */
    static void send(StubServer server, String from, String to, String data) {
        JsonObject message = new JsonObject();
        message.addProperty("from", from);
        message.addProperty("to", to);
        message.addProperty("data", data);
        message.addProperty("time", System.currentTimeMillis() / 1000);
        server.all("imMessages").add(message);
    }

    private static JsonObject rest(Call call) {
        JsonObject o = new JsonObject();
        call.params.forEach((name, value) -> {
            if (!COMMON.contains(name)) o.addProperty(name, value);
        });
        return o;
    }
}
