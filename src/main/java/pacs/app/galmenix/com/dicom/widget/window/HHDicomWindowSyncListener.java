package pacs.app.galmenix.com.dicom.widget.window;

import pacs.app.galmenix.com.dicom.service.parser.Coordinate;

/**
 * What a pane tells the panes' manager, which passes it on to the other panes. Panes are named by
 * their tagId.
 */
public interface HHDicomWindowSyncListener {
    /** The user moved the pane's slider to progress, forward when past the slice shown before. */
    void onScroll(int tagId, int progress, boolean forward);

    /** The user tapped a point of the pane in space mode; coordinate is where it lies in the patient. */
    void onSpace(int tagId, Coordinate coordinate);

    void onSelected(int tagId);
}
