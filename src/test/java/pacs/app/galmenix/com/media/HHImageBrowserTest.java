/*
 * Checks the image browser, opened through HHConsultationRoute.forwardImageBrowser from a bare
 * host activity with image models pointing at files on the test server. Helpers find the current
 * page's item view inside the ViewPager2, find a TextView by its exact text, and drive the save
 * sheet. One test pages through the images and saves a JPEG into the app's HHDoctor cache
 * directory. The other saves a page whose file fails to load and expects the error toast.
 * ShadowScanner stands in for the media scanner during the save.
 */
package pacs.app.galmenix.com.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;
import app.galmenix.com.hhsdk.utils.HHDirUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import pacs.app.galmenix.com.AppTest;
import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.HHConsultationRoute;
import pacs.app.galmenix.com.media.image.HHImageBrowser;

@Config(shadows = ShadowScanner.class)
public class HHImageBrowserTest extends AppTest {

    private ArrayList<HHCaseImageModel> files(String... names) {
        ArrayList<HHCaseImageModel> list = new ArrayList<>();
        for (String name : names) {
            HHCaseImageModel model = new HHCaseImageModel();
            // Each name becomes a model whose imageurl is the server URL followed by /files/ and
            // the name.
            model.imageurl = server.url() + "/files/" + name;
            list.add(model);
        }
        return list;
    }

    private HHImageBrowser open(ArrayList<HHCaseImageModel> list, int index) {
        // The plain host activity exists only to capture the intent that the route starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HHConsultationRoute.forwardImageBrowser(host, list, index);
        Intent next = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(HHImageBrowser.class, next).setup().get();
    }

    private static View page(HHImageBrowser browser) {
        ViewPager2 pager = browser.findViewById(R.id.pageView);
        // ViewPager2 keeps its pages in a RecyclerView as its first child; the holder lookup only
        // works once the current page has been bound.
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        return list.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
    }

    private static TextView text(View root, String text) {
        // Depth-first search that returns the first view whose text matches exactly, or null when
        // none does.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Chooses "save" on the sheet that the save button opens, and gives the loading dialog. */
    private static Dialog save(HHImageBrowser browser) {
        browser.findViewById(R.id.save).performClick();
        await(() -> true);
        // The sheet is the latest dialog; its label may sit inside a clickable row, so the loop
        // climbs to the nearest clickable ancestor before clicking.
        View item = text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存到相册");
        while (!item.isClickable()) item = (View) item.getParent();
        item.performClick();
        // After the click, the latest dialog is the loading dialog that the save opened.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void opensOnTappedImagePagesAndSavesJpeg() throws Exception {
        HHImageBrowser browser = open(files("ct-chest-1.jpg", "ct-chest-2.jpg", "ecg.png"), 1);
        TextView number = browser.findViewById(R.id.pages_number);
        // Index 1 of three files shows as 2/3, the page number counted from one over the total.
        assertEquals("2/3", number.getText().toString());
        await(() -> page(browser).findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals(View.GONE, page(browser).findViewById(R.id.fail_layout).getVisibility());
        ((ViewPager2) browser.findViewById(R.id.pageView)).setCurrentItem(2);
        await(() -> true);
        assertEquals("3/3", number.getText().toString());

        Dialog loading = save(browser);
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading.isShowing());
        // Exactly one file lands in the cache directory, with a .jpeg extension even though the
        // page is a PNG.
        File[] saved = new File(HHDirUtils.getCacheDir(browser, "HHDoctor")).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpeg"));
        byte[] bytes = Files.readAllBytes(saved[0].toPath());
        // The first two bytes are the JPEG start marker, so the image was encoded as JPEG rather
        // than written in its source format.
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
    }

    @Test
    public void failedSaveShowsErrorAndClosesLoading() {
        HHImageBrowser browser = open(files("ct-chest-1.jpg", "removed.jpg"), 1);
        // The missing file makes the page show its failure layout before save is tried.
        await(() -> page(browser).findViewById(R.id.fail_layout).getVisibility() == View.VISIBLE);
        Dialog loading = save(browser);
        // The loading dialog shows right after the click and is dismissed once the failure toast
        // appears.
        assertTrue(loading.isShowing());
        await(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading.isShowing());
    }
}
