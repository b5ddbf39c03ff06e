/*
 * Part of the stub server (see StubServer): one request as a handler sees it.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class Call {
    public final StubServer server;
    public final HttpExchange exchange;
    public final Map<String, String> params;
    public final byte[] body;
    /** The signed-in doctor; null on an open endpoint. */
    public JsonObject doctor;

    Call(StubServer server, HttpExchange exchange, Map<String, String> params, byte[] body) {
        this.server = server;
        this.exchange = exchange;
        this.params = params;
        this.body = body;
    }

    /** A parameter the endpoint can't do without. */
    public String param(String name) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new StubServer.Failure(400, "缺少参数" + name);
        }
        return value;
    }

    /** The JSON body. */
    public JsonObject json() {
        JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        if (!e.isJsonObject()) {
            throw new StubServer.Failure(400, "请求内容有误");
        }
        return e.getAsJsonObject();
    }

    /** An order the signed-in doctor asked for or is the expert of. */
    public JsonObject order(String orderId) {
        JsonObject order = server.find("orders", "orderid", orderId);
        String me = doctor.get("doctorid").getAsString();
        if (order == null || !(me.equals(text(order, "doctorid")) || me.equals(text(order, "expertid")))) {
            throw new StubServer.Failure(404, "订单不存在");
        }
        return order;
    }

    static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }
}
