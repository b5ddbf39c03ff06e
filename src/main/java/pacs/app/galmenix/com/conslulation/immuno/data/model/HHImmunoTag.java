package pacs.app.galmenix.com.conslulation.immuno.data.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One item of immunohistochemistry or detection (e.g. "Ki-67").
 */
public class HHImmunoTag {
    public String name;

    public HHImmunoTag(String name) {
        this.name = name;
    }

    /** The tags of a text the doctor writes: names parted by "、", "," or spaces. */
    public static List<HHImmunoTag> parse(String text) {
        List<HHImmunoTag> tags = new ArrayList<>();
        if (TextUtils.isEmpty(text)) return tags;
        for (String name : text.split("[、,，\\s]+")) {
            if (!name.isEmpty()) tags.add(new HHImmunoTag(name));
        }
        return tags;
    }

    /** The names joined with "、"; null when there are none. */
    public static String join(List<HHImmunoTag> tags) {
        List<String> names = new ArrayList<>();
        for (HHImmunoTag tag : tags) names.add(tag.name);
        return names.isEmpty() ? null : TextUtils.join("、", names);
    }
}
