/*
 * Shows one image pane made of the image view, a loading overlay, a parameter panel and a vertical
 * slider that picks the slice. A bound HHDicomWindowViewModel drives it. The pane watches the
 * model's image URL and loads plain pictures with Glide, and it turns slider moves into model
 * scrolls. Slider moves, selection and tapped points are also passed to an
 * HHDicomWindowSyncListener so that other panes can follow. Calls coming back from that listener
 * move this pane's slider, draw a linked point or switch space mode. setViewModel must run before
 * the touch, size and sync callbacks, which use the model without a null check.
 */
package pacs.app.galmenix.com.dicom.widget.window;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import app.galmenix.com.hhsdk.net.HHNetConstants;
import app.galmenix.com.hhsdk.utils.HHImageUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.databinding.HhDicomWindowViewBinding;
import pacs.app.galmenix.com.dicom.service.parser.Coordinate;
import pacs.app.galmenix.com.dicom.service.parser.DicomSpace;
import pacs.app.galmenix.com.dicom.service.parser.DicomSpaceInfo;
import pacs.app.galmenix.com.dicom.widget.HHDicomLoadingView;
import pacs.app.galmenix.com.dicom.widget.HHDicomParamView;
import pacs.app.galmenix.com.dicom.widget.HHDicomView;
import pacs.app.galmenix.com.dicom.widget.viewModel.HHDicomWindowViewModel;

public class HHDicomWindowView extends RelativeLayout implements HHDicomView.DicomImageObserver, HHDicomWindowViewListener {
    @BindView(R.id.dicom_view)
    HHDicomView mDicomView;
    @BindView(R.id.loading_layout)
    HHDicomLoadingView mLoadingView;
    @BindView(R.id.param_view)
    HHDicomParamView mParamView;
    @BindView(R.id.mySeekBar)
    VerticalSeekBar mSeekBar;
    HhDicomWindowViewBinding mBinding;
    private HHDicomWindowViewModel mViewModel;
    private HHDicomWindowSyncListener mSyncListener;

