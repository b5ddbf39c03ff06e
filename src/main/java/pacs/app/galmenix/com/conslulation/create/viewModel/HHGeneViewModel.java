/*
 * Backs the gene-test sample section: sample numbers, organ and a three-way sample-type choice,
 * bound as observables. The constructor restores these from a JSON string through the inner
 * GeneInfoModel, and getJsonStr writes them back the same way. updateSelectGenes stores the
 * selected gene items and turns their summed sample counts into display labels. checkData uses the
 * same stored items to decide which fields are required, so it reflects only the last list passed
 * to updateSelectGenes. Two static helpers turn a saved JSON string into short display text
 * without an instance.
 */
package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.conslulation.create.entity.HHCreateErrorCode;
import pacs.app.galmenix.com.conslulation.model.HHGeneItemModel;

public class HHGeneViewModel extends BaseObservable {
    private boolean isSimple;
    public boolean isHiddenBlood = false;

    public HHGeneViewModel(String gene, boolean isSimple) {
        this.isSimple = isSimple;
        if (!TextUtils.isEmpty(gene)) {
            init(new Gson().fromJson(gene, GeneInfoModel.class));
        }
    }

    /**
     * The observable fields declared below already exist here, because Java runs field
     * initializers before the constructor body. An empty or unknown sample type leaves all three
     * type flags false, which getSampleType reads as no choice.
     */
    private void init(GeneInfoModel geneInfoModel) {
        if (geneInfoModel != null) {
            mBodyNumber.set(geneInfoModel.serialRegion);
            mHeNumber.set(geneInfoModel.sliceSerial);
            mEdtaNumber.set(geneInfoModel.bloodSerial);
            mOrgan.set(geneInfoModel.organRegin);
            if (!TextUtils.isEmpty(geneInfoModel.geneSampleType)) {
                switch (geneInfoModel.geneSampleType) {
                    case SampleType.Parafifn:
                        mTypeFirst.set(true);
                        break;
                    case SampleType.ParafifnSection:
                        mTypeSecond.set(true);
                        break;
                    case SampleType.Puncture:
                        mTypeThird.set(true);
                        break;
                }
            }
        }
    }

    public ObservableField<String> mBodyNumber = new ObservableField<>();
    public ObservableField<String> mHeNumber = new ObservableField<>();
    public ObservableField<String> mEdtaNumber = new ObservableField<>();
    public ObservableField<String> mOrgan = new ObservableField<>();

    public ObservableBoolean mTypeFirst = new ObservableBoolean();
    public ObservableBoolean mTypeSecond = new ObservableBoolean();
    public ObservableBoolean mTypeThird = new ObservableBoolean();

    public ObservableField<String> mWaxblock = new ObservableField<>();
    public ObservableField<String> mPunctureblock = new ObservableField<>();
    public ObservableField<String> mBlood = new ObservableField<>();

    /**
     * The three listeners keep the type choice exclusive: each sets its own flag and clears the
     * other two.
     */
    public View.OnClickListener mTypeFirstClick = (v) -> {
        mTypeFirst.set(true);
        mTypeSecond.set(false);
        mTypeThird.set(false);
    };

    public View.OnClickListener mTypeSecondClick = (v) -> {
        mTypeFirst.set(false);
        mTypeSecond.set(true);
        mTypeThird.set(false);
    };

    public View.OnClickListener mTypeThirdClick = (v) -> {
        mTypeFirst.set(false);
        mTypeSecond.set(false);
        mTypeThird.set(true);
    };

    private static class SampleType {
        /**
         * Empty or unknown keys give an empty label rather than null, so getGeneInfoDes can append
         * the result directly.
         */
        static String typeName(String type) {
            if (TextUtils.isEmpty(type)) return "";
            switch (type) {
                case Parafifn:
                    return "石蜡包埋块";
                case ParafifnSection:
                    return "石蜡切片";
                case Puncture:
                    return "穿刺切片";
                default:
                    return "";
            }
        }

        static final String Parafifn = "Parafifn";
        static final String ParafifnSection = "ParafifnSection";
        static final String Puncture = "Puncture";
    }

    /**
     * The first set flag wins. The method returns null when no flag is set, which checkData
     * reports as a missing sample type.
     */
    private String getSampleType() {
        if (mTypeFirst.get()) return SampleType.Parafifn;
        if (mTypeSecond.get()) return SampleType.ParafifnSection;
        if (mTypeThird.get()) return SampleType.Puncture;
        return null;
    }

    public String getJsonStr() {
        GeneInfoModel info = new GeneInfoModel();
        info.serialRegion = mBodyNumber.get();
        info.sliceSerial = mHeNumber.get();
        info.bloodSerial = mEdtaNumber.get();
        info.organRegin = mOrgan.get();
        info.geneSampleType = getSampleType();
        return new Gson().toJson(info);
    }

    public boolean canSubmit() {
        return checkData() == null;
    }

