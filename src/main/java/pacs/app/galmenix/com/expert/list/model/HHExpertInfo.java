/*
 * Turns an SDK doctor record into a flat expert-list item and works out the price, type and tag
 * data shown for it. Both non-empty constructors run convertDoctor once to copy and normalise
 * fields. After that, getPriceViewModel, getTypeViewmodel and getmTagModels build their results on
 * first call and cache them, so later field changes never reach an object that is already built.
 * Prices resolve through getPriceByType, which falls back to getMinPrice when no provide type is
 * set. initTags must run before getmTagModels for tags to appear: calling getmTagModels first
 * leaves an empty list that initTags then keeps.
 */
package pacs.app.galmenix.com.expert.list.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.galmenix.com.hhsdk.model.HHDoctorInfo;
import app.galmenix.com.hhsdk.model.HHExpButtonItemModel;

import com.google.common.collect.Lists;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.list.view.HHExpertTypeView;
import pacs.app.galmenix.com.expert.list.view.HHPriceViewModel;
import pacs.app.galmenix.com.uikit.tagView.Tag;

public class HHExpertInfo {
    /**
     * Prefix of expertId that sets isMDT, which blanks mHospitalPro; startsWith is case-sensitive.
     */
    private static final String MDT = "MDT";

    public String name;
    public String mDepartment;
    public String mCategory;
    public String mSkill = "";
    public boolean available = true;
    public String expertId;
    public String photoURL;
    public int activityNumber = 0; //活动数量
    public String mHospital;
    public float price;
    /**
     * Kept private; a value above 0 counts as a discount, while 0 or below means none.
     */
    private float discountPrice;
    public float feidaoDiscountPrice;
    public String agentManagerName;
    public String todayReply = "";
    public String mReplyAverage;
    public boolean showToday = false;
    public String specialIcon;
    /**
     * Cache built once by getPriceViewModel; price or hidePrice changes made afterwards are not
     * reflected.
     */
    private HHPriceViewModel mPriceInfo;
    public float feidaoprice;
    public float videoDiscountPrice;
    public float videoprice;
    public String expertStatusDesc;
    /**
     * Disease names that initTags turns into Tag models.
     */
    private ArrayList<String> mTags;
    private ArrayList<Tag> mTagModels;
    public boolean hidePrice = false;
    public String priceAlias;

    public String mHospitalPro;
    public boolean isMDT;
    /**
     * Result of splitting providetype at commas, or null when providetype is empty; fed to the
     * TypeViewModel.
     */
    private String[] mTypes;
    /**
     * Null or empty means all types are shown and the lowest price is used; "feidao", "video" or
     * "normal" pick one price, and any other code uses the normal price.
     */
    private String mShowProvideType = null;
    private HHExpertTypeView.TypeViewModel typeViewmodel;
    public ArrayList<HHExpButtonItemModel> buttonList;

    public int deptId;         //科室Id
    public int subDeptId;      //亚科室Id

    public HHExpertInfo() {

    }

    public HHExpertInfo(HHDoctorInfo doctor) {
        convertDoctor(doctor);
    }

    public HHExpertInfo(HHDoctorInfo doctor, String providetypeCode) {
        mShowProvideType = providetypeCode;
        convertDoctor(doctor);
    }

