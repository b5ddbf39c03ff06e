/*
 * Holds the state of one image pane, which is either a decoded DICOM file or a plain picture, and
 * turns touch drags into new rendered bitmaps. A DICOM drag changes the window width and level by
 * the decoder's step sizes, caches the pair and redraws through createBitmap. A picture drag adds
 * brightness to a copy of the picture. recordGesture must come before doGesture or doGestureImage,
 * because the first move after it sets the Y origin. Every new frame recycles the previous one, so
 * only one rendered bitmap is held at a time.
 */
package pacs.app.galmenix.com.dicom.widget.viewModel;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.galmenix.com.hhsdk.cache.HHSharedPreferences;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubfilter;

import pacs.app.galmenix.com.dicom.HHDicomWL;
import pacs.app.galmenix.com.dicom.model.HHDicomFile;
import pacs.app.galmenix.com.dicom.service.parser.HHDicomDecode;

public class HHDicomViewModel extends BaseObservable {
    /**
     * Built from mDicomFile by loadDicomFile and cleared by reset, so a null value means no DICOM
     * image can be rendered.
     */
    public HHDicomDecode mDicomDecode;
    public HHDicomFile mDicomFile;
    public final ObservableField<String> mDicomImageUrl = new ObservableField<>();
    final ObservableField<String> mDicomFileUrl = new ObservableField<>();
    // 图片是否加载成功
    public final ObservableBoolean mDicomLoaded = new ObservableBoolean();
    public final ObservableBoolean mChangeDicomConfig = new ObservableBoolean();
    public ObservableBoolean mShowDrawer = new ObservableBoolean();

    // 记录上次的配置
    public HHDicomWL mDicomConfig;
    // dicom模式,与图片模式区分开
    public boolean mDicomModel = false;
    // 图片模式的原图 (the pane's copy of the loaded picture); drags brighten it
    public Bitmap mOrgBitmap;
    /**
     * The last frame handed out by createBitmap or doGestureImage, recycled before the next one
     * replaces it.
     */
    private Bitmap mShowBitmap;

    // 手势相关
    private float mPrimaryLastX = -1;
    private float mPrimaryLastY = -1;
    private boolean mStartTouch = false;
    /**
     * Set once a changed window is cached. The window view reads it on the next slider move and
     * clears it.
     */
    public boolean changeDicomConfig = false;
    public String dicomConfigKey;
    public ObservableBoolean mSpaceModel = new ObservableBoolean();

    /**
     * Returns the pane to the empty picture state and recycles both bitmaps. mLight is not touched
     * here.
     */
    public void reset() {
        mDicomImageUrl.set(null);
        mDicomModel = false;
        mDicomDecode = null;
        mDicomFile = null;
        mPrimaryLastX = -1;
        mPrimaryLastY = -1;
        destoryBitmap();
        destoryOrgBitmap();
    }

    /**
     * Does nothing without a file, so mDicomModel stays false and haveDicomFile stays false.
     */
    public void loadDicomFile() {
        if (mDicomFile != null) {
            mDicomDecode = new HHDicomDecode(mDicomFile);
            mDicomModel = true;
        }
    }


    /**
     * The values before the change are kept first. For example, with ww 400, valWidth 10 and a
     * width step of 2, ww becomes 420, and a result below 1 is raised to 1.
     */
    private void changeWC(float valWidth, float valCenter) {
        setLastDicomConfig(mDicomFile.ww, mDicomFile.wl);
        if (mDicomDecode == null)
            return;
        mDicomFile.ww = (int) (mDicomFile.ww + valWidth * mDicomDecode.mChangValWidth);
        mDicomFile.wl = (int) (mDicomFile.wl + valCenter * mDicomDecode.mChangeValCenter);

        if (mDicomFile.ww < 1)
            mDicomFile.ww = 1;

        cacheConfig(mDicomFile.ww, mDicomFile.wl);
    }

    /**
     * Stored as "ww,wl", so ww 400 and wl 40 give "400,40". When the key is empty nothing is
     * stored and the flag is left unchanged.
     */
    public void cacheConfig(int ww, int wl) {
        if (!TextUtils.isEmpty(dicomConfigKey)) {
            HHSharedPreferences.putString(dicomConfigKey, ww + "," + wl);
            changeDicomConfig = true;
        }
    }

