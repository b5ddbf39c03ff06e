/*
 * Shows the consultation-type icons for one expert through a data-bound layout whose visibility
 * follows the flags of a nested TypeViewModel. The model is built once from an array of type
 * strings; it sets one ObservableBoolean per known type and counts how many of them have an icon.
 * The view inflates its layout in the constructor, and bindModel hands the model to the binding.
 * getShowWidth measures one icon and lets the model turn that into the width of the whole icon
 * row, so bindModel must have been called before it.
 */
package pacs.app.galmenix.com.expert.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.databinding.HhExpertTypeViewBinding;

public class HHExpertTypeView extends FrameLayout {
    private HhExpertTypeViewBinding mBind;
    private TypeViewModel mViewModel;

    public static class TypeViewModel extends BaseObservable {
        public boolean haveMultiTypes;

        /**
         * Counts only the types that show an icon: normal, video, feidao, chuzhen and
         * shuzhong_bingli. gene_test and immuno set their flag but add no width.
         */
        private int showIconCount = 0;
        public ObservableBoolean mNormal = new ObservableBoolean();
        public ObservableBoolean mVideo = new ObservableBoolean();
        public ObservableBoolean mFeidao = new ObservableBoolean();
        public ObservableBoolean mChuzhen = new ObservableBoolean();
        public ObservableBoolean mGene = new ObservableBoolean();
        public ObservableBoolean mImmuno = new ObservableBoolean();
        public ObservableBoolean mShuzhong = new ObservableBoolean();


        public TypeViewModel(String[] types) {
            // Counts only normal, video and feidao, so {"normal","chuzhen"} gives 1 and
            // haveMultiTypes is false. Each occurrence counts, so {"video","video"} gives 2 and
            // makes it true.
            int multi = 0;
            if (types != null) {
                for (String type : types) {
                    // Strings that match no case are ignored and leave every flag false.
                    switch (type) {
                        case "normal":
                            mNormal.set(true);
                            showIconCount++;
                            multi++;
                            break;
                        case "video":
                            mVideo.set(true);
                            showIconCount++;
                            multi++;
                            break;
                        case "feidao":
                            mFeidao.set(true);
                            multi++;
                            showIconCount++;
                            break;
                        case "chuzhen":
                            mChuzhen.set(true);
                            showIconCount++;
                            break;
                        case "shuzhong_bingli":
                            mShuzhong.set(true);
                            showIconCount++;
                            break;
                        case "gene_test":
                            mGene.set(true);
                            break;
                        case "immuno":
                            mImmuno.set(true);
                            break;
                    }
                }
            }
            this.haveMultiTypes = multi > 1;
        }

        /**
         * Picks a single type by fixed priority: video, feidao, immuno, gene_test, chuzhen,
         * otherwise normal. For example {"chuzhen","video"} gives "video", and {"shuzhong_bingli"}
         * alone falls through to "normal".
         */
        public String getTypeStr() {
            if (mVideo.get())
                return "video";
            if (mFeidao.get())
                return "feidao";
            if (mImmuno.get())
                return "immuno";
            if (mGene.get())
                return "gene_test";
            if (mChuzhen.get())
                return "chuzhen";
            return "normal";
        }

        /**
         * Only immuno or gene_test, checked in that order, replace "normal" here, whatever icon
         * types are also set.
         */
        public String getNormalType() {
            if (mImmuno.get())
                return "immuno";
            if (mGene.get())
                return "gene_test";
            return "normal";
        }

        /**
         * True when either of the two types that have no icon is present.
         */
        public boolean checkType() {
            return mGene.get() || mImmuno.get();
        }

        /**
         * Icons plus a 2dp gap between neighbours. For example, 3 icons of 20px at 2x density give
         * 3*20 + 2*4 = 68px; no icon gives 0.
         */
        public int getShowWidth(int iconWidth) {
            return iconWidth * showIconCount + Math.max(showIconCount - 1, 0) * QMUIDisplayHelper.dpToPx(2);
        }
    }

    public HHExpertTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated during construction, so mBind exists before bindModel or
        // getShowWidth can be called.
        initView(context);
    }

    public void bindModel(TypeViewModel model) {
        this.mViewModel = model;
        mBind.setModel(mViewModel);
    }

    private void initView(Context context) {
        // Inflated with attachToParent false and then added by hand, so the binding root becomes
        // the single child of this FrameLayout.
        mBind = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.hh_expert_type_view, this, false);
        addView(mBind.getRoot());
    }

    public int getShowWidth() {
        // Unconstrained specs give the icon its natural size even before the view has been laid
        // out; that measured width is the per-icon input to the model's formula.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mBind.typeIcon.measure(widthSpec, heightSpec);
        return mViewModel.getShowWidth(mBind.typeIcon.getMeasuredWidth());
    }
}
