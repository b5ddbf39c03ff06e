/*
 * Part of the stub server (see StubServer): the consultations' files that the seed's "files" name
 * (images, videos with their first frame, PDFs, voice recordings), made on request, the files the
 * app uploads, and the agreement pages.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.imageio.ImageIO;

class MediaRoutes {
    static void register(StubServer server) {
        for (JsonElement e : server.db.getAsJsonArray("files")) {
            String name = e.getAsJsonObject().get("name").getAsString();
            server.route("/files/" + name, true, call -> file(server.find("files", "name", name), call));
        }
        // A file posted as the body; the answer (outside the envelope) names where it is served.
        server.route("/upload/file", false, call -> {
            String name = call.param("file_name");
            if (call.body.length == 0) throw new StubServer.Failure(400, "文件为空");
            String key = "u" + (5001 + server.all("uploads").size()) + name.substring(name.lastIndexOf('.'));
            JsonObject upload = new JsonObject();
            upload.addProperty("name", key);
            upload.addProperty("orderid", call.params.get("orderId"));
            upload.addProperty("last", call.param("last"));
            upload.addProperty("data", Base64.getEncoder().encodeToString(call.body));
            server.all("uploads").add(upload);
            server.route("/files/" + key, true, c -> uploaded(server, key));
            JsonObject answer = new JsonObject();
            answer.addProperty("file_key", key);
            answer.addProperty("url", server.url() + "/files/" + key);
            answer.addProperty("time", seconds(call.body));
            return new StubServer.Raw("application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        });
        server.route("/patient_web/agreement/index.html", true, call -> {
            if (!StubServer.sign(call.params).equals(call.params.get("sign"))) {
                throw new StubServer.Failure(403, "签名校验失败");
            }
            JsonObject page = server.find("agreements", "ref", call.param("ref"));
            if (page == null) throw new StubServer.Failure(404, "协议不存在");
            String title = page.get("title").getAsString();
            String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                    + title + "</h3><p>" + page.get("text").getAsString() + "</p></body></html>";
            return new StubServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    private static StubServer.Raw file(JsonObject file, Call call) {
        String name = file.get("name").getAsString();
        String ext = name.substring(name.lastIndexOf('.') + 1);
        switch (ext) {
            case "pdf":
                return new StubServer.Raw("application/pdf", pdf(file.get("pages").getAsInt()));
            case "amr":
                return new StubServer.Raw("audio/amr", amr(file.get("seconds").getAsInt()));
            case "mp4":
                // The storage answers a video's first frame as a JPEG when asked for a snapshot.
                String process = call.params.get("x-oss-process");
                // Every snapshot request gets the same flat picture in the seed's colour, always
                // as a JPEG; the storage service itself takes the frame at the time that t_ names
                // and returns it as JPEG or PNG, as f_ asks.
                if (process != null && process.startsWith("video/snapshot")) {
                    return new StubServer.Raw("image/jpeg", image(file, "jpg"));
                }
                // An MP4 file type box: the start of a video file, nothing to play.
                byte[] box = {0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0};
                return new StubServer.Raw("video/mp4", box);
            default:
                return new StubServer.Raw(ext.equals("png") ? "image/png" : "image/jpeg", image(file, ext));
        }
    }

    private static StubServer.Raw uploaded(StubServer server, String key) {
        JsonObject upload = server.find("uploads", "name", key);
        if (upload == null) throw new StubServer.Failure(404, "文件不存在");
        String ext = key.substring(key.lastIndexOf('.') + 1);
        String type = ext.equals("amr") ? "audio/amr" : ext.equals("mp4") ? "video/mp4" : ext.equals("png") ? "image/png" : "image/jpeg";
        return new StubServer.Raw(type, Base64.getDecoder().decode(upload.get("data").getAsString()));
    }

    /** Bytes of one AMR-NB frame after its header byte, by the frame's mode. */
    private static final int[] AMR_FRAME = {12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0};

    /** A silent AMR-NB recording (50 frames a second). */
    private static byte[] amr(int seconds) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("#!AMR\n".getBytes(StandardCharsets.US_ASCII));
        for (int i = 0; i < seconds * 50; i++) out.writeBytes(new byte[]{0x04, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        return out.toByteArray();
    }

    /** The length in seconds of an AMR-NB recording (its frames) or an MP4 video (its movie header), else null. */
    private static String seconds(byte[] b) {
        if (new String(b, 0, Math.min(6, b.length), StandardCharsets.US_ASCII).equals("#!AMR\n")) {
            int frames = 0;
            for (int i = 6; i < b.length; i += AMR_FRAME[(b[i] >> 3) & 0x0F] + 1) frames++;
            return String.valueOf(Math.round(frames / 50.0));
        }
        for (int at = 4; at + 32 <= b.length; at++) {
            if (b[at] == 'm' && b[at + 1] == 'v' && b[at + 2] == 'h' && b[at + 3] == 'd') {
                ByteBuffer box = ByteBuffer.wrap(b);
                boolean v1 = b[at + 4] == 1;
                long scale = box.getInt(at + (v1 ? 24 : 16)) & 0xFFFFFFFFL;
                long length = v1 ? box.getLong(at + 28) : box.getInt(at + 20) & 0xFFFFFFFFL;
                return scale == 0 ? null : String.valueOf(Math.round(length / (double) scale));
            }
        }
        return null;
    }

    /** A small picture of one colour. */
    static byte[] image(JsonObject file, String format) {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(Color.decode(file.get("color").getAsString()));
        g.fillRect(0, 0, 64, 48);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, format.equals("png") ? "png" : "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A PDF of blank A4 pages. */
    static byte[] pdf(int pages) {
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) kids.append(3 + i).append(" 0 R ");
        String[] objects = new String[2 + pages];
        objects[0] = "<< /Type /Catalog /Pages 2 0 R >>";
        objects[1] = "<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>";
        for (int i = 0; i < pages; i++) objects[2 + i] = "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >>";
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
