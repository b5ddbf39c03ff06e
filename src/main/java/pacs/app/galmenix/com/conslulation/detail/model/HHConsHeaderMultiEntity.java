/*
 * Pairs a header row's model with the item type that the multi-type adapter reads through
 * getItemType to choose the row's layout; both are set once in the constructor and never change.
 */
package pacs.app.galmenix.com.conslulation.detail.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the detail header: 0 info, 1 text, 2 image groups.
 */
public class HHConsHeaderMultiEntity implements MultiItemEntity {
    private final int mItemType;
    private final HHConsDetailHeaderViewModel mModel;

    public HHConsHeaderMultiEntity(int itemType, HHConsDetailHeaderViewModel model) {
        mItemType = itemType;
        mModel = model;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }

    public HHConsDetailHeaderViewModel getModel() {
        return mModel;
    }
}
