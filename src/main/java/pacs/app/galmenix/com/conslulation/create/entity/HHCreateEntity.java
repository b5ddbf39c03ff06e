package pacs.app.galmenix.com.conslulation.create.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the consultation form: a component of the order (mComponentId) or a header. The item
 * type tells HHConsulationBuilder.create which kind it is.
 */
public abstract class HHCreateEntity implements MultiItemEntity {
    public static final int TYPE = 1, PATIENT = 2, TEXT = 3, OBJECTIVE = 4, CURRENT_DESCN = 5, PHOTO_TEXT = 6,
            DICOM = 7, PHOTO = 8, BINGLI = 9, TIP = 10, FEIDAO = 11, PATIENT_NUMBER = 12, GENE = 13, GENE_SIMPLE = 14,
            IMMUNO = 15, TIME_RANGE = 16, URL = 17, GENE_ITEM = 18, CHECKBOX = 19, RADIO = 20, DETECTION = 21;

    private final int mItemType;
    public int mComponentId;
    public boolean isMust;

    protected HHCreateEntity(int itemType, int componentId, boolean isMust) {
        mItemType = itemType;
        mComponentId = componentId;
        this.isMust = isMust;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }
}
