package pacs.app.galmenix.com.conslulation.create.entity;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHComponentTypeViewModel;

/**
 * The header of a component: its title, whether it is required, its description.
 */
public class TypeEntity extends HHCreateEntity {
    public HHComponentTypeViewModel mViewModel;

    public TypeEntity() {
        super(TYPE, 0, false);
    }
}
