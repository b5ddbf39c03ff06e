/*
 * Shows a full-screen, swipeable pager of case images, videos and PDFs, using the list held in
 * ImageDataHolder and starting at the index passed in the intent. initData reads that list, builds
 * the nested adapter, registers the page callback and selects the start page. Each page change
 * then updates the "n/total" counter and the save button. Pages load through Glide with a spinner
 * and a tap-to-retry error view, and the video or PDF icon opens the player or PDF viewer. A long
 * press on an image, or the save button, opens a bottom sheet whose first entry saves the current
 * page's image to the gallery; finish clears the shared list, so it must be set again before each
 * launch.
 */
package pacs.app.galmenix.com.media.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.detail.widget.pdf.PdfListActivity;
import pacs.app.galmenix.com.media.player.HHPlayer;

public class HHImageBrowser extends AppCompatActivity {
    @BindView(R.id.pageView)
    ViewPager2 mViewPager;
    @BindView(R.id.pages_number)
    TextView mNumberPages;
    @BindView(R.id.save)
    ImageButton mSaveBtn;
    /**
     * Captured once in initData from the list size and used as the counter's denominator.
     */
    private int mTotalSize;
    private ImagePagerAdapter mAdapter;
    /**
     * Created in initView, registered in initData and unregistered in onClose; registration is
     * skipped when it is still null.
     */
    private ViewPager2.OnPageChangeCallback mPageChangeListener;

