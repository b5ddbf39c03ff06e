/*
 * Part of the stub server (see StubServer): the consultations (orders) of the signed-in doctor, as
 * the requester or the expert of them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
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
        // Reading a consultation reads the messages the others wrote in it.
        server.route("/api/order/detail", false, call -> {
            JsonObject order = call.order(call.param("orderId"));
            String me = me(call);
            JsonArray asks = new JsonArray();
            List<JsonObject> messages = new ArrayList<>();
            for (JsonElement e : server.all("messages")) {
                JsonObject message = e.getAsJsonObject();
                if (!order.get("orderid").getAsString().equals(Call.text(message, "orderid"))) continue;
                if (!me.equals(Call.text(message, "doctorid"))) message.addProperty("read", true);
                messages.add(message);
            }
            messages.sort(Comparator.comparingLong(m -> m.get("createtime").getAsLong()));
            for (JsonObject message : messages) {
                JsonObject ask = message.deepCopy();
                ask.add("doctor", doctor(server, Call.text(message, "doctorid")));
                ask.addProperty("role", Call.text(message, "doctorid").equals(Call.text(order, "doctorid")) ? 1 : 2);
                asks.add(ask);
            }
            JsonObject row = row(server, order, me);
            row.add("orderaskList", asks);
            row.add("doctor", doctor(server, Call.text(order, "doctorid")));
            JsonArray experts = new JsonArray();
            if (Call.text(order, "expertid") != null) experts.add(doctor(server, Call.text(order, "expertid")));
            if (Call.text(order, "invitedExpert") != null) {
                JsonObject invited = doctor(server, Call.text(order, "invitedExpert"));
                invited.addProperty("serviceType", "Temp");
                experts.add(invited);
            }
            row.getAsJsonObject("orderService").add("expertList", experts);
            JsonObject detail = new JsonObject();
            detail.add("order", absolute(server, row));
            detail.add("feedbackStar", order.get("feedbackStar"));
            return detail;
        });
        server.route("/api/order/accept", false, call -> {
            JsonObject order = expertOf(call);
            if (state(order) != SUBMITTED) throw new StubServer.Failure(400, "该会诊当前不能接受");
            order.addProperty("state", ACCEPTED);
            return null;
        });
        server.route("/api/order/cancel", false, call -> {
            JsonObject order = requesterOf(call, call.param("orderId"));
            if (finished(order)) throw new StubServer.Failure(400, "会诊已结束，不能取消");
            order.addProperty("state", GIVEUP);
            return null;
        });
        server.route("/api/order/alertNurse", false, call -> {
            JsonObject order = requesterOf(call, call.param("orderid"));
            if (Call.text(order.getAsJsonObject("patient"), "patientdirs").isEmpty()) {
                throw new StubServer.Failure(400, "该会诊没有需要拷贝的影像");
            }
            order.addProperty("nurseAlerted", true);
            return null;
        });
        server.route("/api/order/closeAsk", false, call -> {
            expertOf(call).addProperty("isask", 0);
            return null;
        });
        server.route("/api/order/mdtMsgCount", false, call -> {
            call.order(call.param("orderId"));
            int count = 0;
            for (JsonElement e : server.all("discussions")) {
                JsonObject discussion = e.getAsJsonObject();
                if (call.param("orderId").equals(Call.text(discussion, "orderid")) && !discussion.getAsJsonArray("readBy").contains(call.doctor.get("doctorid"))) {
                    count++;
                }
            }
            return Collections.singletonMap("count", count);
        });
        server.route("/api/order/projectInfo", false, call -> {
            JsonObject order = call.order(call.param("orderid"));
            JsonObject info = new JsonObject();
            info.addProperty("many", order.has("projectMany") && order.get("projectMany").getAsBoolean());
            info.addProperty("wldStatus", order.has("wldStatus") ? order.get("wldStatus").getAsInt() : 1);
            return info;
        });
        // A message; the expert's reply (Total) finishes the consultation, his refusal (Reject) rejects it.
        server.route("/api/message/send", false, call -> {
            JsonObject order = call.order(call.param("orderId"));
            String type = call.param("replyType");
            boolean expert = me(call).equals(Call.text(order, "expertid"));
            if (summary(call.json()) == null) throw new StubServer.Failure(400, "消息内容为空");
            if (type.equals("Total") || type.equals("Reject")) {
                if (!expert || (state(order) != ACCEPTED && !(type.equals("Reject") && state(order) == SUBMITTED))) {
                    throw new StubServer.Failure(400, "该会诊当前不能回复");
                }
                order.addProperty("state", type.equals("Total") ? FINISHED : REJECTED);
            }
            JsonObject message = call.json();
            message.addProperty("messageid", "m" + (4000 + server.all("messages").size()));
            message.add("orderid", order.get("orderid"));
            message.add("doctorid", call.doctor.get("doctorid"));
            message.addProperty("replyType", type);
            message.addProperty("createtime", System.currentTimeMillis());
            message.addProperty("read", false);
            server.all("messages").add(message);
            return null;
        });
        server.route("/api/order/addDicom", false, call -> {
            JsonObject order = requesterOf(call, call.param("orderId"));
            order.getAsJsonObject("patient").add("patientimage", call.json().get("dicomjson"));
            JsonObject message = new JsonObject();
            message.addProperty("messageid", "m" + (4000 + server.all("messages").size()));
            message.add("orderid", order.get("orderid"));
            message.add("doctorid", call.doctor.get("doctorid"));
            message.addProperty("contentType", "dicom");
            message.addProperty("comments", "补充了DICOM影像资料");
            message.addProperty("createtime", System.currentTimeMillis());
            message.addProperty("read", false);
            server.all("messages").add(message);
            return null;
        });
        server.route("/api/order/scan", false, call -> {
            call.order(call.param("orderId"));
            String prefix = call.param("type").equals("print") ? "HHPRINT-" : "HHPC-";
            if (!call.param("code").startsWith(prefix)) throw new StubServer.Failure(400, "二维码无效，请扫描网页上的二维码");
            return null;
        });
        server.route("/api/order/evaluate", false, call -> {
            JsonObject order = requesterOf(call, call.param("orderId"));
            if (!finished(order)) throw new StubServer.Failure(400, "会诊结束后才能评价");
            order.addProperty("feedbackStar", call.param("star"));
            return null;
        });
        server.route("/api/order/receipt", false, call -> {
            requesterOf(call, call.param("orderId")).addProperty("receiptTitle", call.param("title"));
            return null;
        });
        server.route("/api/order/feedback", false, call -> {
            JsonObject order = call.order(call.param("orderId"));
            order.addProperty("feedback", call.param("content"));
            order.getAsJsonObject("orderMessage").addProperty("needDoctorFeedback", false);
            return null;
        });
        server.route("/api/order/paid", false, call -> {
            requesterOf(call, call.param("orderId")).addProperty("paid", true);
            return null;
        });
        server.route("/api/order/experts", false, call -> {
            JsonObject order = call.order(call.param("orderId"));
            String type = call.params.getOrDefault("provideType", "");
            JsonArray experts = new JsonArray();
            for (JsonElement e : server.all("doctors")) {
                JsonObject doctor = e.getAsJsonObject();
                String id = Call.text(doctor, "doctorid");
                if ("expert".equals(Call.text(doctor, "doctorType")) && !id.equals(me(call)) && !id.equals(Call.text(order, "expertid"))
                        && (type.isEmpty() || String.valueOf(Call.text(doctor, "providetype")).contains(type))) {
                    experts.add(doctor(server, id));
                }
            }
            return experts;
        });
        server.route("/api/order/invite", false, call -> {
            // The order's expert invites too: from the refuse sheet of a submitted order, or from "more" once accepted.
            boolean expert = me(call).equals(Call.text(call.order(call.param("orderId")), "expertid"));
            JsonObject order = expert ? call.order(call.param("orderId")) : requesterOf(call, call.param("orderId"));
            if (state(order) != ACCEPTED && !(expert && state(order) == SUBMITTED)) throw new StubServer.Failure(400, "会诊接受后才能邀请专家");
            order.addProperty("invitedExpert", call.param("expertid"));
            return null;
        });
        server.route("/api/order/changeExpert", false, call -> {
            JsonObject order = requesterOf(call, call.param("orderId"));
            if (state(order) != REJECTED && state(order) != SUBMITTED) throw new StubServer.Failure(400, "该会诊当前不能更换专家");
            order.addProperty("expertid", call.param("expertid"));
            order.addProperty("state", SUBMITTED);
            return null;
        });
        // The pathology page of an order (the hospital's pathology system): its pathology file.
        server.route("/web/pathology", true, call -> {
            JsonObject order = server.find("orders", "orderid", call.param("orderid"));
            if (order == null) throw new StubServer.Failure(404, "订单不存在");
            String file = Call.text(order.getAsJsonObject("patient"), "patientBingli");
            String html = "<html><body><h3>病理信息</h3>" + (file == null || file.isEmpty() ? "<p>暂无病理资料</p>"
                    : "<a href=\"" + server.url() + file + "\">查看病理报告</a>") + "</body></html>";
            return new StubServer.Raw("text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        // A message to the MDT team; writing in the discussion reads it.
        server.route("/api/order/discuss", false, call -> {
            String orderId = call.order(call.param("orderId")).get("orderid").getAsString();
            for (JsonElement e : server.all("discussions")) {
                JsonObject discussion = e.getAsJsonObject();
                if (orderId.equals(Call.text(discussion, "orderid")) && !discussion.getAsJsonArray("readBy").contains(call.doctor.get("doctorid"))) {
                    discussion.getAsJsonArray("readBy").add(call.doctor.get("doctorid"));
                }
            }
            JsonObject discussion = new JsonObject();
            discussion.addProperty("orderid", orderId);
            discussion.add("doctorid", call.doctor.get("doctorid"));
            discussion.addProperty("content", call.param("content"));
            JsonArray readBy = new JsonArray();
            readBy.add(call.doctor.get("doctorid"));
            discussion.add("readBy", readBy);
            server.all("discussions").add(discussion);
            return null;
        });
    }

    private static String me(Call call) {
        return call.doctor.get("doctorid").getAsString();
    }

    private static int state(JsonObject order) {
        return order.get("state").getAsInt();
    }

    private static JsonObject requesterOf(Call call, String orderId) {
        JsonObject order = call.order(orderId);
        if (!me(call).equals(Call.text(order, "doctorid"))) throw new StubServer.Failure(403, "只有申请医生可以这样做");
        return order;
    }

    private static JsonObject expertOf(Call call) {
        JsonObject order = call.order(call.param("orderId"));
        if (!me(call).equals(Call.text(order, "expertid"))) throw new StubServer.Failure(403, "只有会诊专家可以这样做");
        return order;
    }

    /** A doctor as others see him: no password, no phone. */
    private static JsonObject doctor(StubServer server, String doctorId) {
        JsonObject doctor = server.find("doctors", "doctorid", doctorId).deepCopy();
        doctor.remove("password");
        doctor.remove("phone");
        return doctor;
    }

    /** The files' paths (/files/...) as URLs of this server. */
    private static JsonElement absolute(StubServer server, JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                JsonElement value = field.getValue();
                if (value.isJsonPrimitive() && value.getAsString().startsWith("/files/")) {
                    field.setValue(new JsonPrimitive(server.url() + value.getAsString()));
                } else {
                    absolute(server, value);
                }
            }
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(item -> absolute(server, item));
        }
        return e;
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
                : Call.text(server.find("doctors", "doctorid", Call.text(unread, "doctorid")), "name") + ": " + summary(unread));
        String tips = tips(order, requester, unread != null);
        row.addProperty("statusTips", tips);
        row.addProperty("orderStatusTips", tips);
        long videoTime = order.has("videoTime") ? order.get("videoTime").getAsLong() : 0;
        String provideTips = "";
        if (videoTime > 0) {
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
            format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            provideTips = "视频时间: " + format.format(new Date(videoTime));
        }
        row.addProperty("provideTips", provideTips);
        row.addProperty("needProvideTips", !provideTips.isEmpty());
        return row;
    }

    /** What a message says in one line: its text, else the kind of what it carries; null when empty. */
    private static String summary(JsonObject message) {
        String text = Call.text(message, "comments");
        if (text != null && !text.isEmpty()) return text;
        if (Call.text(message, "contentSound") != null) return "[语音]";
        JsonArray images = message.has("caseImageList") ? message.getAsJsonArray("caseImageList") : new JsonArray();
        if (images.isEmpty()) return null;
        return String.valueOf(Call.text(images.get(0).getAsJsonObject(), "imageurl")).endsWith(".mp4") ? "[视频]" : "[图片]";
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
