package pacs.app.galmenix.com.message.widget.funcView;

/**
 * An item of the keyboard's function panel: photo, carmer, video, dicom, close, resubmit, print,
 * fapiao, invit.
 */
public class HHFuncViewModel {
    public final String mId;
    public final String mTitle;

    public HHFuncViewModel(String id, String title) {
        mId = id;
        mTitle = title;
    }
}
