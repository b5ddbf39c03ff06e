/*
 * Overlay over the DICOM image whose data-bound layout is driven by a small observable model: a
 * loading flag and an error text. set writes both fields and then sends one change notice, so the
 * layout rereads them together. setViewModel hands that model to the binding, which shows the
 * spinner or the reason.
 */
package pacs.app.galmenix.com.dicom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.databinding.HhDicomLoadingLayoutBinding;

/**
 * Over the image while its file downloads (a spinner) or when it can't be shown (the reason).
 */
public class HHDicomLoadingView extends FrameLayout {
    public static class HHDicomLoadingViewModel extends BaseObservable {
        // 加载中
        public boolean mLoading;
        // 加载失败的原因, null when none
        public String mError;

        public void set(boolean loading, String error) {
            mLoading = loading;
            mError = error;
            // Both fields are written before the single notifyChange, so the layout rereads them
            // as one state rather than a new flag beside an old error.
            notifyChange();
        }
    }

    private final HhDicomLoadingLayoutBinding mBinding;

    public HHDicomLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToParent is true, so the inflated layout is already a child of this frame and
        // needs no addView.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.hh_dicom_loading_layout, this, true);
    }

    public void setViewModel(HHDicomLoadingViewModel viewModel) {
        mBinding.setLoadingModel(viewModel);
    }
}
