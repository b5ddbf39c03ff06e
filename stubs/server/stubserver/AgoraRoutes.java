/*
 * Part of the stub server (see StubServer): the token of an order's Agora channel.
 */
package stubserver;

import java.util.Collections;

class AgoraRoutes {
    static void register(StubServer server) {
        server.route("/api/im/getAgoraToken", false, call -> {
            String orderId = call.param("orderId");
            call.order(orderId);
            // A token binds the channel (the order) to the user who joins it.
            String token = StubServer.md5(orderId + ":" + call.doctor.get("uuid").getAsString() + ":" + StubServer.APP_SECRET);
            return Collections.singletonMap("token", token);
        });
    }
}
