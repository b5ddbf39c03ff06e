/*
 * Shows three stacked image previews (top, center, bottom) for an HHThumbnailViewModel. The
 * constructor inflates the data-binding layout and then lets ButterKnife fill the three ImageView
 * fields from it. bindViewModel hands the model to the binding, loads the images once, and listens
 * to the model's mContent list. Inserts, moves and removals make the model recompute through
 * update() before the images are reloaded. Change-only events are ignored.
 */
package pacs.app.galmenix.com.conslulation.create.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHThumbnailViewModel;
import pacs.app.galmenix.com.databinding.HhThumbnailViewBinding;

/**
 * Only the two-argument constructor exists, so the view is meant to be created from XML or with an
 * explicit AttributeSet.
 */
public class HHThumbnailView extends FrameLayout {

    @BindView(R.id.top)
     ImageView mTopImageView;

    @BindView(R.id.center)
     ImageView mCenterImageView;

    @BindView(R.id.bottom)
     ImageView mBottomImageView;

    public HHThumbnailView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    HhThumbnailViewBinding mBinding;

    private void initView(Context context) {
        // The layout is inflated unattached and then added by hand, so the binding's root becomes
        // this frame's single child. ButterKnife.bind must run after addView, because the
        // ImageViews are found by id among this view's children.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.hh_thumbnail_view,
                this, false);
        addView(mBinding.getRoot());
        ButterKnife.bind(this);
    }

    /**
     * The model is set on the binding first, so the layout's expressions are in place before the
     * images load.
     */
    public void bindViewModel(HHThumbnailViewModel viewModel) {
        mBinding.setViewModel(viewModel);
        loadImage(viewModel);
        // Each call registers a new callback on the list, and the view model is captured for later
        // updates.
        viewModel.mContent.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<HHCaseImageModel>>() {
            @Override
            public void onChanged(ObservableList<HHCaseImageModel> sender) {

            }

            @Override
            public void onItemRangeChanged(ObservableList<HHCaseImageModel> sender, int positionStart, int itemCount) {

            }

            @Override
            public void onItemRangeInserted(ObservableList<HHCaseImageModel> sender, int positionStart, int itemCount) {
                updateView(viewModel);
            }

            @Override
            public void onItemRangeMoved(ObservableList<HHCaseImageModel> sender, int fromPosition, int toPosition, int itemCount) {
                updateView(viewModel);
            }

            @Override
            public void onItemRangeRemoved(ObservableList<HHCaseImageModel> sender, int positionStart, int itemCount) {
                updateView(viewModel);
            }
        });
    }

    /**
     * update() runs before loadImage so that getImageUrl reads the recomputed positions rather
     * than the old ones.
     */
    private void updateView(HHThumbnailViewModel viewModel) {
        viewModel.update();
        loadImage(viewModel);
    }

    /**
     * When haveImages() is false nothing is requested, so the three views keep whatever they
     * showed before.
     */
    private void loadImage(HHThumbnailViewModel viewModel) {
        if (viewModel.haveImages()) {
            // A 200x200 thumbnail request with no disk cache is shown while the full-size request
            // for the same URL loads. Both use the same URL, so only their size and caching
            // differ.
            RequestOptions override = new RequestOptions().override(200, 200).diskCacheStrategy(DiskCacheStrategy.NONE);
// 缩略图
            Glide
                    .with(mTopImageView.getContext())
                    .load(viewModel.getImageUrl(HHThumbnailViewModel.HHThumPosition.top))
                    .thumbnail(Glide.with(mTopImageView.getContext()).load(viewModel.getImageUrl(HHThumbnailViewModel.HHThumPosition.top))
                            .apply(override))
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.hh_loading_icon))
                    .into(mTopImageView);

            // The center slot uses the same pattern as the top slot, with its own URL.
            Glide
                    .with(mCenterImageView.getContext())
                    .load(viewModel.getImageUrl(HHThumbnailViewModel.HHThumPosition.center))
                    .thumbnail(Glide.with(mCenterImageView.getContext()).load(viewModel.getImageUrl(HHThumbnailViewModel.HHThumPosition.center))
                            .apply(override))
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.hh_loading_icon))
                    .into(mCenterImageView);

            // The bottom slot uses the same pattern again.
            Glide
                    .with(mBottomImageView.getContext())
                    .load(viewModel.getImageUrl(HHThumbnailViewModel.HHThumPosition.bottom))
                    .thumbnail(Glide.with(mBottomImageView.getContext()).load(viewModel.getImageUrl(HHThumbnailViewModel.HHThumPosition.bottom))
                            .apply(override))
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.hh_loading_icon))
                    .into(mBottomImageView);

        }
    }

}
