/*
 * Loads a 4:3 photo with a red left band and a blue right band into the editor and waits for it to
 * replace the loading icon. It then checks that the full frame is shown, draws one stroke in the
 * third colour, undoes it and saves. The photo file from original() is the launch intent's "path"
 * extra, and the result intent's PATH extra must name another, non-empty file. The stroke and the
 * undo are checked on the drawing view's own stacks, not on pixels.
 */
package pacs.app.galmenix.com.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import ja.burhanrashid52.photoeditor.DrawingView;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.shape.ShapeAndPaint;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Stack;

import pacs.app.galmenix.com.AppTest;
import pacs.app.galmenix.com.R;

/**
 * The editor on a photo with coloured sides: the whole photo, a stroke in the chosen colour, undo, save. Checked
 * through the editor's drawing stack and the saved file, so it runs in the default graphics mode on every machine.
 */
public class EditPhotoActTest extends AppTest {

    /**
     * Writes a 160×120 ARGB photo to the app's cache dir and returns its path; 160:120 is the 4:3
     * ratio asserted once the editor shows it.
     */
    private static String original() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 160, 60));
        // Its sides, which a square crop cuts off.
        for (int y = 0; y < 120; y++) for (int x = 0; x < 16; x++) {
            // With x from 0 to 15, columns 0–15 turn red and columns 159−15 = 144 through 159 turn
            // blue, so both outermost columns carry a band colour.
            bitmap.setPixel(x, y, Color.RED);
            bitmap.setPixel(159 - x, y, Color.BLUE);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "original.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Color.RED and Color.BLUE come back exactly and the equality
            // checks on single pixels can hold.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Sends one synthetic event whose down time and event time are the same instant, with no meta
     * state, straight to the view's touch dispatch.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void aStrokeInTheChosenColourIsUndoneAndTheEditSaved() throws Exception {
        String path = original();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPhotoAct.class).putExtra("path", path);
        EditPhotoAct act = Robolectric.buildActivity(EditPhotoAct.class, intent).setup().get();
        PhotoEditorView editor = act.findViewById(R.id.hh_photo_edit);
        // The source drawable's intrinsic width differs from the loading icon's only once the
        // decoded photo has replaced the icon.
        int loading = act.getDrawable(R.drawable.hh_loading_icon).getIntrinsicWidth();
        await(() -> editor.getSource().getDrawable().getIntrinsicWidth() != loading);
        assertTrue(act.findViewById(R.id.edit_parent).isShown());
        // The whole photo, sides and all, is what the editor shows and saves.
        Bitmap shown = ((BitmapDrawable) editor.getSource().getDrawable()).getBitmap();
        // width × 3 = height × 4 holds for 160×120 (480 = 480), so a square crop that dropped the
        // sides would fail here.
        assertEquals(shown.getWidth() * 3, shown.getHeight() * 4);
        // Column 0 and the last column at mid-height lie inside the red and blue bands, which a
        // crop would have removed.
        assertEquals(Color.RED, shown.getPixel(0, shown.getHeight() / 2));
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() - 1, shown.getHeight() / 2));

        RadioGroup colors = act.findViewById(R.id.select_color_group);
        // The third radio button is chosen, and the check at the colour array's index 2 relies on
        // the buttons following the array's order.
        colors.check(colors.getChildAt(2).getId());
        DrawingView drawing = null;
        // Takes the last DrawingView among the editor's children; if there is none, drawing stays
        // null and the touches below would fail.
        for (int i = 0; i < editor.getChildCount(); i++) {
            if (editor.getChildAt(i) instanceof DrawingView) drawing = (DrawingView) editor.getChildAt(i);
        }
        touch(drawing, MotionEvent.ACTION_DOWN, 40, 300);
        // With x from 60 to 300 in steps of 20 this sends 13 moves, so the stroke runs
        // horizontally at y = 300 from 40 to 300.
        for (int x = 60; x <= 300; x += 20) touch(drawing, MotionEvent.ACTION_MOVE, x, 300);
        touch(drawing, MotionEvent.ACTION_UP, 300, 300);
        // The first stack of the pair holds the drawn shapes; this reference is kept, so the undo
        // below is seen on the same Stack.
        Stack<ShapeAndPaint> strokes = drawing.getDrawingPath().first;
        assertEquals(1, strokes.size());
        int chosen = RuntimeEnvironment.getApplication().getResources().getIntArray(R.array.hh_edit_photo_colors)[2];
        assertEquals(chosen, strokes.peek().getPaint().getColor());

        act.findViewById(R.id.btn_undo).performClick();
        assertEquals(0, strokes.size());
        // Undo moves the shape out of the drawn stack into the pair's second stack rather than
        // dropping it.
        assertEquals(1, drawing.getDrawingPath().second.size());

        act.findViewById(R.id.save_btn).performClick();
        await(act::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        String saved = shadowOf(act).getResultIntent().getStringExtra(EditPhotoAct.PATH);
        // The saved path must differ from the original, so the edit goes to a new file and the
        // source photo is not overwritten.
        assertNotEquals(path, saved);
        assertTrue(new File(saved).length() > 0);
    }
}
