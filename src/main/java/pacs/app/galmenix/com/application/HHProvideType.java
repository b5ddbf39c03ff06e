package pacs.app.galmenix.com.application;

import pacs.app.galmenix.com.R;

/**
 * The consult types (providetype codes) and their icons.
 */
public class HHProvideType {
    /** The codes in the order of R.array.hh_provideType_group. */
    private static final String[] GROUP = {"normal", "video", "feidao"};

    /** The icon of a type; 0 when the type has none. */
    public static int getTypeIcon(String type) {
        if (type == null) return 0;
        switch (type) {
            case "normal":
                return R.drawable.hh_expert_type_normal;
            case "video":
                return R.drawable.hh_expert_type_video;
            case "feidao":
                return R.drawable.hh_expert_type_feidao;
            case "chuzhen":
                return R.drawable.hh_expert_type_chuzhen;
            case "shuzhong_bingli":
                return R.drawable.hh_expert_type_shuzhong;
        }
        return 0;
    }

    /** The code of an entry of R.array.hh_provideType_group; null past its end. */
    public static String getTypeByPosition(int position) {
        return position >= 0 && position < GROUP.length ? GROUP[position] : null;
    }
}
