package pacs.app.galmenix.com.conslulation.model;

/**
 * The MDT team's discussion messages the doctor has not read.
 */
public class HHMdtMsgCountModel {
    public int count;

    public boolean haveNewMsg() {
        return count > 0;
    }
}
