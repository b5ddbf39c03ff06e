/*
 * Robolectric tests for the consultation form HHCreateConsulationAct. One test reaches the form
 * from the detail screen's edit menu; the others start it directly for order o2020. Before each
 * test, signIn logs the first doctor in and makes ShadowMediaPlayer accept any data source. Views
 * are found with find (a depth-first predicate search) and view (the TextView whose text equals a
 * string). click taps a view and then runs the main looper. A network failure is simulated by
 * pointing the StubServer.SETTING system property at an unreachable port, then setting it back to
 * server.url() before any retry. That order matters: the failing upload has to start while the
 * address is bad, and the retry has to happen after it is good again.
 */
package pacs.app.galmenix.com.conslulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pacs.app.galmenix.com.conslulation.HHConsulationFragmentTest.texts;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.galmenix.com.hhsdk.account.HHAccount;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;

import pacs.app.galmenix.com.AppTest;
import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.HHCreateConsulationAct;
import pacs.app.galmenix.com.conslulation.create.widget.detection.HHDetectionView;
import pacs.app.galmenix.com.conslulation.create.widget.immuno.HHImmunoView;
import pacs.app.galmenix.com.media.voice.HHAudioRecorder;
import stubserver.StubServer;

@Config(qualifiers = "w360dp-h2400dp")
public class HHCreateConsulationActTest extends AppTest {
    @Before
    public void signIn() {
        AtomicBoolean done = new AtomicBoolean();
        HHAccount.getInstance(RuntimeEnvironment.getApplication()).login("13800000001", "123456", (success, message) -> done.set(success));
        await(done::get);
        // Every media source gets a default MediaInfo, so preparing a player in the form does not
        // fail. The voice test replaces this with a 3000 ms clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** The first view that matches, depth first. */
    @SuppressWarnings("unchecked")
    private static <V extends View> V find(View root, Predicate<View> match) {
        // The root itself is tested first, so a matching ViewGroup is returned before anything
        // below it. The method returns null when nothing in the tree matches. The unchecked cast
        // fails only when the caller uses the result as the wrong type.
        if (match.test(root)) return (V) root;
        // The instanceof test is part of the loop condition, so a leaf view runs the loop zero
        // times.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    private static <V extends View> V view(View root, String text) {
        // Matches on exact text, so an EditText is found by its current value. If two views share
        // a text, the earliest one in depth-first order wins.
        return find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
    }

    @Test
    public void fromTheEditMenuTheDoctorEditsTheFormAndTheDetailShowsIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HHConsulationDetailAct.class)
                .putExtra("orderId", "o2020").putExtra("isOnlyCollectionData", true);
        HHConsulationDetailAct<?> detail = Robolectric.buildActivity(HHConsulationDetailAct.class, intent).setup().get();
        RecyclerView list = detail.findViewById(R.id.hh_recycler);
        // The list stays hidden until the detail has loaded.
        await(() -> list.getVisibility() == View.VISIBLE);
        ShadowActivity shadow = shadowOf(detail);
        // The options menu and its edit item appear only after loading, so the test polls before
        // clicking.
        await(() -> shadow.getOptionsMenu() != null && shadow.getOptionsMenu().findItem(R.id.action_edit) != null);
        shadow.clickMenuItem(R.id.action_edit);
        await(() -> shadow.peekNextStartedActivityForResult() != null);
        // The edit item starts the form for a result. The test builds the form itself from that
        // same intent, because the started activity is only recorded.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        HHCreateConsulationAct form = Robolectric.buildActivity(HHCreateConsulationAct.class, started.intent).setup().get();
        View rows = form.findViewById(R.id.hh_create_rows);
        // The save button becomes enabled once the form has loaded the order, so this is the
        // test's signal that loading is done.
        await(() -> form.findViewById(R.id.hh_create_save).isEnabled());
        assertTrue(texts(rows).toString(), texts(rows).containsAll(List.of("会诊专家：李晓梅 中心医院 影像科 副主任医师", "患者信息*",
                "赵玉兰", "主诉*", "右乳肿物穿刺活检术后1周", "既往史", "2024-03-01", "共1张", "添加图片", "HER2", "BRCA2",
                "穿刺切片(15张)", "自行上传", "病理切片请寄往：中心医院病理科（北京市东城区健康路1号）")));

