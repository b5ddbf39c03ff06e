package pacs.app.galmenix.com.conslulation.model;

import java.io.Serializable;

/**
 * The server's message on a consultation for the doctor viewing it.
 */
public class HHOrderMessageModel implements Serializable {
    public String msg;
    /** The colour of msg; cleared once the doctor has sent something. */
    public String color;
    public boolean needDoctorFeedback;
    /** A same-department expert's menu has a "more" after the reply. */
    public boolean replyShowNeedMoreButton;
    /** 1: the expert may add immunohistochemistry. */
    public int showImmuno;
}
