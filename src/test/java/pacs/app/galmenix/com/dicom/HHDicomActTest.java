/*
 * Drives HHDicomAct end to end under Robolectric. open() signs in, asks HHConsultationRoute to
 * start the viewer for an order, builds the activity from the intent that call started and waits
 * until both of its panes exist. The helpers read a pane's views by id, wait for a decoded bitmap,
 * and feed touches, slider moves and main-looper idles to act like a user. The tests cover
 * dragging the window with the keep-window prompt, a linked tap between the axial and coronal
 * panes, a file that is not DICOM and a PNG series.
 */
package pacs.app.galmenix.com.dicom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import app.galmenix.com.hhsdk.account.HHAccount;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import pacs.app.galmenix.com.AppTest;
import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.HHConsultationRoute;
import pacs.app.galmenix.com.dicom.widget.HHDicomView;
import pacs.app.galmenix.com.dicom.widget.window.HHDicomWindowView;

public class HHDicomActTest extends AppTest {
    private HHDicomAct mAct;

    private void open(String phone, String password, String orderId) {
        AtomicBoolean done = new AtomicBoolean();
        HHAccount.getInstance(RuntimeEnvironment.getApplication()).login(phone, password, (success, message) -> done.set(success));
        await(done::get);
        HHConsultationRoute.forward2Dicom(RuntimeEnvironment.getApplication(), orderId);
        // forward2Dicom only records the intent on the application; building the activity from
        // getNextStartedActivity gives it the order id the route put in.
        mAct = Robolectric.buildActivity(HHDicomAct.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The panes are added after setup has returned, so pane(i) may be called only once this
        // wait has passed.
        await(() -> ((ViewGroup) mAct.findViewById(R.id.dicom_panes)).getChildCount() == 2);
    }

    private HHDicomWindowView pane(int i) {
        return (HHDicomWindowView) ((ViewGroup) mAct.findViewById(R.id.dicom_panes)).getChildAt(i);
    }

    private static String text(View pane, int id) {
        return ((TextView) pane.findViewById(id)).getText().toString();
    }

    /** The slice's bitmap once shown. */
    private static Bitmap image(View pane) {
        // The drawable stays null until the slice is decoded; waiting first keeps getBitmap from
        // running on a null drawable.
        await(() -> ((android.widget.ImageView) pane.findViewById(R.id.dicom_view)).getDrawable() != null);
        return ((BitmapDrawable) ((android.widget.ImageView) pane.findViewById(R.id.dicom_view)).getDrawable()).getBitmap();
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0; only the action and the position matter
        // to the gesture handling.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void slide(View pane, int progress) {
        ((SeekBar) pane.findViewById(R.id.mySeekBar)).setProgress(progress);
        // The slider's change and any dialog it raises are posted to the main looper, so idling
        // runs them before the test reads the result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private void drag(View pane) {
        touch(pane, MotionEvent.ACTION_DOWN, 100, 100);
        // A 30 px move to the right; the first test expects it to widen the window from 400 to
        // 460.
        touch(pane, MotionEvent.ACTION_MOVE, 130, 100);
        touch(pane, MotionEvent.ACTION_UP, 130, 100);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheOrdersSeriesDragChangesTheWindowAndTheSliderTheSlice() {
        open("13800000001", "123456", "o2001");
        HHDicomWindowView axial = pane(0);
        Bitmap slice = image(axial);
        // The slices shown next are downloaded by then
        await(() -> axial.syncViewModel().getAllSpace().size() == 5);
        // The sample slices are 48 px wide, which the pixel coordinates (24, 24) and (29, 23)
        // below rely on.
        assertEquals(48, slice.getWidth());
        // Slice 1 of 5 (z -10): air black, body (40) mid grey at window 400/40, no nodule
        assertEquals(0, Color.red(slice.getPixel(0, 0)));
        // 128 is the middle of 0..255, the grey of a value at the window level; the delta of 1
        // allows rounding either way.
        assertEquals(128, Color.red(slice.getPixel(24, 24)), 1);
        assertEquals(128, Color.red(slice.getPixel(29, 23)), 1);
        assertEquals("窗宽: 400 窗位: 40", text(axial, R.id.dicom_window));
        assertEquals("1/5", text(axial, R.id.dicom_number));
        assertTrue(text(pane(1), R.id.dicom_title).startsWith("胸部CT 冠状位重建"));

        drag(axial);
        String dragged = text(axial, R.id.dicom_window);
        assertTrue(dragged, dragged.startsWith("窗宽: 460 窗位: 40"));

        // The next slide asks whether to keep the dragged window: yes keeps it for the next slices
        slide(axial, 2);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The slice number changes only once the new slice has loaded, hence the wait.
        await(() -> text(axial, R.id.dicom_number).equals("3/5"));
        // z 0 cuts the nodule (200): near white
        assertTrue(Color.red(image(axial).getPixel(29, 23)) > 200);
        assertEquals(dragged, text(axial, R.id.dicom_window));

        // No: the next slices have their own window again
        drag(axial);
        // Progress 3 is slice 4 of 5.
        slide(axial, 3);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> text(axial, R.id.dicom_number).equals("4/5"));
        // Waiting for the bitmap ensures the window label is read after slice 4 has been drawn.
        image(axial);
        assertEquals("窗宽: 400 窗位: 40", text(axial, R.id.dicom_window));
    }

    @Test
    public void aTapInLinkedModeShowsThePointOnTheOtherPanesNearestSlice() throws Exception {
        open("13800000001", "123456", "o2001");
        HHDicomWindowView axial = pane(0), coronal = pane(1);
        image(axial);
        image(coronal);
        // Every coronal slice must be here to pick the nearest
        await(() -> coronal.syncViewModel().getAllSpace().size() == 5);
        // The tap below is taken as a linked point only after this toggle.
        mAct.findViewById(R.id.dicom_link).performClick();

        // The image's centre, (0, 0, -10) in the patient, lies in the coronal plane y 0 (slice 3),
        // 33.5 mm below its top
        View view = axial.findViewById(R.id.dicom_view);
        int x = view.getWidth() / 2, y = view.getHeight() / 2;
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        await(() -> text(coronal, R.id.dicom_number).equals("3/5"));
        // getLoadIndex is zero-based, so index 2 is the slice labelled 3/5.
        assertEquals(2, coronal.syncViewModel().getLoadIndex());
        // mPoint is private to HHDicomView, so reflection reads the point the coronal view marks.
        Field field = HHDicomView.class.getDeclaredField("mPoint");
        field.setAccessible(true);
        // s converts image pixels to view pixels: the 48 px image is scaled to fit the smaller
        // side of the view.
        float s = Math.min(view.getWidth(), view.getHeight()) / 48f;
        Point point = (Point) field.get(coronal.findViewById(R.id.dicom_view));
        assertEquals(x, point.x, 1);
        // The point keeps its x; its y moves from the image's middle row 24 to about row 34 of the
        // coronal image, each row scaled by s, with a delta of 1 for rounding.
        assertEquals(y - 24 * s + 34 * s, point.y, 1);
    }

    @Test
    public void aFileThatIsNotDicomShowsTheLoadingViewsError() {
        // Another seeded user, whose order's second series holds a file that is not DICOM.
        open("13800000002", "654321", "o2002");
        image(pane(0));
        // The first pane still shows its image; the failure stays in the second pane, which shows
        // its loading tips instead of a bitmap.
        await(() -> pane(1).findViewById(R.id.loading_tips).getVisibility() == View.VISIBLE);
        assertEquals("不是DICOM文件", text(pane(1), R.id.loading_tips));
        assertTrue(((android.widget.ImageView) pane(1).findViewById(R.id.dicom_view)).getDrawable() == null);
    }

    @Test
    public void aPngOfTheSeriesIsShownAndAVerticalDragChangesItsBrightness() {
        open("13800000001", "123456", "o2001");
        image(pane(0));
        // The third series is one PNG of #4080C0: shown in the selected pane as it is
        ((ViewGroup) mAct.findViewById(R.id.dicom_series)).getChildAt(2).performClick();
        Bitmap png = image(pane(0));
        assertEquals(Color.rgb(64, 128, 192), png.getPixel(32, 24));
        // 40 px down (the first move only starts the drag): 20 brighter
        touch(pane(0), MotionEvent.ACTION_DOWN, 100, 100);
        // This move at the down point only starts the drag and changes nothing.
        touch(pane(0), MotionEvent.ACTION_MOVE, 100, 100);
        touch(pane(0), MotionEvent.ACTION_MOVE, 100, 140);
        Bitmap brighter = image(pane(0));
        // 40 px down adds 20 to each channel, 64 to 84 and 192 to 212, within a tolerance of 4.
        assertEquals(84, Color.red(brighter.getPixel(32, 24)), 4);
        assertEquals(212, Color.blue(brighter.getPixel(32, 24)), 4);
    }
}
