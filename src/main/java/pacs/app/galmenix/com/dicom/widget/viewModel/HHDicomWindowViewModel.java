package pacs.app.galmenix.com.dicom.widget.viewModel;

import android.content.Context;
import android.util.SparseArray;

import androidx.databinding.ObservableInt;

import app.galmenix.com.hhsdk.net.HHNetErrorHelper;
import app.galmenix.com.hhsdk.net.HHRequestQueue;

import com.google.common.collect.ImmutableMap;

import java.util.LinkedHashMap;
import java.util.Map;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.dicom.HHDicomWL;
import pacs.app.galmenix.com.dicom.model.HHDicomFile;
import pacs.app.galmenix.com.dicom.model.HHDicomSeries;
import pacs.app.galmenix.com.dicom.service.HHDicomConfig;
import pacs.app.galmenix.com.dicom.service.HHDicomFileRequest;
import pacs.app.galmenix.com.dicom.service.parser.DicomSpaceInfo;
import pacs.app.galmenix.com.dicom.widget.HHDicomLoadingView;
import pacs.app.galmenix.com.dicom.widget.HHDicomParamView;

/**
 * One series in a viewer pane: the slice the slider chose, its files as they download (the one
 * shown first, then the rest in order), the image model, the overlays' models.
 */
public class HHDicomWindowViewModel {
    public final HHDicomViewModel mDicomViewModel = new HHDicomViewModel();
    public final HHDicomLoadingView.HHDicomLoadingViewModel mLoadingViewModel = new HHDicomLoadingView.HHDicomLoadingViewModel();
    public final HHDicomParamView.HHDicomParamModel mParams = new HHDicomParamView.HHDicomParamModel();
    public final ObservableInt mSliderProgress = new ObservableInt();
    public final ObservableInt mSliderMax = new ObservableInt();
    // 当前显示的窗宽、窗位
    public int ww;
    public int wl;
    public final HHDicomSeries mSeries;

    private final Context mContext;
    private final String mOrderId;
    // Downloaded files and the reasons of failed ones, by file index
    private final SparseArray<HHDicomFile> mFiles = new SparseArray<>();
    private final SparseArray<String> mErrors = new SparseArray<>();
    private int mLoadIndex;
    // The plain image the pane shows (its file index)
    private int mImage = -1;
    private boolean mDownloading;
    private boolean mDestroyed;
    private int mViewWidth;
    private int mViewHeight;

    public HHDicomWindowViewModel(Context context, String orderId, HHDicomSeries series) {
        mContext = context.getApplicationContext();
        mOrderId = orderId;
        mSeries = series;
        mDicomViewModel.dicomConfigKey = "dicom_config_" + orderId + "_" + series.seriesId;
        mSliderMax.set(Math.max(0, series.files.size() - 1));
        mParams.mTitle = series.time == null ? series.name : series.name + "\n" + series.time;
        showNumber();
    }

    public int getLoadIndex() {
        return mLoadIndex;
    }

    /** Shows the slice at index (kept within the series) once its file is here. */
    public void scroll(int index) {
        mLoadIndex = Math.max(0, Math.min(index, mSliderMax.get()));
        mSliderProgress.set(mLoadIndex);
        showNumber();
        autoDownload();
    }

    private int fileIndex() {
        return mSeries.files.size() == 1 ? 0 : mLoadIndex;
    }

    /**
     * Shows the current slice if its file is here, else the loading state or its error; then
     * downloads the current file, or the next one missing, one at a time.
     */
    public void autoDownload() {
        if (mDestroyed)
            return;
        int current = fileIndex();
        if (image(current))
            showImage(current);
        else if (mFiles.get(current) != null)
            show(mFiles.get(current));
        else if (mErrors.get(current) != null)
            failed(mErrors.get(current));
        else
            mLoadingViewModel.set(true, null);
        if (mDownloading)
            return;
        int load = -1;
        for (int i = 0, n = mSeries.files.size(); i < n && load < 0; i++) {
            int j = (current + i) % n;
            if (!image(j) && mFiles.get(j) == null && mErrors.get(j) == null)
                load = j;
        }
        if (load < 0)
            return;
        mDownloading = true;
        final int index = load;
        HHRequestQueue.getApplicationQueue(mContext).add(new HHDicomFileRequest(mOrderId, mSeries.files.get(index), file -> {
            mDownloading = false;
            mFiles.put(index, file);
            autoDownload();
        }, error -> {
            mDownloading = false;
            mErrors.put(index, HHNetErrorHelper.getMessage(error));
            autoDownload();
        }));
    }

