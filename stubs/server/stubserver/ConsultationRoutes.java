/*
 * Part of the stub server (see StubServer): the consultations (orders) of the signed-in doctor, as
 * the requester or the expert of them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

class ConsultationRoutes {
    /** The app's HHConsulationState codes. */
    static final int DRAFT = 0, SUBMITTED = 1, ACCEPTED = 2, FINISHED = 3, CONFIRM = 4, REJECTED = 5, GIVEUP = 6;
    /** The finished section shows this many until its "more" asks for all (history=1). */
    private static final int FINISHED_SHOWN = 2;

    static void register(StubServer server) {
        server.route("/api/order/list", false, call -> {
            String me = call.doctor.get("doctorid").getAsString();
            List<JsonObject> going = new ArrayList<>();
            List<JsonObject> ended = new ArrayList<>();
            for (JsonElement e : server.all("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (me.equals(Call.text(order, "doctorid")) || me.equals(Call.text(order, "expertid"))) {
                    (finished(order) ? ended : going).add(row(server, order, me));
                }
            }
            Comparator<JsonObject> newest = Comparator.comparingLong(o -> -o.get("createtime").getAsLong());
            going.sort(newest);
            ended.sort(newest);
            JsonArray sections = new JsonArray();
            if (!going.isEmpty()) sections.add(section("进行中", going, true));
            if (!ended.isEmpty()) {
                boolean all = "1".equals(call.params.get("history")) || ended.size() <= FINISHED_SHOWN;
                sections.add(section("已结束", all ? ended : ended.subList(0, FINISHED_SHOWN), all));
            }
            return sections;
        });
    }

    static boolean finished(JsonObject order) {
        int state = order.get("state").getAsInt();
        return state == FINISHED || state == CONFIRM || state == GIVEUP;
    }

    private static JsonObject section(String header, List<JsonObject> orders, boolean all) {
        JsonObject section = new JsonObject();
        section.addProperty("header", header);
        section.addProperty("isHiddenHistory", all);
        JsonArray list = new JsonArray();
        orders.forEach(list::add);
        section.add("list", list);
        return section;
    }

    /** The order as this doctor sees it, with what the list row shows. */
    static JsonObject row(StubServer server, JsonObject order, String me) {
        JsonObject row = order.deepCopy();
        boolean requester = me.equals(Call.text(order, "doctorid"));
        JsonObject patient = order.getAsJsonObject("patient");
        row.addProperty("patientName", Call.text(patient, "patientname") + " " + Call.text(patient, "patientsex") + " " + Call.text(patient, "patientage") + "岁");
        String otherId = Call.text(order, requester ? "expertid" : "doctorid");
        JsonObject other = otherId == null ? null : server.find("doctors", "doctorid", otherId);
        row.addProperty("doctorInfo", other == null ? "" : doctorLine(other));
        JsonObject unread = null;
        for (JsonElement e : server.all("messages")) {
            JsonObject message = e.getAsJsonObject();
            if (order.get("orderid").getAsString().equals(Call.text(message, "orderid")) && !me.equals(Call.text(message, "doctorid"))
                    && !(message.has("read") && message.get("read").getAsBoolean())
                    && (unread == null || message.get("createtime").getAsLong() > unread.get("createtime").getAsLong())) {
                unread = message;
            }
        }
        row.addProperty("haveMessageTips", unread != null);
        row.addProperty("messageTips", unread == null ? ""
                : Call.text(server.find("doctors", "doctorid", Call.text(unread, "doctorid")), "name") + ": " + Call.text(unread, "comments"));
        String tips = tips(order, requester, unread != null);
        row.addProperty("statusTips", tips);
        row.addProperty("orderStatusTips", tips);
        long provideTime = order.get("provideTime").getAsLong();
        String provideTips = "";
        if (provideTime > 0) {
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
            format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            provideTips = "视频时间: " + format.format(new Date(provideTime));
        }
        row.addProperty("provideTips", provideTips);
        row.addProperty("needProvideTips", !provideTips.isEmpty());
        return row;
    }

    /** The status tip (the app's HHConsulationTips texts): what this doctor has to see to first. */
    private static String tips(JsonObject order, boolean requester, boolean unread) {
        int state = order.get("state").getAsInt();
        if (state == DRAFT) return "草稿";
        if (unread) return "新消息";
        if (finished(order)) return "";
        if (!requester) return state == REJECTED ? "" : "需回复";
        if (state == REJECTED) return "换专家";
        if (!order.get("paid").getAsBoolean()) return "待付款";
        return state == ACCEPTED ? "已接收" : "";
    }

    /** Name, hospital, department and title, as HHDoctorInfo.getDoctorInfo writes them. */
    static String doctorLine(JsonObject doctor) {
        StringBuilder line = new StringBuilder();
        for (String field : new String[]{"name", "hospital", "department", "title"}) {
            String part = Call.text(doctor, field);
            if (part != null && !part.isEmpty()) line.append(line.length() > 0 ? " " : "").append(part);
        }
        return line.toString();
    }
}