    /**
     * expertId falls back from doctorid to MDTId to id, so an empty doctorid with MDTId "MDT12"
     * gives "MDT12" and later isMDT true.
     */
    private void convertDoctor(HHDoctorInfo doctor) {
        name = doctor.name;
        mDepartment = doctor.department;
        mCategory = doctor.title;
        // Only expertstatus 0 counts as available.
        available = doctor.expertstatus == 0;
        price = doctor.price;
        expertId = TextUtils.isEmpty(doctor.doctorid) ? doctor.MDTId : doctor.doctorid;
        mSkill = TextUtils.isEmpty(doctor.brief) ? doctor.speciality : doctor.brief;
        mHospital = TextUtils.isEmpty(doctor.hospital) ? "多学科会诊团队" : doctor.hospital;
        discountPrice = doctor.discountprice;
        photoURL = doctor.expertListPhoto();
        if (doctor.agentManager != null) {
            agentManagerName = doctor.agentManager.name;
        }
        if (TextUtils.isEmpty(expertId)) {
            expertId = doctor.id;
        }
        if (TextUtils.isEmpty(photoURL)) {
            photoURL = doctor.logo;
        }
        if (!TextUtils.isEmpty(doctor.providetype)) {
            mTypes = doctor.providetype.split(",");
        }
        specialIcon = doctor.specialIcon;
        expertStatusDesc = doctor.expertStatusDesc;
        activityNumber = doctor.activityNumber;
        mReplyAverage = doctor.replyaverage;
        if (!TextUtils.isEmpty(expertId) && expertId.startsWith(MDT)) {
            isMDT = true;
        }
        // For department "Cardiology" and title "Chief", mHospitalPro becomes "Cardiology |
        // Chief"; an empty title leaves just the department, and MDT entries get "".
        if (isMDT) {
            mHospitalPro = "";
        } else {
            if (TextUtils.isEmpty(mCategory)) {
                mHospitalPro = mDepartment;
            } else {
                mHospitalPro = mDepartment + " | " + mCategory;
            }
        }
        videoDiscountPrice = doctor.videodiscountprice;
        feidaoDiscountPrice = doctor.feidaodiscountprice;
        videoprice = doctor.videoprice;
        feidaoprice = doctor.feidaoprice;
        // A non-empty todayreply sets showToday and clears mReplyAverage, so only one reply figure
        // is left to show.
        if (!TextUtils.isEmpty(doctor.todayreply)) {
            todayReply = doctor.todayreply;
            showToday = true;
            mReplyAverage = null;
        }
        // The reference is assigned, so this object and the doctor share the same list.
        mTags = doctor.diseaseList;
        hidePrice = doctor.hidePrice;
        priceAlias = doctor.priceAlias;
        buttonList = doctor.buttonList;
    }

    public boolean haveDiscount() {
        return discountPrice > 0;
    }

    /**
     * Empty or unknown codes report no discount.
     */
    private boolean isDiscountByType(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        switch (code) {
            case "feidao":
                return haveFeidaoDiscount();
            case "video":
                return haveVideoDiscount();
            case "normal":
                return haveDiscount();
        }
        return false;
    }

    /**
     * The (int) cast truncates, so 99.9 becomes "99"; empty or unknown codes give the normal
     * price.
     */
    private String getOldPriceByType(String code) {
        if (TextUtils.isEmpty(code)) {
            return String.valueOf((int) price);
        }
        switch (code) {
            case "feidao":
                return String.valueOf((int) feidaoprice);
            case "video":
                return String.valueOf((int) videoprice);
            case "normal":
                return String.valueOf((int) price);
        }
        return String.valueOf((int) price);
    }

    public boolean haveVideoDiscount() {
        return videoDiscountPrice > 0;
    }

    public boolean haveFeidaoDiscount() {
        return feidaoDiscountPrice > 0;
    }

    public String getShowPrice() {
        return getShowPrice(price, discountPrice);
    }

    public HHPriceViewModel getPriceViewModel() {
        if (mPriceInfo == null) {
            // Hidden prices show priceAlias with no discount flag and no old price.
            if (hidePrice) {
                mPriceInfo = new HHPriceViewModel();
                mPriceInfo.mShowPrice = priceAlias;
                mPriceInfo.haveDiscountPrice = false;
                mPriceInfo.hidePrice = hidePrice;
                mPriceInfo.mOldPrice = null;
            } else {
                mPriceInfo = new HHPriceViewModel();
                mPriceInfo.mShowPrice = getPriceByType(mShowProvideType);
                // With several types the lowest price is shown without an old price. With a single
                // type, the discount flag and the old price follow that type.
                if (showAllType()) {
                    if (haveMinprice()) {
                        mPriceInfo.haveDiscountPrice = false;
                        mPriceInfo.showMinPrice = true;
                    } else {
                        // This path is reached only when a single type is listed, so that type's
                        // code drives the result; here mOldPrice is set whether or not a discount
                        // exists.
                        mPriceInfo.haveDiscountPrice = isDiscountByType(getTypeViewmodel().getTypeStr());
                        mPriceInfo.mOldPrice = getOldPriceByType(getTypeViewmodel().getTypeStr());
                    }
                } else {
                    mPriceInfo.haveDiscountPrice = isDiscountByType(mShowProvideType);
                    if (mPriceInfo.haveDiscountPrice) {
                        mPriceInfo.mOldPrice = getOldPriceByType(mShowProvideType);
                    }
                }
            }
        }
        return mPriceInfo;
    }

