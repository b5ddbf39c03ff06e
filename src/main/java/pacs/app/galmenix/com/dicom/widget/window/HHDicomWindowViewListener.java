package pacs.app.galmenix.com.dicom.widget.window;

import pacs.app.galmenix.com.dicom.service.parser.Coordinate;
import pacs.app.galmenix.com.dicom.widget.viewModel.HHDicomWindowViewModel;

/**
 * A viewer pane as the panes' manager drives it.
 */
public interface HHDicomWindowViewListener {
    HHDicomWindowViewModel syncViewModel();

    void setViewVisibility(int visibility);

    void addListener(HHDicomWindowSyncListener listener);

    boolean haveBindViewmodel();

    void bindViewModel(HHDicomWindowViewModel viewModel);

    void seleted();

    void unSelected();

    int tagId();

    void setTagId(int id);

    /** One slice on, or back, as another pane moved. */
    void scroll(int targetIndex, boolean forward);

    void reDraw();

    void clearDraw();

    /** In space mode a tap marks a point that the other panes show on their nearest slice. */
    void spaceModel(boolean open);

    void syncSpace(Coordinate coordinate);

    void destroy();
}
