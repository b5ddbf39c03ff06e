/*
 * Declares the binding for a vertical slider view. It exposes the VerticalSeekBar and holds the
 * bindable HHDicomWindowViewModel from which the subclass reads slider progress and maximum.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

import pacs.app.galmenix.com.dicom.widget.viewModel.HHDicomWindowViewModel;

public abstract class HhDicomWindowViewBinding extends ViewDataBinding {
    @NonNull
    public final VerticalSeekBar mySeekBar;

    @Bindable
    protected HHDicomWindowViewModel mViewModel;

    /**
     * localFieldCount is the number of observable slots the subclass may register; the Impl passes
     * 2.
     */
    protected HhDicomWindowViewBinding(Object bindingComponent, View root, int localFieldCount, VerticalSeekBar mySeekBar) {
        super(bindingComponent, root, localFieldCount);
        this.mySeekBar = mySeekBar;
    }

    public abstract void setViewModel(@Nullable HHDicomWindowViewModel viewModel);

    @Nullable
    public HHDicomWindowViewModel getViewModel() {
        return mViewModel;
    }
}
