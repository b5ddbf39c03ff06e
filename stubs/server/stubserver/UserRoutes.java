/*
 * Part of the stub server (see StubServer): the URL of the signed-in doctor's page, which the Me tab shares.
 */
package stubserver;

class UserRoutes {
    static void register(StubServer server) {
        // The page names the doctor and carries the mobile number (userMobile), which the app strips before sharing.
        server.route("/api/doctor/shareUrl", false, call -> server.url() + "/h5/doctor/index.html?doctorid="
                + call.doctor.get("doctorid").getAsString() + "&userMobile=" + call.doctor.get("phone").getAsString());
    }
}
