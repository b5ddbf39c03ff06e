/*
 * Part of the stub server (see StubServer): the doctors' patient records (list, one record, save, the
 * patients' evaluations) and the records' photo files. A record's state: 0 being written, 1 written
 * (photos may still be added), 2 complete.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Base64;

class PatientRoutes {
    static void register(StubServer server) {
        server.route("/api/patient/record/list", false, call -> {
            JsonArray records = new JsonArray();
            for (JsonElement e : server.all("records")) {
                if (e.getAsJsonObject().get("doctorid").equals(call.doctor.get("doctorid"))) {
                    records.add(answer(server, e.getAsJsonObject()));
                }
            }
            return records;
        });
        server.route("/api/patient/record/detail", false, call -> answer(server, record(call, call.param("recordId"))));
        server.route("/api/patient/record/evaluate", false, call -> {
            JsonObject record = record(call, call.param("recordId"));
            return record.has("evaluates") ? record.get("evaluates") : new JsonArray();
        });
        server.route("/api/patient/record/save", false, call -> {
            JsonObject body = call.json();
            JsonObject record = record(call, body.get("recordId").getAsString());
            int state = record.get("state").getAsInt();
            if (state == 2) {
                throw new StubServer.Failure(400, "病历已完成，不可修改");
            }
            if (state == 0) {
                for (JsonElement e : body.getAsJsonArray("texts")) {
                    JsonObject text = part(record, "texts", "key", e.getAsJsonObject().get("key").getAsString());
                    text.add("content", e.getAsJsonObject().get("content"));
                }
            }
            for (JsonElement e : body.getAsJsonArray("photos")) {
                JsonObject sent = e.getAsJsonObject();
                JsonObject photo = part(record, "photos", "type", sent.get("type").getAsString());
                JsonArray images = new JsonArray();
                // Kept photos come back as the urls this server gave (…?name=<file>), of this record only.
                for (JsonElement url : sent.getAsJsonArray("images")) {
                    String name = url.getAsString().substring(url.getAsString().indexOf("name=") + 5);
                    if (photo.getAsJsonArray("images").contains(new JsonPrimitive(name))) images.add(name);
                }
                for (JsonElement file : sent.getAsJsonArray("files")) {
                    String name = record.get("recordId").getAsString() + "_" + (server.all("recordFiles").size() + 1) + ".jpg";
                    JsonObject stored = new JsonObject();
                    stored.addProperty("name", name);
                    stored.add("data", file);
                    server.all("recordFiles").add(stored);
                    images.add(name);
                }
                photo.add("images", images);
            }
            return null;
        });
        server.route("/patient/record/file", true, call -> {
            JsonObject file = server.find("recordFiles", "name", call.param("name"));
            if (file == null) {
                throw new StubServer.Failure(404, "文件不存在");
            }
            return new StubServer.Raw("image/jpeg", Base64.getDecoder().decode(file.get("data").getAsString()));
        });
    }

    /** A record of the signed-in doctor. */
    private static JsonObject record(Call call, String recordId) {
        JsonObject record = call.server.find("records", "recordId", recordId);
        if (record == null || !record.get("doctorid").equals(call.doctor.get("doctorid"))) {
            throw new StubServer.Failure(404, "病历不存在");
        }
        return record;
    }

    private static JsonObject part(JsonObject record, String array, String field, String value) {
        for (JsonElement e : record.getAsJsonArray(array)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) return e.getAsJsonObject();
        }
        throw new StubServer.Failure(400, "病历内容有误");
    }

    /** The record as the app reads it: its photos as files with their urls. */
    private static JsonObject answer(StubServer server, JsonObject record) {
        JsonObject copy = record.deepCopy();
        for (JsonElement e : copy.getAsJsonArray("photos")) {
            JsonArray images = new JsonArray();
            for (JsonElement name : e.getAsJsonObject().getAsJsonArray("images")) {
                JsonObject image = new JsonObject();
                image.addProperty("imageurl", server.url() + "/patient/record/file?name=" + name.getAsString());
                images.add(image);
            }
            e.getAsJsonObject().add("images", images);
        }
        return copy;
    }
}
