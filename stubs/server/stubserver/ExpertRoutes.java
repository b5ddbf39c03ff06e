/*
 * Part of the stub server (see StubServer): the experts (the doctors of type "expert"), filtered as the
 * expert list asks, one expert by id, and the departments with their directions.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

class ExpertRoutes {
    static void register(StubServer server) {
        server.route("/api/expert/list", false, call -> {
            JsonArray experts = new JsonArray();
            for (JsonElement e : server.all("doctors")) {
                JsonObject doctor = e.getAsJsonObject();
                if ("expert".equals(string(doctor, "doctorType")) && matches(doctor, call)) {
                    experts.add(open(doctor));
                }
            }
            return experts;
        });
        server.route("/api/expert/info", false, call -> {
            JsonObject doctor = server.find("doctors", "doctorid", call.param("expert_id"));
            if (doctor == null || !"expert".equals(string(doctor, "doctorType"))) {
                throw new StubServer.Failure(404, "专家不存在");
            }
            return open(doctor);
        });
        // The departments, the signed-in doctor's own shown first.
        server.route("/api/expert/departments", false, call -> {
            JsonObject answer = new JsonObject();
            answer.add("deptList", server.all("departments"));
            answer.addProperty("selectDeptId", call.doctor.has("deptId") ? call.doctor.get("deptId").getAsInt() : 0);
            return answer;
        });
    }

    private static boolean matches(JsonObject doctor, Call call) {
        String type = call.params.get("type");
        if (type != null && !Arrays.asList(String.valueOf(string(doctor, "providetype")).split(",")).contains(type)) {
            return false;
        }
        for (String id : new String[] {"deptId", "subDeptId"}) {
            String value = call.params.get(id);
            if (value != null && !value.equals(string(doctor, id))) {
                return false;
            }
        }
        String tag = call.params.get("tag");
        String keyword = call.params.get("keyword");
        boolean tagged = tag == null;
        boolean found = keyword == null;
        for (String field : new String[] {"name", "hospital", "department"}) {
            found = found || String.valueOf(string(doctor, field)).contains(keyword);
        }
        if (doctor.has("diseaseList")) {
            for (JsonElement disease : doctor.getAsJsonArray("diseaseList")) {
                tagged = tagged || disease.getAsString().equals(tag);
                found = found || disease.getAsString().contains(keyword);
            }
        }
        return tagged && found;
    }

    /** What anyone may see of a doctor: no phone, no password. */
    private static JsonObject open(JsonObject doctor) {
        JsonObject copy = doctor.deepCopy();
        copy.remove("phone");
        copy.remove("password");
        return copy;
    }

    private static String string(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }
}
