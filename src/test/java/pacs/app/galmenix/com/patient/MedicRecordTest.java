/*
 * Signs in as a doctor, then drives the record screens against the test server. It covers the
 * record list in the main screen's first tab, writing a record and submitting its edited
 * diagnosis, and a read-only record alongside a complete one. It also covers the null and unknown
 * record ids, and a camera photo that passes through the photo editor before being uploaded with
 * the record. Screens are read through rows() and texts(), which flatten each list row into its
 * visible texts. Results are checked in the server's stored records and files.
 */
package pacs.app.galmenix.com.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.galmenix.com.hhsdk.account.HHAccount;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import pacs.app.galmenix.com.AppTest;
import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.main.HHMainAct;
import pacs.app.galmenix.com.media.image.HHImageBrowser;
import pacs.app.galmenix.com.ocr.EditPhotoAct;
import pacs.app.galmenix.com.patient.viewModel.MedicDetailVM;

/**
 * A tall screen gives every list room to lay out all of its rows, because rows() and cells() can
 * only see laid-out children.
 */
@Config(qualifiers = "w411dp-h1600dp")
public class MedicRecordTest extends AppTest {
    @Before
    public void signIn() {
        // done is set only to the callback's success flag, so the wait below never passes after a
        // failed sign-in.
        AtomicBoolean done = new AtomicBoolean();
        HHAccount.getInstance(RuntimeEnvironment.getApplication()).login("13800000001", "123456", (success, message) -> done.set(success));
        await(done::get);
    }

