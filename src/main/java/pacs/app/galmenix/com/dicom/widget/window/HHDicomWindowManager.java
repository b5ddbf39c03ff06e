package pacs.app.galmenix.com.dicom.widget.window;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.dicom.service.parser.Coordinate;
import pacs.app.galmenix.com.dicom.widget.viewModel.HHDicomWindowViewModel;

/**
 * The panes of the DICOM screen. One is selected at a time. In space (linked) mode a slider move
 * moves the other panes a slice too, and a tapped point shows on their nearest slices.
 */
public class HHDicomWindowManager implements HHDicomWindowSyncListener {
    private final List<HHDicomWindowViewListener> mPanes;
    private HHDicomWindowViewListener mSelected;
    private boolean mSpace;

    public HHDicomWindowManager(List<? extends HHDicomWindowViewListener> panes) {
        mPanes = new ArrayList<>(panes);
        for (HHDicomWindowViewListener pane : mPanes) {
            pane.setTagId(View.generateViewId());
            pane.addListener(this);
            pane.unSelected();
        }
        mPanes.get(0).seleted();
    }

    /** Shows a series in the selected pane. */
    public void showInSelected(HHDicomWindowViewModel viewModel) {
        mSelected.bindViewModel(viewModel);
    }

    public void spaceModel(boolean open) {
        mSpace = open;
        for (HHDicomWindowViewListener pane : mPanes) {
            if (pane.haveBindViewmodel())
                pane.spaceModel(open);
            pane.clearDraw();
        }
    }

    @Override
    public void onScroll(int tagId, int progress, boolean forward) {
        for (HHDicomWindowViewListener pane : mPanes)
            if (mSpace && pane.tagId() != tagId)
                pane.scroll(progress, forward);
    }

    @Override
    public void onSpace(int tagId, Coordinate coordinate) {
        for (HHDicomWindowViewListener pane : mPanes)
            if (pane.tagId() != tagId && pane.haveBindViewmodel())
                pane.syncSpace(coordinate);
    }

    @Override
    public void onSelected(int tagId) {
        for (HHDicomWindowViewListener pane : mPanes) {
            if (pane.tagId() == tagId)
                mSelected = pane;
            else
                pane.unSelected();
        }
    }

    public void destroy() {
        for (HHDicomWindowViewListener pane : mPanes)
            pane.destroy();
    }
}
