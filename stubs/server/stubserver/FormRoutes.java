/*
 * Part of the stub server (see StubServer): saving the edited form of a consultation, or submitting
 * it again as a new consultation of another kind.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class FormRoutes {
    private static final String[] PATIENT = {"patientname", "patientsex", "patientage", "patientCode", "patientdirs",
            "patientimage", "patientBingli"};

    static void register(StubServer server) {
        // The body is the order as the form wrote it: its aim, patient and components' texts and files.
        server.route("/api/order/save", false, call -> {
            JsonObject order = call.order(call.param("orderId"));
            if (!call.doctor.get("doctorid").getAsString().equals(Call.text(order, "doctorid"))) {
                throw new StubServer.Failure(403, "只有申请医生可以修改会诊单");
            }
            String type = call.params.get("provideType");
            if (type != null && !type.isEmpty()) {
                order = order.deepCopy();
                int id = 2001;
                while (server.find("orders", "orderid", "o" + id) != null) id++;
                order.addProperty("orderid", "o" + id);
                order.addProperty("state", ConsultationRoutes.SUBMITTED);
                order.addProperty("provideType", type);
                order.addProperty("paid", false);
                order.addProperty("feedbackStar", "");
                order.addProperty("createtime", System.currentTimeMillis());
                JsonObject service = order.getAsJsonObject("orderService");
                service.addProperty("provideType", type);
                service.addProperty("deptId", call.params.get("deptId"));
                service.addProperty("subDeptId", call.params.get("subDeptId"));
                server.all("orders").add(order);
            } else if (ConsultationRoutes.finished(order)) {
                throw new StubServer.Failure(400, "会诊已结束，不能修改");
            }
            JsonObject form = call.json();
            for (String field : new String[]{"objective", "currentDescn"}) {
                if (form.has(field)) order.add(field, form.get(field));
            }
            JsonObject patient = form.getAsJsonObject("patient");
            for (String field : PATIENT) {
                if (patient != null && patient.has(field)) order.getAsJsonObject("patient").add(field, patient.get(field));
            }
            for (JsonElement e : form.getAsJsonObject("orderComponent").getAsJsonArray("componentBaseList")) {
                JsonObject written = e.getAsJsonObject();
                for (JsonElement s : order.getAsJsonObject("orderComponent").getAsJsonArray("componentBaseList")) {
                    JsonObject stored = s.getAsJsonObject();
                    if (!stored.has("componentId") || stored.get("componentId").getAsInt() != written.get("componentId").getAsInt()) continue;
                    stored.add("text", written.get("text"));
                    // A voice uploaded with the text (its key) is served where the upload put it.
                    String text = Call.text(written, "text");
                    if (text != null && text.startsWith("{\"content\"")) {
                        JsonObject voice = JsonParser.parseString(text).getAsJsonObject();
                        String key = voice.get("voice").getAsString();
                        if (!key.startsWith("http")) voice.addProperty("voice", server.url() + "/files/" + key);
                        stored.addProperty("text", voice.toString());
                    }
                    if (written.has("contentCaseImageList")) {
                        // A file uploaded (its key) is served where the upload put it.
                        for (JsonElement file : written.getAsJsonArray("contentCaseImageList")) {
                            JsonObject f = file.getAsJsonObject();
                            String key = Call.text(f, "s3key");
                            if (key != null && !key.isEmpty()) f.addProperty("imageurl", "/files/" + key);
                        }
                        stored.add("contentCaseImageList", written.get("contentCaseImageList"));
                    }
                }
            }
            return ConsultationRoutes.row(server, order, call.doctor.get("doctorid").getAsString());
        });
    }
}
