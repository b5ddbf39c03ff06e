package pacs.app.galmenix.com.media;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class HHMediaUtils {
    /**
     * A text with a voice is sent as {"content": text, "voice": url}; any other string is all text.
     */
    public static HHTextVoice splitInfo(String content) {
        HHTextVoice textVoice = new HHTextVoice();
        if (content == null) return textVoice;
        textVoice.mContent = content;
        if (content.trim().startsWith("{")) {
            try {
                JsonObject json = JsonParser.parseString(content).getAsJsonObject();
                textVoice.mContent = json.has("content") ? json.get("content").getAsString() : "";
                textVoice.mVoice = json.has("voice") ? json.get("voice").getAsString() : null;
            } catch (RuntimeException e) {
                textVoice.mContent = content;
            }
        }
        return textVoice;
    }

    /** The inverse of splitInfo: the text alone, or with a voice {"content": text, "voice": url}. */
    public static String convertTextVoice(String content, String voicePath) {
        if (voicePath == null || voicePath.isEmpty()) return content;
        JsonObject json = new JsonObject();
        json.addProperty("content", content == null ? "" : content);
        json.addProperty("voice", voicePath);
        return json.toString();
    }
}
