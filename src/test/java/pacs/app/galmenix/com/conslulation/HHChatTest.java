/*
 * Exercises order o2001's message thread as the requesting doctor (phone 13800000001, doctor id
 * d1001). Each test signs in through openAsRequester and opens the detail screen with
 * HHConsulationDetailActTest.open, then works the list and the keyboard that 补充资料 opens. Results
 * are read from the adapter's data, from rows on screen, and from the stub server's messages and
 * uploads stores; myMessages filters the messages down to this doctor's replies. Recordings and
 * photos are written as real files, and pointing the server URL property at an unreachable address
 * forces uploads to fail.
 */
package pacs.app.galmenix.com.conslulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pacs.app.galmenix.com.conslulation.HHConsulationFragmentTest.texts;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.galmenix.com.hhsdk.account.HHAccount;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.yanzhenjie.permission.bridge.BridgeService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import pacs.app.galmenix.com.AppTest;
import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.media.HHFamilyUploader;
import pacs.app.galmenix.com.media.voice.HHAudioPlayer;
import pacs.app.galmenix.com.media.voice.HHAudioRecorder;
import pacs.app.galmenix.com.message.BaseViewHolderEx;
import pacs.app.galmenix.com.message.HHMessageAdapter;
import pacs.app.galmenix.com.message.HHMessageMultiEntity;
import pacs.app.galmenix.com.message.HHMessageViewModel;
import stubserver.StubServer;

/** The requester's thread in o2001: reading it and writing in it (补充资料 opens the keyboard). */
@Config(qualifiers = "w360dp-h2400dp")
public class HHChatTest extends AppTest {

    /** The device reads the recordings: three seconds each (the seeded one and the one recorded here). */
    @Before
    public void recordingsLastThreeSeconds() {
        // MediaInfo(3000, 0) means 3000 ms long with no preparation delay, which the rows show as
        // 3.0″.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /** The row of the thread's message at that index, on the screen. */
    private static View row(HHConsulationDetailAct<?> act, int index) {
        // The adapter position is the header count plus the thread index; the row must be laid
        // out, or the holder lookup returns null, which is why the class asks for a tall screen.
        RecyclerView list = act.findViewById(R.id.hh_recycler);
        return list.findViewHolderForAdapterPosition(((HHMessageAdapter) list.getAdapter()).getHeaderLayoutCount() + index).itemView;
    }

    private HHConsulationDetailAct<?> openAsRequester() {
        AtomicBoolean done = new AtomicBoolean();
        // The password is read from the server's doctors record, so the test follows the seeded
        // data.
        HHAccount.getInstance(RuntimeEnvironment.getApplication()).login("13800000001",
                server.find("doctors", "phone", "13800000001").get("password").getAsString(), (ok, msg) -> done.set(ok));
        await(done::get);
        return HHConsulationDetailActTest.open("o2001");
    }

    private static void tap(View root, String text) {
        // Walks depth first and clicks every TextView whose text matches exactly, not just the
        // first one; with no match it does nothing.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) tap(((ViewGroup) root).getChildAt(i), text);
        }
    }

    private static List<HHMessageMultiEntity> thread(HHConsulationDetailAct<?> act) {
        // The adapter's data holds only the thread's messages; the header is not among them, which
        // is why row() adds the header count.
        return ((HHMessageAdapter) ((RecyclerView) act.findViewById(R.id.hh_recycler)).getAdapter()).getData();
    }

    private static HHMessageViewModel last(HHConsulationDetailAct<?> act) {
        List<HHMessageMultiEntity> thread = thread(act);
        // Throws on an empty thread; every caller opens o2001, which is seeded with four messages.
        return thread.get(thread.size() - 1).getModel();
    }

