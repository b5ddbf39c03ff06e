/*
 * Covers the media pages of the image browser and the player they lead to. An image, a video and a
 * PDF on the test server are opened at the video. Its page hides the save button, and its play
 * icon starts HHPlayer with the URL extra; the player plays once the shadow media player has info
 * for that URL. The PDF page's icon starts HHPdfReader with the URL under that reader's key. A
 * second test starts the player for a missing file and expects the error tip and the passed title.
 */
package pacs.app.galmenix.com.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

import pacs.app.galmenix.com.AppTest;
import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.HHConsultationRoute;
import pacs.app.galmenix.com.media.image.HHImageBrowser;
import pacs.app.galmenix.com.media.player.HHPlayer;
import pacs.app.galmenix.com.pdf.reader.HHPdfReader;

public class HHPlayerTest extends AppTest {

    /**
     * Moves the pager, then waits until a holder is bound for that position, and returns its item
     * view.
     */
    private View page(HHImageBrowser browser, int position) {
        ViewPager2 pager = browser.findViewById(R.id.pageView);
        pager.setCurrentItem(position);
        await(() -> ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position) != null);
        return ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void videoPageOpensPlayerAndPdfPageTheReader() {
        ArrayList<HHCaseImageModel> list = new ArrayList<>();
        for (String name : new String[]{"ecg.png", "echo.mp4", "report.pdf"}) {
            HHCaseImageModel model = new HHCaseImageModel();
            model.imageurl = server.url() + "/files/" + name;
            list.add(model);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HHConsultationRoute.forwardImageBrowser(host, list, 1);
        HHImageBrowser browser = Robolectric.buildActivity(HHImageBrowser.class, shadowOf(host).getNextStartedActivity()).setup().get();

        // The video shows its first frame, without the save button.
        View video = page(browser, 1);
        await(() -> video.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals(View.GONE, video.findViewById(R.id.fail_layout).getVisibility());
        // The save button lives on the browser and is hidden while the video page is current.
        assertEquals(View.GONE, browser.findViewById(R.id.save).getVisibility());
        video.findViewById(R.id.video_icon).performClick();
        Intent play = shadowOf(browser).getNextStartedActivity();
        assertEquals(list.get(1).imageurl, play.getStringExtra("URL"));

        // The shadow player only plays sources it has info for; this registers a 4000 ms duration
        // with no preparation delay for the video's exact URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(list.get(1).imageurl), new ShadowMediaPlayer.MediaInfo(4000, 0));
        HHPlayer player = Robolectric.buildActivity(HHPlayer.class, play).setup().get();
        await(() -> true);
        // With that info in place, the player shows no error tip.
        assertEquals(View.GONE, player.findViewById(R.id.error_tips).getVisibility());

        page(browser, 2).findViewById(R.id.pdf_icon).performClick();
        Intent read = shadowOf(browser).getNextStartedActivity();
        assertEquals(HHPdfReader.class.getName(), read.getComponent().getClassName());
        assertEquals(list.get(2).imageurl, read.getStringExtra(HHPdfReader.URL_KEY));
    }

    @Test
    public void videoThatCannotPlayShowsErrorTip() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // forward2Play takes the host, the URL and the title; no media info is registered for this
        // file, so it cannot play.
        HHPlayer.forward2Play(host, server.url() + "/files/removed.mp4", "超声心动图");
        HHPlayer player = Robolectric.buildActivity(HHPlayer.class, shadowOf(host).getNextStartedActivity()).setup().get();
        await(() -> true);
        assertEquals("超声心动图", player.getTitle().toString());
        assertEquals(View.VISIBLE, player.findViewById(R.id.error_tips).getVisibility());
    }
}
