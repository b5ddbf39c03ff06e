package pacs.app.galmenix.com.user.data;

import pacs.app.galmenix.com.privacy.config.HHProtocolRef;

public class HHProtocolDataController {

    /** The agreements a doctor can read, each with its page. */
    public enum ProtocolType {
        insurance(HHProtocolRef.INSURANCE),
        insurancePm(HHProtocolRef.INSURANCE_PM);

        public final HHProtocolRef ref;

        ProtocolType(HHProtocolRef ref) {
            this.ref = ref;
        }
    }
}