        // Fields are found by the value loaded into them and then overwritten: the chief complaint
        // first, then the "是" option is tapped, then the immunohistochemistry items.
        this.<TextView>view(rows, "右乳肿物穿刺活检术后1周").setText("右乳肿物穿刺活检术后2周，局部红肿");
        view(rows, "是").performClick();
        this.<TextView>view(rows, "ER、PR、HER2").setText("ER、PR、HER2、Ki-67");
        form.findViewById(R.id.hh_create_save).performClick();
        // Saving finishes the form with RESULT_OK once the server has accepted the edit.
        await(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // Handing the result back to the detail screen makes it reload, and it then shows each
        // field as "label: value".
        shadow.receiveResult(started.intent, Activity.RESULT_OK, null);
        await(() -> texts(list).contains("主诉: 右乳肿物穿刺活检术后2周，局部红肿"));
        assertTrue(texts(list).containsAll(List.of("是否已行手术: 是", "免疫组化: ER、PR、HER2、Ki-67", "既往史: 高血压")));
    }

    /** A tap; ButterKnife takes the next one after the main looper has run. */
    private static void click(View view) {
        // performClick alone leaves posted work on the main looper. Idling here runs that work, so
        // a tap that follows is handled.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void itemsAddAndRemoveDownToOneAnEmptyRequiredRowStopsTheSaveAndAPickedPhotoIsUploaded() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HHCreateConsulationAct.class).putExtra("orderId", "o2020");
        HHCreateConsulationAct form = Robolectric.buildActivity(HHCreateConsulationAct.class, intent).setup().get();
        await(() -> form.findViewById(R.id.hh_create_save).isEnabled());
        View rows = form.findViewById(R.id.hh_create_rows);

        // The immuno view starts with one item. Adding one makes two and shows the remove control;
        // removing back to one hides it again, so the list never drops below one item.
        HHImmunoView immuno = find(rows, HHImmunoView.class::isInstance);
        ViewGroup items = immuno.findViewById(R.id.items_layout);
        View removeItem = immuno.findViewById(R.id.remove_item);
        click(immuno.findViewById(R.id.add_item));
        assertEquals(2, items.getChildCount());
        assertEquals(View.VISIBLE, removeItem.getVisibility());
        click(removeItem);
        assertEquals(1, items.getChildCount());
        assertEquals(View.GONE, removeItem.getVisibility());

        HHDetectionView detection = find(rows, HHDetectionView.class::isInstance);
        ViewGroup groups = detection.findViewById(R.id.items_layout);
        detection.findViewById(R.id.add_item).performClick();
        assertEquals(2, groups.getChildCount());
        ((TextView) groups.getChildAt(1).findViewById(R.id.item_text)).setText("EGFR、ALK");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("EGFR", "ALK"), texts(groups.getChildAt(1).findViewById(R.id.select_item)));
        // Removing asks first.
        detection.findViewById(R.id.remove_item).performClick();
        // Removing a detection group waits for the dialog. The positive button confirms it.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(1, groups.getChildCount());
        assertEquals(View.GONE, detection.findViewById(R.id.remove_item).getVisibility());

        // A photo whose upload fails (the network is down) is shown failed; a tap on its mark removes it.
        File picked = new File(form.getCacheDir(), "he.jpg");
        // Three bytes are enough, because the test needs only a file that exists.
        Files.write(picked.toPath(), new byte[] {1, 2, 3});
        // Port 1 on localhost accepts no connection, so the upload fails.
        System.setProperty(StubServer.SETTING, "http://127.0.0.1:1");
        view(rows, "添加图片").performClick();
        // The picker's result is handed straight back, as if the user had picked this file.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        await(() -> form.findViewById(R.id.upload_error).getVisibility() == View.VISIBLE);
        // The address is restored before the retry and removal dialogs run.
        System.setProperty(StubServer.SETTING, server.url());
        // The failed photo still counts: the one loaded photo plus the failed one makes "共2张".
        assertTrue(texts(rows).contains("共2张"));
        click(form.findViewById(R.id.upload_error));
        // The negative button on the failed photo's dialog removes it, which brings the count back
        // to one.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(texts(rows).contains("共1张"));

