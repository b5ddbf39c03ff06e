package pacs.app.galmenix.com.message;

/**
 * The server's status of a message.
 */
public enum HHMessageStatus {
    normal, notice, update, feedback;

    /** 1 notice, 2 update (the order was changed), 3 feedback; anything else is normal. */
    public static HHMessageStatus convert(int status) {
        switch (status) {
            case 1:
                return notice;
            case 2:
                return update;
            case 3:
                return feedback;
            default:
                return normal;
        }
    }
}
