package pacs.app.galmenix.com.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import ja.burhanrashid52.photoeditor.DrawingView;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import pacs.app.galmenix.com.AppTest;
import pacs.app.galmenix.com.R;

/** The editor draws for real, so the saved pixels are read back (native graphics). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPhotoActTest extends AppTest {
    private static final int GREEN = Color.rgb(40, 160, 60);

    private static String original() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(GREEN);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "original.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Opens the editor on a plain green photo, picks the third colour, draws a stroke (undone if asked) and saves. */
    private static int[] edit(boolean undo) throws Exception {
        String path = original();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPhotoAct.class).putExtra("path", path);
        EditPhotoAct act = Robolectric.buildActivity(EditPhotoAct.class, intent).setup().get();
        PhotoEditorView editor = act.findViewById(R.id.hh_photo_edit);
        await(() -> editor.getSource().getDrawable() instanceof BitmapDrawable);
        assertTrue(act.findViewById(R.id.edit_parent).isShown());

        RadioGroup colors = act.findViewById(R.id.select_color_group);
        colors.check(colors.getChildAt(2).getId());
        View drawing = null;
        for (int i = 0; i < editor.getChildCount(); i++) {
            if (editor.getChildAt(i) instanceof DrawingView) drawing = editor.getChildAt(i);
        }
        touch(drawing, MotionEvent.ACTION_DOWN, 40, 300);
        for (int x = 60; x <= 300; x += 20) touch(drawing, MotionEvent.ACTION_MOVE, x, 300);
        touch(drawing, MotionEvent.ACTION_UP, 300, 300);
        if (undo) act.findViewById(R.id.btn_undo).performClick();

        act.findViewById(R.id.save_btn).performClick();
        await(act::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        String saved = shadowOf(act).getResultIntent().getStringExtra(EditPhotoAct.PATH);
        assertNotEquals(path, saved);
        byte[] bytes = Files.readAllBytes(new File(saved).toPath());
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    private static int count(int[] pixels, int color) {
        int n = 0;
        for (int p : pixels) if (p == color) n++;
        return n;
    }

    @Test
    public void aStrokeInTheChosenColourIsSavedAndAnUndoneOneIsNot() throws Exception {
        int chosen = RuntimeEnvironment.getApplication().getResources().getIntArray(R.array.hh_edit_photo_colors)[2];
        int[] undone = edit(true);
        assertEquals(undone.length, count(undone, GREEN));

        int[] stroked = edit(false);
        assertTrue(count(stroked, chosen) > 0);
    }
}