    /**
     * Intent extra holding the 0-based start page; when absent, the browser opens at page 0.
     */
    public final static String HH_IMAGE_BROWSER_INDEX = "hh_images_browser_index";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_hhimage_browser);
        // Binding must come before initView and initData, because both of them use mViewPager and
        // the other bound views.
        ButterKnife.bind(this);

        // initView must run first: it creates mPageChangeListener, and initData registers it only
        // if it is non-null, so reversing the calls would leave the counter fixed on the start
        // page.
        initView();

        initData();
    }

    @Override
    public void finish() {
        // Clearing the holder after finish drops the shared list, so a later launch without
        // setting new data finds null in initData.
        super.finish();
        //clear cache
        ImageDataHolder.getInstance().setData(null);
    }

    protected void initView() {
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        mPageChangeListener = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                showNumbers(position);
            }
        };
    }

    protected void initData() {
        ArrayList<HHCaseImageModel> images = ImageDataHolder.getInstance().getData();
        // An index of 2 with 5 items opens on the third page and shows "3/5".
        int pos = getIntent().getIntExtra(HH_IMAGE_BROWSER_INDEX, 0);
        mTotalSize = images.size();
        mAdapter = new ImagePagerAdapter(this, images);
        mViewPager.setAdapter(mAdapter);
        if (null != mPageChangeListener)
            mViewPager.registerOnPageChangeCallback(mPageChangeListener);
        mViewPager.setCurrentItem(pos);
        // The explicit call sets the counter and the save button for the start page, even if the
        // callback does not fire for it.
        showNumbers(pos);
    }

    /**
     * The counter is 1-based: position 2 of 5 items shows "3/5". The save button is hidden for
     * videos and PDFs.
     */
    private void showNumbers(int pos) {
        // Guards against a call made before initData has created the adapter.
        if (null != mAdapter) {
            mSaveBtn.setVisibility(mAdapter.isVideo(pos) || mAdapter.isPdf(pos) ? View.GONE : View.VISIBLE);
        }
        mNumberPages.setText((pos + 1) + "/" + mTotalSize);
    }

    /**
     * Inner class, so it uses the activity's mViewPager and getLayoutInflater directly. It holds
     * the same list reference that ImageDataHolder gave to initData.
     */
    public class ImagePagerAdapter extends RecyclerView.Adapter<ImagePagerAdapter.ViewHolder> {
        private Context mContext;
        private LayoutInflater inflater;
        private ArrayList<HHCaseImageModel> images;
        private Save mSave;

        public ImagePagerAdapter(Context ctx, ArrayList<HHCaseImageModel> items) {
            inflater = getLayoutInflater();
            mContext = ctx;
            images = items;
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        /**
         * Video pages get a snapshot query appended to the original URL, so the pager loads a
         * still image for them instead of the video file; every other item uses its original URL
         * unchanged.
         */
        public String getImageUrl(int pos) {
            HHCaseImageModel item = images.get(pos);
            if (item.isVideo()) {
                return item.getOrgUrl() + "?x-oss-process=video/snapshot,t_0,f_jpg";
            }
            return item.getOrgUrl();
        }

        boolean isVideo(int pos) {
            HHCaseImageModel item = images.get(pos);
            return item.isVideo();
        }

        boolean isPdf(int pos) {
            HHCaseImageModel item = images.get(pos);
            return item.isPdf();
        }

        /**
         * Builds a sheet from the first two strings of hp_save_photo, so that array needs at least
         * two entries. Only the first entry starts a save; the second just dismisses the sheet.
         */
        private void saveAlert() {
            String[] array = mContext.getResources().getStringArray(R.array.hp_save_photo);
            QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet
                    .BottomListSheetBuilder(mContext);
            builder.addItem(array[0]);
            builder.addItem(array[1]);
            builder.setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                dialog.dismiss();
                if (0 == position)
                    saveImage();
            });
            builder.build().show();
        }

        /**
         * Saves the page the pager is currently showing, read from mViewPager at call time. It
         * loads the model's imageurl field directly, not the URL from getImageUrl.
         */
        void saveImage() {

            try {
                // A failed load or save closes the loading dialog and tells the user.
                int index = mViewPager.getCurrentItem();
                HHCaseImageModel model = images.get(index);
                String imageUrl = model.imageurl;
                // The loading state is shown before the asynchronous Glide load starts, and the
                // Glide callbacks then call the same Save object to finish it.
                createSave().showLoading();
                Context context = mViewPager.getContext();
                Glide.with(context).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        try {
                            createSave().save2Gallery(resource);
                        } catch (Exception e) {
                            Logger.e(e.getMessage());

                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        createSave().saveFailed();
                    }
                });
            } catch (Exception e) {
                Logger.e(e.getMessage());
                createSave().saveFailed();
            }
        }

        /**
         * Creates the Save lazily and reuses it, so showLoading and the later save2Gallery or
         * saveFailed call reach the same object.
         */
        private Save createSave() {
            if (null == mSave)
                mSave = new Save(mViewPager.getContext());

            return mSave;
        }

        /**
         * Sets the views to loading, then lets Glide fill iv. The listener hides the spinner on
         * both outcomes and shows errorView only when the load fails.
         */
        private void loadImage(String url, View spinner, View errorView, ImageView iv) {
            spinner.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            // thumbnail(0.1f) first shows a copy at one tenth of the full size while the full
            // bitmap is still loading.
            Glide.with(mContext).asBitmap().thumbnail(0.1f).load(url)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            spinner.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                            // Returning false in both callbacks leaves the events unconsumed, so
                            // Glide still applies its normal result or error handling to iv.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            spinner.setVisibility(View.GONE);
                            errorView.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(iv);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View imageLayout = inflater.inflate(R.layout.hh_image_browser_item, parent, false);
            return new ViewHolder(imageLayout);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Reads the flag straight from the list; this gives the same value as
            // isVideo(position).
            boolean isVideo = images.get(position).isVideo();
            boolean isPdf = isPdf(position);
            holder.videoIcon.setVisibility(isVideo ? View.VISIBLE : View.GONE);
            holder.pdfIcon.setVisibility(isPdf ? View.VISIBLE : View.GONE);
            // Listeners are set again on every bind because holders are recycled, and each lambda
            // captures the position it was bound with.
            holder.videoIcon.setOnClickListener(v -> {
                // Playback uses the model's imageurl, while the page preview uses the snapshot URL
                // from getImageUrl.
                String url = images.get(position).imageurl;
                HHPlayer.forward2Play(HHImageBrowser.this, url, "");
            });
            holder.pdfIcon.setOnClickListener(v -> {
                String url = images.get(position).imageurl;
                PdfListActivity.Companion.read(HHImageBrowser.this, url, "");
            });
            // A tap on the error view repeats the same load, which shows the spinner again and
            // hides the error view.
            holder.errorView.setOnClickListener(v -> {
                loadImage(getImageUrl(position), holder.spinner, holder.errorView, holder.imageView);
            });
            loadImage(getImageUrl(position), holder.spinner, holder.errorView, holder.imageView);
            // Video and PDF pages return here, before a long-press save listener is set on them.
            if (isVideo || isPdf) {
                holder.imageView.setLongClickable(false);
                return;
            }
            holder.imageView.setLongClickable(true);

            // Only onLongPress does any work. The boolean callbacks return false, which leaves
            // those events unconsumed.
            holder.imageView.getController().setOnGesturesListener(new GestureController.OnGestureListener() {
                @Override
                public void onLongPress(MotionEvent event) {
                    saveAlert();
                }

                @Override
                public void onDown(MotionEvent event) {

                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    return false;
                }

                @Override
                public void onUpOrCancel(MotionEvent e) {

                }
            });
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            GestureImageView imageView;
            ProgressBar spinner;
            ImageView videoIcon;
            ImageView pdfIcon;
            View errorView;

            /**
             * Looks up each child view once for every inflated item layout, so binds don't need to
             * call findViewById again.
             */
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.image);
                spinner = itemView.findViewById(R.id.loading);
                videoIcon = itemView.findViewById(R.id.video_icon);
                pdfIcon = itemView.findViewById(R.id.pdf_icon);
                errorView = itemView.findViewById(R.id.fail_layout);
            }
        }
    }

    @OnClick(R.id.close)
    protected void onClose() {
        // Unregisters the page callback before finish, which also clears the shared list.
        if (null != mPageChangeListener)
            mViewPager.unregisterOnPageChangeCallback(mPageChangeListener);
        finish();
    }

    @OnClick(R.id.save)
    protected void onSave() {
        // Opens the same bottom sheet as a long press, and does nothing before initData has set
        // the adapter.
        if (null != mAdapter)
            mAdapter.saveAlert();
    }
}
