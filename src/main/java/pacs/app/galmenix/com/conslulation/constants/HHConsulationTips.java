/*
 * Maps a status tip string to a badge colour and builds rounded backgrounds for those colours,
 * caching one per colour.
 */
package pacs.app.galmenix.com.conslulation.constants;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import java.util.HashMap;

public class HHConsulationTips {
    private static final String RECEIVED = "已接收";
    private static final String CHANGEEXPERT = "换专家";
    private static final String DRAFT = "草稿";
    private static final String BINGLI = "未关联";
    private static final String UNSEND = "未送达";
    private static final String NEED_REPLY = "需回复";
    private static final String NEED_ADD = "需补充";
    public static final String NEWMESSAGE = "新消息";
    public static final String NEED_PAY = "待付款";
    public static final String DICOM = "未拷片";

    private static final int RED = Color.argb(255, 240, 64, 64);
    private static final int YELLOW = Color.argb(255, 244, 150, 0);
    private static final int GRAY = Color.argb(255, 200, 200, 200);
    /**
     * Differs from GRAY by one in the blue channel, so the two are distinct int values and get
     * separate entries in the Background cache.
     */
    private static final int GRAY_DRAFT = Color.argb(255, 200, 200, 201);
    private static final int DEFAULT = Color.argb(255, 12, 146, 240);
    private static final int ADD = Color.argb(255, 82, 175, 66);

    /**
     * Several tips share a colour: DICOM, UNSEND, BINGLI, CHANGEEXPERT and NEED_PAY all map to
     * RED. Any unknown tip falls back to DEFAULT, the same colour as NEED_REPLY. A null tips
     * throws, because a switch on a String calls hashCode on it.
     */
    public static int getTipsColor(String tips) {
        switch (tips) {
            case DICOM:
            case UNSEND:
            case BINGLI:
            case CHANGEEXPERT:
            case NEED_PAY:
                return RED;
            case RECEIVED:
                return  GRAY;
            case NEED_REPLY:
                return DEFAULT;
            case NEED_ADD:
                return ADD;
            case DRAFT:
                return GRAY_DRAFT;
            case NEWMESSAGE:
                return YELLOW;
            default:
                return DEFAULT;
        }
    }

    public static class Background {
        private static final int RADIUS = 6;
        private static final int STROKE = 1;
        /**
         * Keyed by ARGB int; this code never removes entries, so one drawable is kept per distinct
         * colour requested.
         */
        private static HashMap<Integer,GradientDrawable> mCaches = new HashMap<>();
        public static GradientDrawable getBackground(int color){
            // Repeated calls with one colour return the same instance, so every caller receives a
            // shared drawable.
            GradientDrawable drawable = mCaches.get(color);
            if(drawable != null) return drawable;
            drawable = create(color);
            mCaches.put(color,drawable);
            return drawable;
        }

        public static GradientDrawable create(int color){
            GradientDrawable shape = new GradientDrawable();
            // setCornerRadius takes pixels, so RADIUS gives a 6 px corner at every screen density.
            shape.setCornerRadius(RADIUS);
            shape.setColor(color);
            return shape;
        }
    }
}
