/*
 * A CHECKBOX form row. Its json() passes on the view model's chosen options as a JSON array, or
 * null when none is chosen.
 */
package pacs.app.galmenix.com.conslulation.create.entity;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHCheckBoxVM;

/**
 * Several choices.
 */
public class HHCheckBoxEntity extends HHCreateEntity {
    public HHCheckBoxVM mViewModel;

    public HHCheckBoxEntity(int componentId, boolean isMust) {
        super(CHECKBOX, componentId, isMust);
    }

    public String json() {
        return mViewModel.json();
    }
}