        // The photo row asks the picker for images and shows what was picked.
        view(rows, "添加图片").performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        // The picker is asked with ACTION_GET_CONTENT. This pick uploads against the restored
        // address.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        TextView complaint = view(rows, "右乳肿物穿刺活检术后1周");
        // With the required complaint empty, saving shows the toast and writes nothing, so the
        // objective edited on the next line never reaches the stub.
        complaint.setText("");
        this.<TextView>view(rows, "明确乳腺肿物病理类型及治疗方案").setText("排除恶性");
        form.findViewById(R.id.hh_create_save).performClick();
        assertEquals("请填写主诉", ShadowToast.getTextOfLatestToast());
        assertEquals("明确乳腺肿物病理类型及治疗方案", server.find("orders", "orderid", "o2020").get("objective").getAsString());
        complaint.setText("右乳肿物");
        // Saved once the photo is uploaded.
        await(() -> texts(rows).contains("共2张"));
        form.findViewById(R.id.hh_create_save).performClick();
        await(form::isFinishing);
        JsonObject photos = server.find("orders", "orderid", "o2020").getAsJsonObject("orderComponent")
                .getAsJsonArray("componentBaseList").get(4).getAsJsonObject();
        // The fifth component (index 4) is the photo row. Its second image keeps the path the stub
        // gave the uploaded file.
        assertEquals("/files/u5001.jpg", photos.getAsJsonArray("contentCaseImageList").get(1).getAsJsonObject().get("imageurl").getAsString());
    }

    @Test
    public void theSavedVoiceShowsItsLengthAndARecordedOneWhoseUploadFailedIsUploadedAgainAndSaved() throws Exception {
        // The permission is granted ahead of time, so recording starts without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A 3000 ms duration is shown as 3000 / 1000 = 3.0 seconds, which the wait below looks
        // for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The extra component is appended to o2020 before the form is built, so the form loads it.
        // Its text field is a JSON string that holds the written content and the voice URL.
        JsonObject component = JsonParser.parseString("{componentId: 111, type: 'photoText', name: '口述病史'}").getAsJsonObject();
        component.addProperty("text", "{\"content\":\"患者自述\",\"voice\":\"" + server.url() + "/files/voice-m3004.amr\"}");
        server.find("orders", "orderid", "o2020").getAsJsonObject("orderComponent").getAsJsonArray("componentBaseList").add(component);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HHCreateConsulationAct.class).putExtra("orderId", "o2020");
        HHCreateConsulationAct form = Robolectric.buildActivity(HHCreateConsulationAct.class, intent).setup().get();
        View rows = form.findViewById(R.id.hh_create_rows);
        await(() -> texts(rows).contains("3.0″"));

        // A new clip replaces it; its upload fails (the network is down) and is done again from the row's mark.
        TextView record = view(rows, "点击录音");
        // The first tap starts recording. Bytes are then written at the recorder's voice path, so
        // the clip has content.
        click(record);
        Files.write(Paths.get(HHAudioRecorder.createRecorder(form).getVoicePath()), new byte[] {1, 2, 3});
        await(() -> record.getText().toString().startsWith("录音中"));
        System.setProperty(StubServer.SETTING, "http://127.0.0.1:1");
        // The second tap stops the recording, and its upload fails against the bad address.
        click(record);
        Predicate<View> failed = v -> v.getId() == R.id.upload_error && v.getVisibility() == View.VISIBLE;
        await(() -> find(rows, failed) != null);
        System.setProperty(StubServer.SETTING, server.url());
        click(find(rows, failed));
        // The positive button on the failed clip's dialog uploads it again, this time to the
        // restored address.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        await(() -> texts(rows).contains("共0张"));
        form.findViewById(R.id.hh_create_save).performClick();
        await(form::isFinishing);
        // The component object is the same JsonObject held in the stub data, so the saved text can
        // be read from it directly. The content is kept and the voice URL now points at the
        // uploaded file.
        assertEquals("{\"content\":\"患者自述\",\"voice\":\"" + server.url() + "/files/u5001.amr\"}", component.get("text").getAsString());
    }
}