    /** A plain image (jpg, jpeg, png) is not decoded: the pane loads it from its URL. */
    private boolean image(int index) {
        return mSeries.files.get(index).matches("(?i).*\\.(jpe?g|png)");
    }

    private void showImage(int index) {
        if (index == mImage && mDicomViewModel.mDicomImageUrl.get() != null)
            return;
        mImage = index;
        mDicomViewModel.mDicomLoaded.set(false);
        mDicomViewModel.reset();
        mLoadingViewModel.set(true, null);
        mDicomViewModel.mDicomImageUrl.set(new HHDicomConfig(HHDicomConfig.FILE, ImmutableMap.of("orderId", mOrderId, "fileId", mSeries.files.get(index))).getRequestUrl());
    }

    /** The view releases the shown bitmap (mDicomLoaded false) before the model frees it. */
    private void show(HHDicomFile file) {
        mLoadingViewModel.set(false, null);
        if (file == mDicomViewModel.mDicomFile && file.frame == Math.min(mLoadIndex, file.frames - 1))
            return;
        mDicomViewModel.mDicomLoaded.set(false);
        mDicomViewModel.reset();
        if (mSeries.files.size() == 1) {
            mSliderMax.set(file.frames - 1);
            file.frame = Math.min(mLoadIndex, file.frames - 1);
            showNumber();
        }
        HHDicomWL cache = mDicomViewModel.getCacheConfig();
        if (cache != null) {
            file.ww = cache.ww;
            file.wl = cache.wl;
        }
        mDicomViewModel.mDicomFile = file;
        mDicomViewModel.loadDicomFile();
        mDicomViewModel.mDicomLoaded.set(true);
    }

    private void failed(String error) {
        mDicomViewModel.mDicomLoaded.set(false);
        mDicomViewModel.reset();
        mLoadingViewModel.set(false, error);
    }

    /** Shows the slice again once the view has its size. */
    public void prepareLoadDicomFile() {
        if (mDicomViewModel.haveDicomFile())
            mDicomViewModel.mDicomLoaded.notifyChange();
    }

    public void updateImageinfo(int w, int h) {
        mViewWidth = w;
        mViewHeight = h;
    }

    public void updateDicomWW(int ww, int wl) {
        this.ww = ww;
        this.wl = wl;
        mParams.mWindow = ww < 1 ? null : mContext.getString(R.string.hh_dicom_window, ww, wl);
        mParams.notifyChange();
    }

    private void showNumber() {
        mParams.mNumber = mContext.getString(R.string.hh_dicom_number, mLoadIndex + 1, mSliderMax.get() + 1);
        mParams.notifyChange();
    }

    /** Forgets the window the last drag started from; the caller removes the cached one. */
    public void resetLastDicomConfig() {
        mDicomViewModel.mDicomConfig = null;
    }

    public void spaceModel(boolean open) {
        mDicomViewModel.mSpaceModel.set(open);
    }

    public DicomSpaceInfo getCurrentSpaceInfo() {
        return space(fileIndex());
    }

    /** The slices whose files are here and tell where they lie, by file id. */
    public Map<String, DicomSpaceInfo> getAllSpace() {
        Map<String, DicomSpaceInfo> spaces = new LinkedHashMap<>();
        for (int i = 0; i < mSeries.files.size(); i++) {
            DicomSpaceInfo info = space(i);
            if (info != null)
                spaces.put(mSeries.files.get(i), info);
        }
        return spaces;
    }

    public DicomSpaceInfo getSpaceInfoByName(String name) {
        return space(mSeries.files.indexOf(name));
    }

    /** Moves the slider to the slice of that file; the slider then shows it. */
    public void syncProgressByName(String name) {
        int index = mSeries.files.indexOf(name);
        if (index >= 0)
            mSliderProgress.set(index);
    }

    private DicomSpaceInfo space(int index) {
        HHDicomFile f = index < 0 ? null : mFiles.get(index);
        if (f == null || f.frames > 1 || f.position == null || f.orientation == null || f.spacing == null || mViewWidth == 0)
            return null;
        return new DicomSpaceInfo(f, mViewWidth, mViewHeight);
    }

    public void destory() {
        mDestroyed = true;
        mDicomViewModel.mDicomLoaded.set(false);
        mDicomViewModel.reset();
        mFiles.clear();
    }
}
