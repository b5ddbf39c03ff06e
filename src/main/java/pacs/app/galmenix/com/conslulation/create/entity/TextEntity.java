package pacs.app.galmenix.com.conslulation.create.entity;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHTextViewModel;

/**
 * A text: a component's (TEXT), or the consultation's objective (OBJECTIVE) or current description
 * (CURRENT_DESCN). An unknown component kind gives one without a view model.
 */
public class TextEntity extends HHCreateEntity {
    public HHTextViewModel mViewModel;

    public TextEntity(int componentId, boolean isMust) {
        this(TEXT, componentId, isMust);
    }

    public TextEntity(int itemType, int componentId, boolean isMust) {
        super(itemType, componentId, isMust);
    }
}