    /**
     * Only the organ part is shown. A model without an organ gives an empty string, while empty
     * input or a null parse gives null.
     */
    public static String getSimpleInfos(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) return null;
        GeneInfoModel geneInfoModel = new Gson().fromJson(jsonStr, GeneInfoModel.class);
        if (geneInfoModel != null) {
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(geneInfoModel.organRegin)) {
                builder.append("原发肿瘤");
                builder.append(geneInfoModel.organRegin);
            }
            return builder.toString();
        }
        return null;
    }

    /**
     * The comma after the type label is always written, so a model with no type and only
     * serialRegion A1 yields ",A1". The other parts are appended only when non-empty, each with
     * its own prefix.
     */
    public static String getGeneInfoDes(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) return null;
        GeneInfoModel geneInfoModel = new Gson().fromJson(jsonStr, GeneInfoModel.class);
        if (geneInfoModel != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(SampleType.typeName(geneInfoModel.geneSampleType)).append(",");
            if (!TextUtils.isEmpty(geneInfoModel.serialRegion)) {
                builder.append(geneInfoModel.serialRegion);
            }
            if (!TextUtils.isEmpty(geneInfoModel.sliceSerial)) {
                builder.append(";HE染色切片");
                builder.append(geneInfoModel.sliceSerial);
            }
            if (!TextUtils.isEmpty(geneInfoModel.bloodSerial)) {
                builder.append(";外周血");
                builder.append(geneInfoModel.bloodSerial);
            }
            if (!TextUtils.isEmpty(geneInfoModel.organRegin)) {
                builder.append(";原发肿瘤");
                builder.append(geneInfoModel.organRegin);
            }
            return builder.toString();
        }
        return null;
    }


    private ArrayList<HHGeneItemModel> mSelectGenes = new ArrayList<>();

    /**
     * Replaces the stored list (null or empty clears it) and sums the per-item counts. It then
     * raises the wax and puncture section totals to at least 5 and 15. For example, items needing
     * 2 and 4 wax sections show 6, while a single item needing 3 shows 5. The blood total is
     * floored at 0.
     */
    public void updateSelectGenes(List<HHGeneItemModel> itemModelList) {
        mSelectGenes.clear();
        if (itemModelList != null && !itemModelList.isEmpty()) {
            mSelectGenes.addAll(itemModelList);
        }
        GeneCountModel gcModel = new GeneCountModel();
        for (HHGeneItemModel itemModel : mSelectGenes) {
            gcModel.waxSection += itemModel.waxblockSectionCount;
            gcModel.punctureSection += itemModel.punctureSectionCount;
            gcModel.waxBag += itemModel.waxblockBagCount;
            gcModel.blood += itemModel.bloodCount;
        }
        gcModel.waxSection = Math.max(gcModel.waxSection, 5);
        gcModel.punctureSection = Math.max(gcModel.punctureSection, 15);
        gcModel.blood = Math.max(gcModel.blood, 0);
        mWaxblock.set("石蜡切片(" + gcModel.waxSection + "张，厚度不低于5um)");
        mPunctureblock.set("穿刺切片(" + gcModel.punctureSection + "张)");
        mBlood.set("（每管不少于10ml的外周血，" + gcModel.blood + " 管）");
    }

    private class GeneCountModel {
        int waxSection;
        int punctureSection;
        int waxBag;
        int blood;

        GeneCountModel() {
            waxSection = punctureSection = waxBag = blood = 0;
        }
    }

    /**
     * needtype "2" counts toward the body fields, "1" toward the EDTA field and "4" toward both;
     * any other or empty value counts for neither. The first missing field is returned, in this
     * order: sample type and body number, then blood number, then the organ, which is always
     * required. Null means every check passed.
     */
    public HHCreateErrorCode checkData() {
        int bodycount = 0;
        int edtacount = 0;
        for (HHGeneItemModel itemModel : mSelectGenes) {
            if (!TextUtils.isEmpty(itemModel.needtype)) {
                switch (itemModel.needtype) {
                    case "1":
                        edtacount++;
                        break;
                    case "2":
                        bodycount++;
                        break;
                    case "4":
                        bodycount++;
                        edtacount++;
                        break;
                }
            }
        }
        if (bodycount > 0) {
            if (TextUtils.isEmpty(getSampleType())) {
                return HHCreateErrorCode.geneSampleType;
            }
            if (TextUtils.isEmpty(mBodyNumber.get())) {
                return HHCreateErrorCode.geneSerialRegion;
            }
        }
        if (edtacount > 0) {
            if (TextUtils.isEmpty(mEdtaNumber.get())) {
                return HHCreateErrorCode.geneBloodSerial;
            }
        }
        if (TextUtils.isEmpty(mOrgan.get())) {
            return HHCreateErrorCode.geneOrganRegion;
        }
        return null;
    }

    /**
     * The field names are the JSON keys that Gson reads and writes, so renaming one changes the
     * stored format.
     */
    private class GeneInfoModel implements Serializable {
        String geneSampleType;
        String serialRegion;
        String streckNumber;
        String sliceSerial;
        String bloodSerial;
        String organRegin;
    }
}
