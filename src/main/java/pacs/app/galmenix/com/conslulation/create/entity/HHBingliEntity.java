/*
 * A BINGLI form row holding its component id, its required flag and the text view model that
 * HHCreateViewModel.filled checks.
 */
package pacs.app.galmenix.com.conslulation.create.entity;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHBingliViewModel;

/**
 * The pathology.
 */
public class HHBingliEntity extends HHCreateEntity {
    public HHBingliViewModel mViewModel;

    public HHBingliEntity(int componentId, boolean isMust) {
        super(BINGLI, componentId, isMust);
    }
}
