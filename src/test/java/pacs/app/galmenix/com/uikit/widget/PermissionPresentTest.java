/*
 * Shows the permission sheet with the video and storage sections requested, and checks that only
 * those two sections are visible. It then checks that a touch outside leaves the sheet up and that
 * its start button dismisses the sheet and runs the continuation exactly once.
 */
package pacs.app.galmenix.com.uikit.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import pacs.app.galmenix.com.AppTest;
import pacs.app.galmenix.com.R;

public class PermissionPresentTest extends AppTest {

    @Test
    public void sheetExplainsTheAskedPermissionsAndItsButtonGoesOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger next = new AtomicInteger();
        // By the visibility checks below, the four flags select the video, audio, location and
        // storage sections in that order; next counts each time the continuation runs.
        PermissionPresent.Companion.show(activity, true, false, false, true, next::incrementAndGet);
        // The sheet is shown through the main looper, so queued work is run before the latest
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.permission_video).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.permission_audio).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.permission_location).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.permission_storage).getVisibility());

        // A touch outside does not dismiss it; its button does, and goes on to the request.
        sheet.findViewById(com.qmuiteam.qmui.R.id.touch_outside).performClick();
        // A second of looper time lets any delayed dismissal run, so a sheet still showing really
        // ignored the outside touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
        // A count of exactly 1 shows that the button ran the continuation once.
        assertEquals(1, next.get());
    }
}
