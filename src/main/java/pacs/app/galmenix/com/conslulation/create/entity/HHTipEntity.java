package pacs.app.galmenix.com.conslulation.create.entity;

/**
 * A hint to the doctor.
 */
public class HHTipEntity extends HHCreateEntity {
    public String mTipStr;

    public HHTipEntity(int componentId, boolean isMust) {
        super(TIP, componentId, isMust);
    }
}
