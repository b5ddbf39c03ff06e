/*
 * Image view that shows the bitmap its HHDicomViewModel builds and turns touches into window
 * changes or marked points. It listens to the model's mDicomLoaded flag and rebuilds the image
 * through showImage on every change of that flag and on every bind. A drag on a DICOM slice
 * reports the new width/level to mObserver, which also gets size changes and points tapped in
 * space mode. onDraw overlays a yellow cross at the last marked point.
 */
package pacs.app.galmenix.com.dicom.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Observable;

import pacs.app.galmenix.com.dicom.widget.viewModel.HHDicomViewModel;

/**
 * Shows the slice its model has loaded. A drag changes the window width/level (on a plain picture,
 * its brightness); in space mode a tap marks a point instead. Size, window and tapped points go to
 * mObserver.
 */
public class HHDicomView extends AppCompatImageView {
    public interface DicomImageObserver {
        void onImageSize(int w, int h);

        void onChangeWW(int ww, int wl);

        void onSpace(Point position);
    }

    /**
     * May be null; every call on it is guarded, so a view without an observer still draws and
     * takes gestures.
     */
    public DicomImageObserver mObserver;
    private HHDicomViewModel mViewModel;
    private Point mPoint;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Runs showImage each time mDicomLoaded changes, whatever the new value is; the flag itself is
     * read inside showImage.
     */
    private final Observable.OnPropertyChangedCallback mLoaded = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            showImage();
        }
    };

    public HHDicomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.YELLOW);
        mPaint.setStrokeWidth(3);
    }

    public void setViewModel(HHDicomViewModel viewModel) {
        // Unhooks the previous model first, so its later loads no longer redraw this view.
        if (mViewModel != null)
            mViewModel.mDicomLoaded.removeOnPropertyChangedCallback(mLoaded);
        mViewModel = viewModel;
        viewModel.mDicomLoaded.addOnPropertyChangedCallback(mLoaded);
        // A cross marked on the old slice means nothing for the new model.
        mPoint = null;
        // A model bound after layout learns the size now
        if (getWidth() > 0 && mObserver != null)
            mObserver.onImageSize(getWidth(), getHeight());
        showImage();
    }

    /** Drops the shown bitmap before the model frees it; draws a newly loaded one. */
    private void showImage() {
        // Needs both the loaded flag and a file; otherwise the drawable is cleared, for example
        // while the model resets or after a failed load.
        if (mViewModel.mDicomLoaded.get() && mViewModel.haveDicomFile()) {
            setImageBitmap(mViewModel.createBitmap());
            changedWW();
        } else
            setImageDrawable(null);
    }

    private void changedWW() {
        if (mObserver != null)
            mObserver.onChangeWW(mViewModel.mDicomFile.ww, mViewModel.mDicomFile.wl);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mObserver != null)
            mObserver.onImageSize(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // && binds tighter than ||, so touches are refused only with no model, or with neither a
        // DICOM file nor an original bitmap; returning false passes the gesture on.
        if (mViewModel == null || !mViewModel.haveDicomFile() && mViewModel.mOrgBitmap == null)
            return false;
        boolean space = mViewModel.mSpaceModel.get();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Records the start of the gesture, from which the later move events are measured.
                mViewModel.recordGesture(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Plain picture (mDicomModel false): the drag adjusts mOrgBitmap; a DICOM slice
                // gets a new windowed bitmap and its new width/level is reported. In space mode,
                // moves change nothing.
                if (!space && !mViewModel.mDicomModel)
                    setImageBitmap(mViewModel.doGestureImage(event, mViewModel.mOrgBitmap));
                else if (!space) {
                    setImageBitmap(mViewModel.doGesture(event));
                    changedWW();
                }
                break;
            case MotionEvent.ACTION_UP:
                // The point is marked on lift, so in space mode a drag also marks where the finger
                // left the screen.
                if (space && mObserver != null) {
                    Point point = new Point((int) event.getX(), (int) event.getY());
                    drawPoint(point);
                    mObserver.onSpace(point);
                }
                break;
        }
        return true;
    }

    public void drawPoint(Point point) {
        mPoint = point;
        invalidate();
    }

    public void clearDraw() {
        mPoint = null;
        invalidate();
    }

    public void reDraw() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPoint != null) {
            // Two 40-pixel strokes centred on the point, one horizontal and one vertical, drawn
            // over the image.
            canvas.drawLine(mPoint.x - 20, mPoint.y, mPoint.x + 20, mPoint.y, mPaint);
            canvas.drawLine(mPoint.x, mPoint.y - 20, mPoint.x, mPoint.y + 20, mPaint);
        }
    }
}
