/*
 * Opens PDF files through the list screen and the reader, with Android's PdfRenderer shadowed so
 * that pages are counted rather than drawn. With two files the list screen comes first and names
 * each row; with one file the reader opens directly. A file the server cannot serve is reported by
 * a toast and leaves the reader without pages.
 */
package pacs.app.galmenix.com.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import pacs.app.galmenix.com.AppTest;
import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.detail.widget.pdf.PdfListActivity;
import pacs.app.galmenix.com.pdf.reader.HHPdfReader;

/**
 * Both shadows are needed: the renderer's constructor counts the pages, and the page shadow gives
 * each page a size without native code.
 */
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class PdfReaderTest extends AppTest {

    // Builds a file entry served by the test server under /files/, with desc as its display name.
    private HHCaseImageModel pdf(String name, String desc) {
        HHCaseImageModel model = new HHCaseImageModel();
        model.imageurl = server.url() + "/files/" + name;
        model.imagedesc = desc;
        return model;
    }

    @Test
    public void listOpensReaderOnChosenFileWhichShowsItsPages() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<HHCaseImageModel> files = new ArrayList<>();
        files.add(pdf("pathology.pdf", "病理报告"));
        files.add(pdf("report.pdf?Expires=1700000000", ""));
        PdfListActivity.Companion.forwardPdfList(host, files);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PdfListActivity.class.getName(), next.getComponent().getClassName());

        PdfListActivity list = Robolectric.buildActivity(PdfListActivity.class, next).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        await(() -> rows.getChildCount() == 2);
        assertEquals("病理报告", ((TextView) rows.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // A row with an empty description shows a name taken from the URL:
        // "report.pdf?Expires=1700000000" loses its query and its ".pdf" and becomes "report".
        assertEquals("report", ((TextView) rows.getChildAt(1).findViewById(R.id.name)).getText().toString());
        rows.getChildAt(1).performClick();
        next = shadowOf(list).getNextStartedActivity();
        assertEquals(HHPdfReader.class.getName(), next.getComponent().getClassName());
        // The reader is handed the URL without its query string.
        assertEquals(server.url() + "/files/report.pdf", next.getStringExtra(HHPdfReader.URL_KEY));

        HHPdfReader reader = Robolectric.buildActivity(HHPdfReader.class, next).setup().get();
        RecyclerView pages = reader.findViewById(R.id.recyclerview);
        await(() -> pages.getAdapter() != null);
        // The adapter appears once the file has been loaded, with one item for each page the
        // shadow counted in the served report.
        assertEquals(2, pages.getAdapter().getItemCount());
        // The first page's view has a drawable even though the page shadow's render leaves the
        // bitmap untouched.
        assertNotNull(((ImageView) pages.getChildAt(0)).getDrawable());
    }

    @Test
    public void oneFileOpensReaderDirectlyAndAMissingOneIsReported() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<HHCaseImageModel> files = new ArrayList<>();
        files.add(pdf("missing.pdf", "会诊报告"));
        PdfListActivity.Companion.forwardPdfList(host, files);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(HHPdfReader.class.getName(), next.getComponent().getClassName());

        HHPdfReader reader = Robolectric.buildActivity(HHPdfReader.class, next).setup().get();
        assertEquals("会诊报告", reader.getTitle().toString());
        await(() -> "文件加载失败".equals(ShadowToast.getTextOfLatestToast()));
        // When loading fails, the recycler gets no adapter at all, rather than an empty one.
        assertNull(((RecyclerView) reader.findViewById(R.id.recyclerview)).getAdapter());
    }
}
