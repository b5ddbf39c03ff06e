package pacs.app.galmenix.com.dicom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.databinding.HhDicomParamChildViewBinding;

/**
 * The texts over the image: the series, the window width/level and the slice number. Whoever
 * changes a text calls notifyChange on the model.
 */
public class HHDicomParamView extends FrameLayout {
    public static class HHDicomParamModel extends BaseObservable {
        public String mTitle;
        public String mWindow;
        public String mNumber;
    }

    private final HhDicomParamChildViewBinding mBinding;

    public HHDicomParamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.hh_dicom_param_child_view, this, true);
    }

    public void setParamData(HHDicomParamModel params) {
        mBinding.setParamModel(params);
    }
}