    private List<JsonObject> myMessages() {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : server.all("messages")) {
            JsonObject m = e.getAsJsonObject();
            // Only messages with a replyType sent by d1001 count, so the four seeded messages,
            // each checked by type above, stay out.
            if (m.has("replyType") && "d1001".equals(m.get("doctorid").getAsString())) mine.add(m);
        }
        return mine;
    }

    @Test
    public void theThreadShowsTheStoredMessagesInOrderAndATextIsSent() throws Exception {
        HHConsulationDetailAct<?> act = openAsRequester();
        RecyclerView list = act.findViewById(R.id.hh_recycler);
        // My text and photo, the expert's voice and text.
        assertEquals(List.of(6, 2, 3, 1), thread(act).stream().map(HHMessageMultiEntity::getItemType).collect(Collectors.toList()));
        // 3000 ms from the media info appears as 3.0″ once the player has read the length.
        await(() -> texts(row(act, 2)).contains("3.0″"));
        // A tap plays the expert's voice, the next stops it.
        String voice = thread(act).get(2).getModel().mVoiceUrl;
        row(act, 2).findViewById(R.id.h_chat_voice).performClick();
        assertTrue(HHAudioPlayer.getInstance(act).playing(voice));
        row(act, 2).findViewById(R.id.h_chat_voice).performClick();
        assertFalse(HHAudioPlayer.getInstance(act).playing(voice));
        // A progress tick is posted when the screen goes (clear): it finds no listener and passes.
        awaitAnswers();
        row(act, 2).findViewById(R.id.h_chat_voice).performClick();
        // Real time passes so a progress tick comes due; clear runs before the main looper is
        // idled, so the tick runs after clear, and the test only needs it not to fail.
        Thread.sleep(300);
        HHAudioPlayer.getInstance(act).clear();
        shadowOf(Looper.getMainLooper()).idle();

        // Rows bound again keep one callback on their message: a change redraws the list once.
        HHMessageAdapter adapter = (HHMessageAdapter) list.getAdapter();
        // Position of the photo message, thread index 1.
        int position = adapter.getHeaderLayoutCount() + 1;
        // The same holder is bound three times; the assertion below counts one onChanged per
        // change, not one per binding.
        for (int i = 0; i < 3; i++) adapter.bindViewHolder((BaseViewHolderEx) list.findViewHolderForAdapterPosition(position), position);
        AtomicInteger redraws = new AtomicInteger();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redraws.incrementAndGet();
            }
        });
        HHMessageViewModel photo = thread(act).get(1).getModel();
        // One bump of modelUpdate is one change, so exactly one redraw is expected.
        photo.modelUpdate.set(photo.modelUpdate.get() + 1);
        assertEquals(1, redraws.get());

        tap(act.findViewById(R.id.menu), "补充资料");
        ((TextView) act.findViewById(R.id.hh_keyboard_edit)).setText("患者昨日复查了肿瘤标志物，结果正常。");
        act.findViewById(R.id.hh_keyboard_send).performClick();
        // The row is marked as sending as soon as send is clicked, before the server answers.
        assertTrue(last(act).sending());
        await(() -> !last(act).sending());
        // This is the only message sent so far, so it is index 0.
        assertEquals("患者昨日复查了肿瘤标志物，结果正常。", myMessages().get(0).get("comments").getAsString());
        assertEquals("DSupp", myMessages().get(0).get("replyType").getAsString());
        assertTrue(texts(list).contains("患者昨日复查了肿瘤标志物，结果正常。"));
        // Opened again from the server, the thread holds the four seeded messages plus the one
        // just sent.
        assertEquals(5, thread(HHConsulationDetailActTest.open("o2001")).size());
    }

    @Test
    public void aRecordedVoiceIsUploadedAndSentWithItsLength() throws Exception {
        // With RECORD_AUDIO granted up front, the recorder starts without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HHConsulationDetailAct<?> act = openAsRequester();
        tap(act.findViewById(R.id.menu), "补充资料");
        act.findViewById(R.id.hh_keyboard_voice).performClick();
        TextView record = act.findViewById(R.id.hh_keyboard_record);
        record.performClick();
        // The microphone: three seconds of AMR-NB frames.
        ByteArrayOutputStream amr = new ByteArrayOutputStream();
        // "#!AMR\n" is the AMR-NB file header; 150 frames at AMR's 20 ms each make 3000 ms,
        // matching the media info, in 6 + 150 × 13 = 1956 bytes.
        amr.write("#!AMR\n".getBytes());
        for (int i = 0; i < 150; i++) amr.write(new byte[]{0x04, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12});
        // The bytes go to the path the recorder writes to, which is the file the app then uploads.
        Files.write(new File(HHAudioRecorder.createRecorder(act).getVoicePath()).toPath(), amr.toByteArray());
        // The label changes only after recording has started, so the second click stops a live
        // recording.
        await(() -> record.getText().toString().startsWith("录音中"));
        record.performClick();

        await(() -> !myMessages().isEmpty());
        JsonObject upload = server.all("uploads").get(0).getAsJsonObject();
        assertEquals("o2001", upload.get("orderid").getAsString());
        // The upload must carry exactly the bytes that were written, Base64-encoded.
        assertEquals(Base64.getEncoder().encodeToString(amr.toByteArray()), upload.get("data").getAsString());
        // The sent message points at the file the upload stored, built as server URL + /files/ +
        // upload name.
        assertEquals(server.url() + "/files/" + upload.get("name").getAsString(), myMessages().get(0).get("contentSound").getAsString());
        assertEquals("点击录音", record.getText().toString());

        HHConsulationDetailAct<?> reloaded = HHConsulationDetailActTest.open("o2001");
        // The new voice comes after the four seeded messages, at index 4, with item type 4.
        assertEquals(4, thread(reloaded).get(4).getItemType());
        await(() -> texts(row(reloaded, 4)).contains("3.0″"));
    }

    @Test
    public void pickedPhotosAreUploadedOneAtATimeAndAFailedSendIsResent() throws Exception {
        // With storage permissions granted, the photo picker opens directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HHConsulationDetailAct<?> act = openAsRequester();
        tap(act.findViewById(R.id.menu), "补充资料");
        act.findViewById(R.id.hh_keyboard_func).performClick();
        tap(act.findViewById(R.id.hh_keyboard_funcs), "照片");
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File dir = act.getFilesDir();
        // Both files begin with the JPEG start-of-image marker and differ in length, so their
        // uploads can be told apart.
        File first = new File(dir, "肺部CT.jpg"), second = new File(dir, "血常规.jpg");
        Files.write(first.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        Files.write(second.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 4, 5, 6, 7});
        // A ClipData holding two URIs is how a multi-select picker returns its result.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(first));
        clip.addItem(new ClipData.Item(Uri.fromFile(second)));
        Intent picked = new Intent();
        picked.setClipData(clip);

        // The network is down: both uploads fail, are listed, and the row offers to send again.
        List<String> copies;
        // Port 1 on loopback refuses connections, so both uploads fail; the finally block restores
        // the stub's URL before the resend.
        System.setProperty(StubServer.SETTING, "http://127.0.0.1:1");
        try {
            shadowOf(act).receiveResult(pick, Activity.RESULT_OK, picked);
            HHMessageViewModel photos = last(act);
            await(() -> photos.mNetStatus.error());
            // The model holds one image URL per picked photo, and both must be different.
            copies = photos.mImages.stream().map(i -> i.imageurl).collect(Collectors.toList());
            assertEquals(2, copies.stream().distinct().count());
            // Both failed copies are recorded in the uploader's error list.
            assertTrue(HHFamilyUploader.Companion.getUploader().getErrorList().containsAll(copies));
        } finally {
            System.setProperty(StubServer.SETTING, server.url());
        }
        View row = row(act, thread(act).size() - 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.error_icon).getVisibility());
        // With the server back, tapping the error icon sends the photos again.
        row.findViewById(R.id.error_icon).performClick();
        await(() -> !myMessages().isEmpty());

        List<JsonObject> uploads = new ArrayList<>();
        server.all("uploads").forEach(e -> uploads.add(e.getAsJsonObject()));
        // The uploads are in send order; the first carries last "1" and the second "0".
        assertEquals(List.of("1", "0"), uploads.stream().map(u -> u.get("last").getAsString()).collect(Collectors.toList()));
        // The second upload carries the second file's bytes, so the photos went up in picking
        // order.
        assertEquals(Base64.getEncoder().encodeToString(Files.readAllBytes(second.toPath())), uploads.get(1).get("data").getAsString());
        JsonObject sent = myMessages().get(0);
        assertEquals(server.url() + "/files/" + uploads.get(0).get("name").getAsString(),
                sent.getAsJsonArray("caseImageList").get(0).getAsJsonObject().get("imageurl").getAsString());
        // A successful resend removes these copies from the error list.
        assertTrue(HHFamilyUploader.Companion.getUploader().getErrorList().stream().noneMatch(copies::contains));
        await(() -> !last(act).sending() && !last(act).mNetStatus.error());
        // The settled row's texts include "2".
        assertTrue(texts(row(act, thread(act).size() - 1)).contains("2"));
    }

    @Test
    public void afterTheSheetAndTheHostsGrantTheCameraIsAskedForAPhoto() {
        // Android runs AndPermission's bridge service, declared for its action, and hands over its binder.
        Application app = RuntimeEnvironment.getApplication();
        // Builds an intent for the package's ".andpermission.bridge" action and resolves it from
        // the manifest; if no service is declared for it, resolveService returns null and the test
        // fails here.
        Intent bind = new Intent(app.getPackageName() + ".andpermission.bridge").setPackage(app.getPackageName());
        ServiceInfo service = app.getPackageManager().resolveService(bind, 0).serviceInfo;
        // Maps the resolved component to the binder of a BridgeService built with Robolectric, so
        // the app's bindService call gets that binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(service.packageName, service.name),
                Robolectric.buildService(BridgeService.class, bind).create().get().onBind(bind));
        HHConsulationDetailAct<?> act = openAsRequester();
        tap(act.findViewById(R.id.menu), "补充资料");
        act.findViewById(R.id.hh_keyboard_func).performClick();
        tap(act.findViewById(R.id.hh_keyboard_funcs), "拍摄");
        // Clicking the dialog's start button begins the permission flow.
        ShadowDialog.getLatestDialog().findViewById(R.id.start).performClick();

        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The bridge activity is built from the intent the flow started, and it requests the
        // permissions itself.
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        String[] asked = shadowOf(bridge).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        // The bridge's own permission request is the latest started: drop it, as the camera's comes after the grant.
        shadowOf(app).clearNextStartedActivities();
        // Request code 2 with new int[asked.length], all zeros, meaning PERMISSION_GRANTED for
        // each permission asked.
        bridge.onRequestPermissionsResult(2, asked, new int[asked.length]);
        await(() -> shadowOf(act).peekNextStartedActivityForResult() != null);
        // The intent started for a result after the grant is the camera capture.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(act).getNextStartedActivityForResult().intent.getAction());
    }
}
