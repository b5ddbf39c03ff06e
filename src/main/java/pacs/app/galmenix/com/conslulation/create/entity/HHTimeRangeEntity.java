/*
 * A TIME_RANGE form row. getContent passes on the view model's start-and-end JSON, which is null
 * while both ends are empty.
 */
package pacs.app.galmenix.com.conslulation.create.entity;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHTimeRangeVM;

/**
 * A time range.
 */
public class HHTimeRangeEntity extends HHCreateEntity {
    public HHTimeRangeVM mViewModel;

    public HHTimeRangeEntity(int componentId, boolean isMust) {
        super(TIME_RANGE, componentId, isMust);
    }

    public String getContent() {
        return mViewModel.getContent();
    }
}
