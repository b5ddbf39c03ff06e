/*
 * Holds the state of an imaging-info form: free body text, a list of date rows that each carry a
 * number, and five modality flags. Saved data arrives as strings, which createTimeViewModel and
 * updateDicomType load into the rows and flags; getDates and getDicomType turn them back into
 * strings. checkData passes only with at least one flag set, at least one complete row and
 * non-empty body text.
 */
package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.common.collect.Lists;

import java.util.ArrayList;

public class HHDicomInfoViewModel extends BaseObservable {
    // Separator between the date and the number in a stored date entry
    private static final String DATE_SPLIT = "￥";
    private static class HHDicomType {
        static final String CT = "CT";
        static final String MR = "MR";
        static final String DSA = "DSA";
        static final String PET_CT = "PET-CT";
        static final String OTHER = "OTHER";
    }

    // Channel Start
    static final String CHANNEL_SELF = "0";
    static final String CHANNEL_UPLOADER = "1";
    static final String CHANNEL_NONE = "";
    // Channel End

    public final ObservableField<String> mDicomBody = new ObservableField<>();
    public final ArrayList<HHDicomTimeViewModel> mTimes = Lists.newArrayList();
    public final ObservableBoolean ct = new ObservableBoolean(false);
    public final ObservableBoolean mr = new ObservableBoolean(false);
    public final ObservableBoolean dsa = new ObservableBoolean(false);
    public final ObservableBoolean pet = new ObservableBoolean(false);
    public final ObservableBoolean other = new ObservableBoolean(false);


    /**
     * The hint is handed to each row when the row is built, so changing it later does not update
     * rows that already exist.
     */
    String mDicomNumberHint;
    String mChannel;

    public void checkEmptyTime() {
        if (mTimes.isEmpty()) {
            addNewTimeModel();
        }
    }

    public HHDicomTimeViewModel addNewTimeModel() {
        HHDicomTimeViewModel model = new HHDicomTimeViewModel(mDicomNumberHint, null);
        mTimes.add(model);
        return model;
    }

    /**
     * Each entry is split on DATE_SPLIT: "A￥12" gives date "A" and number "12". An entry without
     * the separator, or with nothing after it, gives a row with only the date, because split drops
     * trailing empty strings. Rows are appended after any existing ones, and a null list adds
     * nothing.
     */
    void createTimeViewModel(ArrayList<String> originDates) {
        if (originDates == null) {
            return;
        }
        for (String date : originDates) {
            String[] parts=date.split(DATE_SPLIT);
            HHDicomTimeViewModel model = new HHDicomTimeViewModel(mDicomNumberHint, parts[0]);
            if(parts.length>1){
                model.mNumber.set(parts[1]);
            }
            mTimes.add(model);
        }
    }




    /**
     * Only rows whose dataComplete returns true are written, each joined as date, DATE_SPLIT and
     * number, the format createTimeViewModel reads back.
     */
    ArrayList<String> getDates() {
        ArrayList<String> dates = Lists.newArrayList();
        for (HHDicomTimeViewModel model : mTimes) {
            if (model.dataComplete()) {
                dates.add(model.mDate.get()+DATE_SPLIT+model.mNumber.get());
            }
        }
        return dates;
    }

    /**
     * Codes come out in the fixed order CT, DSA, MR, PET-CT, OTHER, whatever order the flags were
     * set in.
     */
    ArrayList<String> getDicomType() {
        ArrayList<String> types = Lists.newArrayList();
        if (ct.get()) {
            types.add(HHDicomType.CT);
        }
        if (dsa.get()) {
            types.add(HHDicomType.DSA);
        }
        if (mr.get()) {
            types.add(HHDicomType.MR);
        }
        if (pet.get()) {
            types.add(HHDicomType.PET_CT);
        }
        if(other.get()) {
            types.add(HHDicomType.OTHER);
        }
        return types;
    }

    /**
     * This only turns flags on, never off, so flags already set stay set; unknown codes are
     * ignored, and null does nothing.
     */
    void updateDicomType(ArrayList<String> originTypes) {
        if(originTypes == null) return;
        for(String originType : originTypes) {
            switch (originType) {
                case HHDicomType.CT:
                    ct.set(true);
                    break;
                case HHDicomType.DSA:
                    dsa.set(true);
                    break;
                case HHDicomType.MR:
                    mr.set(true);
                    break;
                case HHDicomType.PET_CT:
                    pet.set(true);
                    break;
                case HHDicomType.OTHER:
                    other.set(true);
                    break;
            }
        }
    }

    /**
     * Has a side effect: an empty list first gets a blank row, so the last-row lookup always has a
     * row to read. Adding is allowed only once the last row is complete.
     */
    public boolean canAddNewTime() {
        checkEmptyTime();
        return mTimes.get(mTimes.size() - 1).dataComplete();
    }

    /**
     * Refuses deletion when only one row remains, so at least one row is kept.
     */
    public boolean canDelTime() {
        return mTimes.size() > 1;
    }

    boolean checkData() {
        return !getDicomType().isEmpty() && !getDates().isEmpty() && !(TextUtils.isEmpty(mDicomBody.get()));
    }
}
