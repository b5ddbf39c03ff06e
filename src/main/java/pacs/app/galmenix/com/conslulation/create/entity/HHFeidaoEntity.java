package pacs.app.galmenix.com.conslulation.create.entity;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHFeidaoInfoViewModel;

/**
 * The visit (surgery) date of a feidao consultation.
 */
public class HHFeidaoEntity extends HHCreateEntity {
    public HHFeidaoInfoViewModel mViewModel;

    public HHFeidaoEntity(int componentId, boolean isMust) {
        super(FEIDAO, componentId, isMust);
    }
}