    public void setLastDicomConfig(int ww, int wl) {
        mDicomConfig = new HHDicomWL(ww, wl);
    }

    /**
     * Returns null for a null key, no cached value, or a value with fewer than two comma-separated parts.
     */
    public HHDicomWL getCacheConfig() {
        if (dicomConfigKey == null)
            return null;
        String config = HHSharedPreferences.getValue(dicomConfigKey);
        // "400,40" splits into two parts. Parts after the second are ignored, and Integer.parseInt
        // throws if either part is not a whole number.
        String[] vals = config == null ? new String[0] : config.split(",");
        if (vals.length > 1) {
            return new HHDicomWL(
                    Integer.parseInt(vals[0]),
                    Integer.parseInt(vals[1])
            );
        }
        return null;
    }

    public void resetConfig() {
        if (dicomConfigKey == null)
            return;
        HHSharedPreferences.removeKey(dicomConfigKey);
    }

    /**
     * Uses the file's current ww and wl, so callers set these first, as updateDicomWW and
     * doGesture do.
     */
    public Bitmap createBitmap() {
        destoryBitmap();
        synchronized (this) {
            mShowBitmap = mDicomDecode.image(mDicomFile.ww, mDicomFile.wl);
            return mShowBitmap;
        }
    }

    public Bitmap updateDicomWC(int ww, int wl) {
        mDicomFile.ww = ww;
        mDicomFile.wl = wl;
        return createBitmap();
    }

    private void destoryBitmap() {
        synchronized (this) {
            if (mShowBitmap != null && !mShowBitmap.isRecycled())
                mShowBitmap.recycle();
            mShowBitmap = null;
        }
    }

    private void destoryOrgBitmap() {
        synchronized (this) {
            if (mOrgBitmap != null && !mOrgBitmap.isRecycled())
                mOrgBitmap.recycle();
            mOrgBitmap = null;
        }
    }

    /**
     * Only X is taken here. Y waits for the first move so that move adds no level change.
     */
    public void recordGesture(MotionEvent event) {
        mPrimaryLastX = event.getX();
        mStartTouch = true;
    }

    /**
     * Example: recordGesture at x 100, then a move to (110, 200) gives a width delta of 10 and a
     * center delta of 0, because startGesture sets the last Y to 200 first.
     */
    public Bitmap doGesture(MotionEvent event) {
        startGesture(event);
        float valw = event.getX() - mPrimaryLastX;
        float valc = event.getY() - mPrimaryLastY;
        mPrimaryLastY = event.getY();
        mPrimaryLastX = event.getX();
        changeWC(valw, valc);
        return createBitmap();
    }

    private void startGesture(MotionEvent event) {
        if (mStartTouch) {
            mPrimaryLastY = event.getY();
            mStartTouch = false;
        }
    }

    private int mLight = 0;

    /**
     * The caller's bitmap is copied, so the filter never changes it. mLight keeps adding up across
     * drags. Since it is an int, a move of 5 pixels adds 2.5, and the compound assignment
     * truncates the total, so 0 becomes 2.
     */
    public Bitmap doGestureImage(MotionEvent event, Bitmap bitmap) {
        if (bitmap == null)
            return null;
        destoryBitmap();
        Bitmap rgb = bitmap.copy(Bitmap.Config.RGB_565, true);
        startGesture(event);
        float valc = event.getY() - mPrimaryLastY;
        mPrimaryLastY = event.getY();
        mPrimaryLastX = event.getX();

        mLight += valc * 0.5;
        Filter filter = new Filter();
        filter.addSubFilter(new BrightnessSubfilter(mLight));
        synchronized (this) {
            mShowBitmap = filter.processFilter(rgb);
            return mShowBitmap;
        }
    }

    /**
     * True only after loadDicomFile has run with a file present.
     */
    public boolean haveDicomFile() {
        return mDicomFile != null && mDicomDecode != null;
    }
}