    /**
     * True only while the user drags the thumb. Progress set from code or a binding leaves it
     * false, so only the user's moves are sent to the sync listener.
     */
    private boolean mChangeSeekBar;
    // Loads the plain image the model names into the image view, the loading view over it
    private final Observable.OnPropertyChangedCallback mImageUrl = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Captured in a local variable so a late Glide result still reaches the model that
            // asked for it, even if setViewModel has swapped models since.
            HHDicomWindowViewModel model = mViewModel;
            String url = model.mDicomViewModel.mDicomImageUrl.get();
            // A null URL clears any request or image Glide holds for the image view.
            if (url == null) {
                Glide.with(getContext().getApplicationContext()).clear(mDicomView);
                return;
            }
            // Headers for each request come from HHNetConstants. asBitmap makes the listener
            // receive a Bitmap that can be copied.
            Glide.with(getContext().getApplicationContext()).asBitmap().load(new GlideUrl(url, HHNetConstants::getRequestHeader))
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object requestModel, Target<Bitmap> target, boolean isFirstResource) {
                            model.mLoadingViewModel.set(false, getContext().getString(R.string.hh_dicom_image_failed));
                            // Returning false lets Glide go on with its usual failure handling on
                            // the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object requestModel, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // A copy: the model recycles its picture, Glide reuses its own
                            model.mDicomViewModel.mOrgBitmap = resource.copy(Bitmap.Config.ARGB_8888, false);
                            model.mLoadingViewModel.set(false, null);
                            return false;
                        }
                    }).into(mDicomView);
        }
    };

    public HHDicomWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching, then added by hand. ButterKnife.bind runs after addView so
        // the bound ids can be found under this layout.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.hh_dicom_window_view, this, false);
        addView(mBinding.getRoot());
        ButterKnife.bind(this);
        // The image view reports image size, window changes and tapped points back through this
        // pane.
        mDicomView.mObserver = this;
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mViewModel == null || mViewModel.mDicomViewModel == null)
                    return;
                // After a cached window change, the next slider move asks whether to keep it.
                // Cancel drops the cached config, and OK keeps it and starts a download. The flag
                // is cleared first, so only one dialog appears.
                if (mViewModel.mDicomViewModel.changeDicomConfig) {
                    mViewModel.mDicomViewModel.changeDicomConfig = false;
                    new AlertDialog.Builder(getContext())
                            .setTitle(R.string.hh_alert_tips)
                            .setMessage(R.string.hh_tip_user_cache_dicom_config)
                            .setNegativeButton(R.string.hh_cancel, (dialog, which) -> progressChanged(true, true, progress))
                            .setPositiveButton(R.string.hh_ok, (dialog, which) -> progressChanged(true, false, progress))
                            .setCancelable(false)
                            .create().show();
                } else
                    progressChanged(false, false, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mChangeSeekBar = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mChangeSeekBar = false;
            }
        });
    }

    /**
     * loadNetFile starts a download, and only when resetConfig is false. resetConfig clears both
     * the remembered and the cached window values.
     */
    private void progressChanged(boolean loadNetFile, boolean resetConfig, int progress) {
        boolean forward = false;
        if (mViewModel != null) {
            if (resetConfig) {
                mViewModel.resetLastDicomConfig();
                mViewModel.mDicomViewModel.resetConfig();
            } else {
                if (loadNetFile)
                    mLoadingView.post(() -> mViewModel.autoDownload());
            }
            // Compared before scroll(progress) runs. With load index 5, progress 7 gives forward and
            // progress 5 does not.
            int delta = progress - mViewModel.getLoadIndex();
            if (delta > 0)
                forward = true;

            mViewModel.scroll(progress);
        }
        // Only the user's own drags are forwarded, so a pane moved by a sync call does not send
        // the move back to the others.
        if (mSyncListener != null && mChangeSeekBar)
            mSyncListener.onScroll(getId(), progress, forward);
        // Only the user's own move: a move made by syncSpace keeps the point it just drew.
        if (mChangeSeekBar)
            clearDraw();
    }

    public void setViewModel(HHDicomWindowViewModel viewModel) {
        if (mViewModel != null) {
            HHDicomWindowViewModel oldViewModel = mViewModel;
            // The old model is destroyed and unhooked from the URL callback before the new one is
            // bound, so its image changes no longer reach this view.
            oldViewModel.destory();
            oldViewModel.mDicomViewModel.mDicomImageUrl.removeOnPropertyChangedCallback(mImageUrl);
            // Space mode carries over to the new model when the old one had it on.
            if (mViewModel.mDicomViewModel.mSpaceModel.get()) {
                viewModel.spaceModel(true);
            }
        }
        mViewModel = viewModel;
        // Applies the new model's stored window values before the views are bound to it.
        mViewModel.updateDicomWW(mViewModel.ww, mViewModel.wl);

        mParamView.setParamData(mViewModel.mParams);
        mDicomView.setViewModel(mViewModel.mDicomViewModel);
        mViewModel.mDicomViewModel.mDicomImageUrl.addOnPropertyChangedCallback(mImageUrl);
        mLoadingView.setViewModel(mViewModel.mLoadingViewModel);
        mBinding.setViewModel(mViewModel);
        // Posted so the first download starts after binding and layout.
        mLoadingView.post(() -> mViewModel.autoDownload());
        mSeekBar.setProgress(0);
    }

    public Bitmap getDicomImage() {
        return HHImageUtils.getCacheBitmapFromView(mDicomView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Any touch inside the pane selects it before the children see the event. Returning the
        // parent result leaves the normal dispatch unchanged.
        seleted();
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onImageSize(int w, int h) {
        // The image size must be known before the model prepares the DICOM file.
        mViewModel.updateImageinfo(w, h);
        mViewModel.prepareLoadDicomFile();
    }

    @Override
    public void onChangeWW(int ww, int wl) {
        mViewModel.updateDicomWW(ww, wl);
    }

    @Override
    public void onSpace(Point position) {
        // Changes the tapped 2D point into a 3D coordinate using the current slice's space info.
        // Nothing is sent without that info or a listener.
        DicomSpaceInfo info = mViewModel.getCurrentSpaceInfo();
        if (info != null && mSyncListener != null) {
            Coordinate coord = DicomSpace.get3dCoordinate(position, info);
            mSyncListener.onSpace(tagId(), coord);
        }
    }

    @Override
    public HHDicomWindowViewModel syncViewModel() {
        return mViewModel;
    }

    @Override
    public void setViewVisibility(int visibility) {
        setVisibility(visibility);
    }

    @Override
    public void addListener(HHDicomWindowSyncListener listener) {
        mSyncListener = listener;
    }

    @Override
    public boolean haveBindViewmodel() {
        return mViewModel != null;
    }

    @Override
    public void bindViewModel(HHDicomWindowViewModel viewModel) {
        setViewModel(viewModel);
    }

    @Override
    public void seleted() {
        setBackgroundResource(R.drawable.hh_dicom_window_selected_bg);
        if (mSyncListener != null)
            mSyncListener.onSelected(tagId());
    }

    @Override
    public void unSelected() {
        setBackgroundResource(R.drawable.hh_dicom_window_unselect_bg);
    }

    @Override
    public int tagId() {
        return getId();
    }

    @Override
    public void setTagId(int id) {
        setId(id);
    }

    @Override
    public void scroll(int targetIndex, boolean forward) {
        if (mViewModel != null) {
            // Moves one slice from the current load index and ignores targetIndex. Load index 5
            // gives 6 going forward and 4 going back, and going back from 0 stays at 0.
            int loadIndex = mViewModel.getLoadIndex() + (forward ? 1 : -1);
            if (loadIndex < 0)
                loadIndex = 0;
            mViewModel.mSliderProgress.set(loadIndex);
        }
    }

    @Override
    public void reDraw() {
        mDicomView.reDraw();
    }

    @Override
    public void clearDraw() {
        mDicomView.clearDraw();
    }

    @Override
    public void spaceModel(boolean open) {
        mViewModel.spaceModel(open);
    }

    @Override
    public void syncSpace(Coordinate coordinate) {
        // Picks the slice whose space lies closest to the coordinate. The pane then draws the
        // matching 2D point and moves its slider to that slice. An empty name means no match, and
        // nothing happens.
        String linkName = DicomSpace.minLengName(coordinate, mViewModel.getAllSpace());
        if (!TextUtils.isEmpty(linkName)) {
            DicomSpaceInfo info = mViewModel.getSpaceInfoByName(linkName);
            Point p = DicomSpace.get2DPoint(coordinate, info);
            mDicomView.drawPoint(p);
            mViewModel.syncProgressByName(linkName);
        }
    }

    @Override
    public void destroy() {
        // Without a bound model there is nothing to release.
        if (mViewModel != null)
            mViewModel.destory();
    }
}