    private boolean showAllType() {
        return TextUtils.isEmpty(mShowProvideType);
    }

    /**
     * Built from mTypes on first call; a null mTypes is passed to the TypeViewModel as is.
     */
    public HHExpertTypeView.TypeViewModel getTypeViewmodel() {
        if (typeViewmodel == null) {
            typeViewmodel = new HHExpertTypeView.TypeViewModel(mTypes);
        }
        return typeViewmodel;
    }

    /**
     * A single type returns that type's own price. With several types the normal price (discounted
     * if above 0) is the starting point, even if "normal" is not listed, and video and feidao can
     * only lower it. Example: price 100 with discount 80, video 60, feidao 50 with discount 70
     * gives min(50, 70) = 50, so "50".
     */
    private String getMinPrice() {
        HHExpertTypeView.TypeViewModel typeModel = getTypeViewmodel();
        if (!typeModel.haveMultiTypes) {
            return getPriceByType(typeModel.getTypeStr());
        }
        float minPrice = haveDiscount() ? discountPrice : price;
        //视频问诊
        if (typeModel.mVideo.get()) {
            // Unlike feidao, video is compared even when its price is 0.
            float video = haveVideoDiscount() ? videoDiscountPrice : videoprice;
            if (minPrice > video) {
                minPrice = video;
            }
        }
        //图文问诊
        if (typeModel.mFeidao.get() && feidaoprice > 0) {
            // Math.min guards against a feidao discount that is higher than the base feidao price.
            float feidao = haveFeidaoDiscount() ? Math.min(feidaoprice, feidaoDiscountPrice) : feidaoprice;
            if (minPrice > feidao) {
                minPrice = feidao;
            }
        }
        return String.valueOf((int) minPrice);
    }

    /**
     * Only "feidao" and "video" have their own pairs; every other non-empty code uses price and
     * discountPrice.
     */
    private String getPriceByType(String code) {
        if (TextUtils.isEmpty(code)) {
            return getMinPrice();
        }
        switch (code) {
            case "feidao":
                return getShowPrice(feidaoprice, feidaoDiscountPrice);
            case "video":
                return getShowPrice(videoprice, videoDiscountPrice);
        }
        return getShowPrice();
    }

    /**
     * A discount above 0 wins over the current price; both are truncated to whole numbers.
     */
    private String getShowPrice(float currentPrice, float discountPrice) {
        String showPrice;
        if (discountPrice > 0) {
            showPrice = String.valueOf((int) discountPrice);
        } else {
            showPrice = String.valueOf((int) currentPrice);
        }
        return showPrice;
    }

    private boolean haveMinprice() {
        return getTypeViewmodel().haveMultiTypes;
    }

    /**
     * Returns a new empty list if initTags has not built one yet.
     */
    public ArrayList<Tag> getmTagModels() {
        if (mTagModels == null) {
            mTagModels = Lists.newArrayList();
        }
        return mTagModels;
    }

    /**
     * Does nothing once mTagModels exists, and leaves it null when mTags is null. Colours and
     * dimensions are resolved once and shared by every tag, and the text size is fixed at 13.
     */
    public void initTags(Context context) {
        if (mTagModels == null) {
            if (mTags != null) {
                int layoutColor = ContextCompat.getColor(context, R.color.hh_expert_tag_border);
                int tagTextColor = ContextCompat.getColor(context, R.color.hh_expert_tag_text);
                float layoutSize = context.getResources().getDimension(R.dimen.hh_border_width);
                float layoutRaius = context.getResources().getDimension(R.dimen.hh_radius);
                mTagModels = Lists.newArrayList();
                for (String disease : mTags) {
                    Tag tag = new Tag(disease);
                    tag.layoutBorderColor = layoutColor;
                    tag.layoutBorderSize = layoutSize;
                    tag.radius = layoutRaius;
                    tag.tagTextColor = tagTextColor;
                    tag.tagTextSize = 13;
                    mTagModels.add(tag);
                }
            }
        }

    }

    public boolean hasExpertButtons() {
        return buttonList != null && buttonList.size() > 0;
    }
}
