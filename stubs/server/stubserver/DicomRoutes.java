/*
 * Part of the stub server (see StubServer): an order's DICOM series and their files. A series of the
 * seed gives its plane and number of slices; its files are made on request, 16-bit CT slices 5 mm
 * apart through one phantom (a body with a nodule), so the planes of different series agree. A
 * series with "content" is an upload that is not DICOM: its one file is that text. A series with
 * "color" is one plain picture: its file, named .png, is a PNG of that colour.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

class DicomRoutes {
    private static final int SIZE = 48;

    static void register(StubServer server) {
        server.route("/api/dicom/list", false, call -> {
            JsonArray list = new JsonArray();
            JsonArray series = dicom(call);
            for (int i = 0; i < series.size(); i++) {
                JsonObject s = series.get(i).getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("seriesId", "s" + i);
                item.add("name", s.get("name"));
                item.add("time", s.get("time"));
                JsonArray files = new JsonArray();
                for (int k = 0; k < (s.has("content") || s.has("color") ? 1 : s.get("slices").getAsInt()); k++)
                    files.add("s" + i + "-" + k + (s.has("color") ? ".png" : ""));
                item.add("files", files);
                list.add(item);
            }
            return list;
        });
        server.route("/api/dicom/file", false, call -> {
            String[] id = call.param("fileId").substring(1).split("[-.]");
            JsonArray series = dicom(call);
            int i = Integer.parseInt(id[0]), k = Integer.parseInt(id[1]);
            if (i >= series.size())
                throw new StubServer.Failure(404, "文件不存在");
            JsonObject s = series.get(i).getAsJsonObject();
            if (s.has("content"))
                return new StubServer.Raw("application/octet-stream", s.get("content").getAsString().getBytes(StandardCharsets.UTF_8));
            if (s.has("color"))
                return new StubServer.Raw("image/png", MediaRoutes.image(s, "png"));
            if (k >= s.get("slices").getAsInt())
                throw new StubServer.Failure(404, "文件不存在");
            return new StubServer.Raw("application/dicom", slice(s, k));
        });
    }

    /** The series of an order of the signed-in doctor, who asked for it or is its expert. */
    private static JsonArray dicom(Call call) {
        JsonObject order = call.server.find("orders", "orderid", call.param("orderId"));
        String doctor = call.doctor.get("doctorid").getAsString();
        if (order == null || !(doctor.equals(string(order, "doctorid")) || doctor.equals(string(order, "expertid"))))
            throw new StubServer.Failure(404, "订单不存在");
        return order.has("dicom") ? order.getAsJsonArray("dicom") : new JsonArray();
    }

    private static String string(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Slice k of the series as an explicit VR little endian Part 10 file, 1 mm pixels. */
    static byte[] slice(JsonObject series, int k) {
        boolean coronal = "coronal".equals(series.get("plane").getAsString());
        double offset = (k - (series.get("slices").getAsInt() - 1) / 2.0) * 5;
        double[] row = {1, 0, 0}, col = coronal ? new double[]{0, 0, -1} : new double[]{0, 1, 0};
        double[] pos = coronal ? new double[]{-23.5, offset, 23.5} : new double[]{-23.5, -23.5, offset};
        ByteBuffer pixels = ByteBuffer.allocate(SIZE * SIZE * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int r = 0; r < SIZE; r++)
            for (int c = 0; c < SIZE; c++) {
                double x = pos[0] + c * row[0] + r * col[0], y = pos[1] + c * row[1] + r * col[1], z = pos[2] + c * row[2] + r * col[2];
                // CT numbers: nodule 200, body 40, air -1000; stored + 1024
                int hu = (x - 6) * (x - 6) + y * y + z * z <= 64 ? 200 : x * x / 400 + y * y / 256 <= 1 && Math.abs(z) <= 20 ? 40 : -1000;
                pixels.putShort((short) (hu + 1024));
            }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[128]);
        out.writeBytes("DICM".getBytes(StandardCharsets.US_ASCII));
        element(out, 0x0002, 0x0010, "UI", "1.2.840.10008.1.2.1");
        element(out, 0x0020, 0x0032, "DS", pos[0] + "\\" + pos[1] + "\\" + pos[2]);
        element(out, 0x0020, 0x0037, "DS", coronal ? "1\\0\\0\\0\\0\\-1" : "1\\0\\0\\0\\1\\0");
        element(out, 0x0028, 0x0004, "CS", "MONOCHROME2");
        element(out, 0x0028, 0x0010, "US", SIZE);
        element(out, 0x0028, 0x0011, "US", SIZE);
        element(out, 0x0028, 0x0030, "DS", "1\\1");
        element(out, 0x0028, 0x0100, "US", 16);
        element(out, 0x0028, 0x0101, "US", 12);
        element(out, 0x0028, 0x0103, "US", 0);
        element(out, 0x0028, 0x1050, "DS", "40");
        element(out, 0x0028, 0x1051, "DS", "400");
        element(out, 0x0028, 0x1052, "DS", "-1024");
        element(out, 0x0028, 0x1053, "DS", "1");
        element(out, 0x7FE0, 0x0010, "OW", pixels.array());
        return out.toByteArray();
    }

    /** A text (padded to even length), a US number or OW bytes. */
    private static void element(ByteArrayOutputStream out, int group, int elem, String vr, Object value) {
        byte[] v = value instanceof byte[] ? (byte[]) value : value instanceof Integer
                ? new byte[]{(byte) (int) value, (byte) ((int) value >> 8)}
                : (value + (value.toString().length() % 2 == 0 ? "" : vr.equals("UI") ? "\0" : " ")).getBytes(StandardCharsets.US_ASCII);
        ByteBuffer b = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort((short) group).putShort((short) elem).put(vr.getBytes(StandardCharsets.US_ASCII));
        if (vr.equals("OW"))
            b.putShort((short) 0).putInt(v.length);
        else
            b.putShort((short) v.length);
        out.write(b.array(), 0, b.position());
        out.writeBytes(v);
    }
}
