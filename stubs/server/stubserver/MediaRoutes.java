/*
 * Part of the stub server (see StubServer): the consultations' files that the seed's "files" name
 * (images, videos with their first frame, PDFs), made on request, and the agreement pages.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

class MediaRoutes {
    static void register(StubServer server) {
        for (JsonElement e : server.db.getAsJsonArray("files")) {
            String name = e.getAsJsonObject().get("name").getAsString();
            server.route("/files/" + name, true, call -> file(server.find("files", "name", name), call));
        }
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
            case "mp4":
                // The storage answers a video's first frame as a JPEG when asked for a snapshot.
                String process = call.params.get("x-oss-process");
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

    /** A small picture of one colour. */
    private static byte[] image(JsonObject file, String format) {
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
