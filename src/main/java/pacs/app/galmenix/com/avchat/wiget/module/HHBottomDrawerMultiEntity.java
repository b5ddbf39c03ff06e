package pacs.app.galmenix.com.avchat.wiget.module;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the call screen's bottom drawer: 0 a title, 1 its files.
 */
public class HHBottomDrawerMultiEntity implements MultiItemEntity {
    private final int mItemType;
    private final HHBottomDrawerViewModel mModel;

    public HHBottomDrawerMultiEntity(int itemType, HHBottomDrawerViewModel model) {
        mItemType = itemType;
        mModel = model;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }

    public HHBottomDrawerViewModel getModel() {
        return mModel;
    }
}