    /** The texts shown in each row of the list, joined by spaces. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // trim() removes the space that texts() puts after every TextView, so a row reads "主诉
        // 头晕一周，晨起明显" with no trailing space.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i)).trim());
        return rows;
    }

    /**
     * Walks the tree depth-first and joins the texts in child order; a view that is not VISIBLE
     * contributes nothing and neither does its subtree. A TextView, EditText included, gives its
     * text plus a space, and any other non-group view gives "".
     */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder s = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) s.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return s.toString();
    }

    /**
     * Opens the detail screen for a record id and waits for one of three outcomes: the screen
     * finishing (null id), a toast (unknown record) or at least one cell.
     */
    private static MedicDetailAct open(String recordId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedicDetailAct.class).putExtra(MedicDetailAct.KeyRecordID, recordId);
        ActivityController<MedicDetailAct> controller = Robolectric.buildActivity(MedicDetailAct.class, intent).setup();
        MedicDetailAct act = controller.get();
        // The latest toast is not cleared between calls, so a toast left over from earlier would
        // end this wait at once; the test resets toasts before opening an unknown record.
        await(() -> act.isFinishing() || ShadowToast.getLatestToast() != null || cells(act).getChildCount() > 0);
        return act;
    }

    private static RecyclerView cells(Activity act) {
        return act.findViewById(R.id.hh_write_recycler);
    }

    /**
     * Reads the record as the test server stores it, looked up by recordId in its "records"
     * collection.
     */
    private JsonObject record(String recordId) {
        return server.find("records", "recordId", recordId);
    }

    @Test
    public void tabZeroListsTheDoctorsRecordsAndARowOpensIt() {
        HHMainAct main = Robolectric.buildActivity(HHMainAct.class).setup().get();
        // The list view may not exist until the first tab's fragment is attached, so it is
        // null-checked before its rows are counted.
        await(() -> main.findViewById(R.id.hh_find_list) != null && ((RecyclerView) main.findViewById(R.id.hh_find_list)).getChildCount() == 3);
        RecyclerView list = main.findViewById(R.id.hh_find_list);
        assertEquals(List.of("赵丽 待填写 高血压复诊 2026-12-01", "孙强 待补充 冠心病术后随访 2026-11-18",
                "周敏 已完成 2型糖尿病管理 2026-10-09"), rows(list));

        // The second row belongs to record r5002, and its click must start the detail screen with
        // that id.
        list.getChildAt(1).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MedicDetailAct.class.getName(), started.getComponent().getClassName());
        assertEquals("r5002", started.getStringExtra(MedicDetailAct.KeyRecordID));
    }

    @Test
    public void aRecordBeingWrittenIsEditableAndItsEditedTextIsSaved() {
        MedicDetailAct act = open("r5001");
        assertEquals("填写病历", act.getTitle().toString());
        List<String> cells = rows(cells(act));
        assertEquals("赵丽 女 · 52岁", cells.get(0));
        assertEquals("主诉 头晕一周，晨起明显", cells.get(1));
        // Cell 2 is the diagnosis row, whose second child is the editable field; the submit must
        // store its text as the second entry of the record's texts array.
        EditText diagnosis = (EditText) ((ViewGroup) cells(act).getChildAt(2)).getChildAt(1);
        diagnosis.setText("原发性高血压");

        act.findViewById(R.id.submit).performClick();
        await(act::isFinishing);
        assertEquals("原发性高血压", record("r5001").getAsJsonArray("texts").get(1).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void aWrittenRecordIsReadOnlyAndACompleteOneHasNoActions() {
        MedicDetailAct written = open("r5002");
        assertEquals("病历详情", written.getTitle().toString());
        // For r5002 the photo cell still reads "检查报告 添加照片", so photos can be added; the bottom
        // actions stay visible.
        assertEquals(List.of("孙强 男 · 67岁", "主诉 支架术后三月，偶有胸闷", "诊断 冠心病 PCI术后", "检查报告 添加照片", "患者评价"), rows(cells(written)));
        assertTrue(written.findViewById(R.id.bottom_layout).isShown());

        MedicDetailAct complete = open("r5003");
        // For r5003 the photo cell reads only "检查报告", with no add-photo text, and the bottom
        // actions are hidden.
        assertEquals("检查报告", rows(cells(complete)).get(3));
        assertFalse(complete.findViewById(R.id.bottom_layout).isShown());
        // The last cell opens the review screen, which the test builds from the started intent and
        // which lists exactly one review.
        cells(complete).getChildAt(4).performClick();
        Intent started = shadowOf(complete).getNextStartedActivity();
        EvaluateAct evaluate = Robolectric.buildActivity(EvaluateAct.class, started).setup().get();
        RecyclerView list = evaluate.findViewById(R.id.hh_evaluate_recycler);
        await(() -> list.getChildCount() == 1);
        assertEquals(List.of("周敏 医生讲解细致，血糖控制明显好转。 2026-11-20"), rows(list));

        assertTrue(open(null).isFinishing());
        // Clears the toast from earlier opens, so that open() waits for the toast this unknown
        // record raises.
        ShadowToast.reset();
        MedicDetailAct others = open("r5004");
        assertEquals("病历不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(0, cells(others).getChildCount());
    }

    @Test
    public void aPhotoFromTheCameraGoesThroughTheEditorAndIsSavedWithTheRecord() throws Exception {
        // With both permissions granted, the photo button goes straight to the camera intent
        // instead of asking for permissions first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MedicDetailAct act = open("r5002");
        cells(act).getChildAt(3).findViewById(R.id.select_photo).performClick();
        await(() -> shadowOf(act).peekNextStartedActivity() != null);

        Intent camera = shadowOf(act).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent carries the paths the photo is to be written to; the test writes five
        // bytes to the first one as if the camera had taken it.
        ArrayList<String> taken = camera.getStringArrayListExtra(MedicDetailVM.ANNCA_PATHS);
        byte[] photo = {1, 2, 3, 4, 5};
        Files.write(new File(taken.get(0)).toPath(), photo);
        // Returning the camera result makes the screen start the photo editor on the first path.
        shadowOf(act).receiveResult(camera, Activity.RESULT_OK, new Intent().putStringArrayListExtra(MedicDetailVM.ANNCA_PATHS, taken));

        Intent editor = shadowOf(act).getNextStartedActivity();
        assertEquals(EditPhotoAct.class.getName(), editor.getComponent().getClassName());
        assertEquals(taken.get(0), editor.getStringExtra("path"));
        // The editor's result hands back the same path, so the bytes uploaded later are the five
        // written above.
        shadowOf(act).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra(EditPhotoAct.PATH, taken.get(0)));
        // Runs the main-thread work queued by the result, so the photo cell shows the new
        // thumbnail before it is counted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Child 1 of the photo cell holds the thumbnails; tapping the only one opens the image
        // browser.
        ViewGroup photos = (ViewGroup) ((ViewGroup) cells(act).getChildAt(3)).getChildAt(1);
        assertEquals(1, photos.getChildCount());
        photos.getChildAt(0).performClick();
        assertEquals(HHImageBrowser.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        act.findViewById(R.id.submit).performClick();
        await(act::isFinishing);
        // After the submit, the record's first photo group names its first image, and the server's
        // "recordFiles" entry under that name must hold the same bytes in Base64.
        String name = record("r5002").getAsJsonArray("photos").get(0).getAsJsonObject().getAsJsonArray("images").get(0).getAsString();
        assertEquals(Base64.getEncoder().encodeToString(photo), server.find("recordFiles", "name", name).get("data").getAsString());
    }
}
