package pacs.app.galmenix.com.main;

import android.content.Context;

import app.galmenix.com.hhsdk.account.HHAccount;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;
import app.galmenix.com.hhsdk.net.HHNetFetch;

/**
 * The main screen's state: the signed-in doctor and the unread flag from the server.
 */
public class HHMainHelp {
    public interface UnReadCallback {
        void onUnRead(boolean unRead);
    }

    private final Context mContext;
    private HHDoctorInfo mDoctorInfo;
    private UnReadCallback mCallback;

    public HHMainHelp(Context context) {
        mContext = context;
    }

    public void initData() {
        mDoctorInfo = HHAccount.getInstance(mContext).getmDoctorInfo();
    }

    public void registerUnRead(UnReadCallback callback) {
        mCallback = callback;
    }

    /** Asks the server; the callback gets the answer, a failed request leaves the badge as it is. */
    public void getUnReadFlag() {
        HHNetFetch.request(mContext, new HHUnReadConfig(), (Boolean unRead) -> {
            if (mCallback != null) {
                mCallback.onUnRead(Boolean.TRUE.equals(unRead));
            }
        }, null);
    }

    /** A doctor who asks for consultations; experts are not normal doctors. */
    public boolean normalDoctor() {
        return mDoctorInfo == null || "normal".equals(mDoctorInfo.doctorType);
    }
}
