package pacs.app.galmenix.com.message;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the message list: a message, or the evaluation row (11) with its stars.
 */
public class HHMessageMultiEntity implements MultiItemEntity {
    private final int mItemType;
    private HHMessageViewModel mModel;
    public float mStar;

    public HHMessageMultiEntity(int itemType, HHMessageViewModel model) {
        mItemType = itemType;
        mModel = model;
    }

    public HHMessageMultiEntity(int itemType, float star) {
        mItemType = itemType;
        mStar = star;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }

    public HHMessageViewModel getModel() {
        return mModel;
    }
}
