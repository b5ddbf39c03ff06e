/*
 * Part of the stub server (see StubServer): the insurance an order is paid with (its surgery, the
 * surgery's day and the patient's card id and phone), saved on the order before it is paid.
 */
package stubserver;

import com.google.gson.JsonObject;

class InsuranceRoutes {
    static void register(StubServer server) {
        server.route("/api/order/payCheck", false, call -> {
            JsonObject body = call.json();
            JsonObject order = call.order(body.get("orderId").getAsString());
            String cardId = body.get("patientCardId").getAsString();
            if (!cardId.matches("\\d{17}[\\dXx]")) {
                throw new StubServer.Failure(400, "身份证号格式不正确");
            }
            if (!call.param("patientPhone").matches("1\\d{10}")) {
                throw new StubServer.Failure(400, "手机号格式不正确");
            }
            JsonObject insurance = new JsonObject();
            insurance.add("feidaoName", body.get("feidaoName"));
            insurance.addProperty("feidaoTime", Long.parseLong(body.get("feidaoTime").getAsString()));
            insurance.addProperty("patientCardId", cardId);
            insurance.addProperty("patientPhone", call.param("patientPhone"));
            order.add("insurance", insurance);
            return null;
        });
    }
}
