/*
 * Drives the incoming-call screen end to end under Robolectric. Each test signs the app in as
 * 100002, may place patient-side members in an RTC room (a TRTC sub-cloud or an Agora engine), and
 * writes a "call" message into the stub server's imMessages store; the app's receiver then starts
 * TrtcChatAct, which ringing(String) picks up and builds. The tests click accept, refuse or hang
 * up, then read the results from the patient's listener events, the imMessages and callLogs
 * stores, and the MediaPlayers that signIn records. newProcess clears two static singletons so
 * each test binds them to its own application, and destroyScreen ends whatever screen ringing last
 * built.
 */
package pacs.app.galmenix.com.avchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pacs.app.galmenix.com.conslulation.HHConsulationFragmentTest.texts;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.galmenix.com.hhsdk.account.HHAccount;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import pacs.app.galmenix.com.AppTest;
import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.avchat.receiver.TRTCInComing;
import pacs.app.galmenix.com.avchat.trtc.TrtcChatAct;
import pacs.app.galmenix.com.avchat.trtc.tim.NewMessage;
import pacs.app.galmenix.com.avchat.trtc.tim.Tim;
import stubserver.StubServer;

/**
 * Calls placed by the test as the patient's side (the order's doctor, uuid 100001): it enters the
 * order's room through the RTC stand-in and sends the call through the IM relay to the expert (100002),
 * who is signed in to the app.
 */
public class TrtcChatActTest extends AppTest {
    /**
     * Serves as both the IM sender id and the RTC user id, so it must stay numeric: imFromPatient
     * and the Agora test parse it.
     */
    private static final String PATIENT_SIDE = "100001";
    /**
     * The create listener in signIn fills this with every MediaPlayer the app makes, and ringing()
     * scans it for the ringtone.
     */
    private final List<MediaPlayer> mPlayers = new ArrayList<>();
    /**
     * ringing(String) assigns this and destroyScreen ends it; a test that builds a second screen
     * must end the first one itself.
     */
    private ActivityController<TrtcChatAct> mScreen;
    /** What the patient's side heard from its RTC device. */
    private final List<String> mEvents = new ArrayList<>();

    /**
     * The call's process-wide singletons keep the application they were made with: each test makes
     * them anew with its own, as a new process would.
     */
    @Before
    public void newProcess() throws Exception {
        // Sets the private static field named instance to null in both classes; if either class
        // loses that field, getDeclaredField throws and every test fails in setup.
        for (Class<?> type : new Class<?>[]{NewMessage.class, TRTCInComing.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Only NewMessage is made again at once, with this test's application; TRTCInComing stays
        // null until app code creates it.
        NewMessage.getInstance(RuntimeEnvironment.getApplication());
    }

    @Before
    public void signIn() {
        // Reports every media source as playable, so the app's players can reach STARTED.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Must be installed before the call arrives, or the ringtone player would be missing from
        // mPlayers.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mPlayers.add(player));
        AtomicBoolean done = new AtomicBoolean();
        // The callback sets done only on success, so await keeps polling through a failed login
        // and never sees true.
        HHAccount.getInstance(RuntimeEnvironment.getApplication()).login("13800000002", "654321", (success, message) -> done.set(success));
        await(done::get);
        Tim.Companion.checkLoginState(RuntimeEnvironment.getApplication());
        // The IM side must report LOGINED as 100002, the "to" address that imFromPatient writes,
        // before any call can reach the app.
        await(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED
                && "100002".equals(V2TIMManager.getInstance().getLoginUser()));
    }

    /** The screen ends as Android ends a finished one. */
    @After
    public void destroyScreen() {
        // mScreen is null when a test ends before ringing built a screen; pause, stop, destroy
        // follows Android's own teardown order.
        if (mScreen != null) mScreen.pause().stop().destroy();
    }

    /** An IM message from the patient's side to the doctor, sent that many seconds ago. */
    private void imFromPatient(String command, String orderId, long age) {
        // command, orderId and uuid are packed as a JSON string inside data, and signalsToPatient
        // parses them back out the same way.
        JsonObject body = new JsonObject();
        body.addProperty("command", command);
        body.addProperty("orderId", orderId);
        body.addProperty("uuid", Long.parseLong(PATIENT_SIDE));
        JsonObject message = new JsonObject();
        message.addProperty("from", PATIENT_SIDE);
        message.addProperty("to", "100002");
        message.addProperty("data", body.toString());
        // The timestamp is in seconds: an age of 100 dates the message 100 s back, which is how
        // the cancel test makes a message old.
        message.addProperty("time", System.currentTimeMillis() / 1000 - age);
        // Appending to the server's imMessages store is all it takes to send the message; nothing
        // else is called.
        server.all("imMessages").add(message);
    }

    /** The call screen the call opened, ringing. */
    private TrtcChatAct ringing(String orderId) {
        imFromPatient("call", orderId, 0);
        // A one-element array lets the polling lambda pass the started intent out.
        Intent[] started = new Intent[1];
        // TRTCInComing looks again every 200 ms until the main screen is up.
        await(() -> {
            // Each poll moves the main looper's clock 200 ms forward, so the receiver's delayed
            // retries get to run; the assignment in the return both records the intent and tests
            // it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        // The first activity started after the call must be the call screen itself.
        assertEquals(TrtcChatAct.class.getName(), started[0].getComponent().getClassName());
        // setup() runs create, start and resume with the receiver's intent, so the incoming layout
        // is already showing when the check below runs.
        mScreen = Robolectric.buildActivity(TrtcChatAct.class, started[0]).setup();
        TrtcChatAct act = mScreen.get();
        assertEquals(View.VISIBLE, act.findViewById(R.id.incoming_layout).getVisibility());
        return act;
    }

    /**
     * This overload reports the ringtone: true while any recorded player is STARTED and looping,
     * so a one-shot tone does not count.
     */
    private boolean ringing() {
        for (MediaPlayer player : mPlayers) {
            if (shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED && player.isLooping()) return true;
        }
        return false;
    }

    /** The signalling the doctor's side sent to the patient's side. */
    private List<String> signalsToPatient() {
        // Collects the command of every message addressed to PATIENT_SIDE, in store order and with
        // duplicates kept; tests only ask contains.
        List<String> commands = new ArrayList<>();
        for (JsonElement e : server.all("imMessages")) {
            JsonObject message = e.getAsJsonObject();
            if (PATIENT_SIDE.equals(message.get("to").getAsString())) {
                commands.add(com.google.gson.JsonParser.parseString(message.get("data").getAsString()).getAsJsonObject().get("command").getAsString());
            }
        }
        return commands;
    }

    private List<String> callLogs(String orderId) {
        List<String> events = new ArrayList<>();
        // Keeps only the event names logged for the given order, in store order.
        for (JsonElement e : server.all("callLogs")) {
            if (orderId.equals(e.getAsJsonObject().get("orderId").getAsString())) events.add(e.getAsJsonObject().get("event").getAsString());
        }
        return events;
    }

    /** The remote picture shows a stream (the stand-in's placeholder colour). */
    private static boolean bigPictureShows(TrtcChatAct act) {
        ViewGroup big = act.findViewById(R.id.big_video_layout);
        // True only when the big layout holds exactly one child that is visible and has a
        // background.
        return big.getChildCount() == 1 && big.getChildAt(0).getVisibility() == View.VISIBLE && big.getChildAt(0).getBackground() != null;
    }

    @Test
    public void trtcCallRingsIsAnsweredShowsTheFilesAndIsHungUp() {
        // A sub-cloud gives the patient its own RTC instance alongside the app's shared one in the
        // same process.
        TRTCCloud patient = TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication()).createSubCloud();
        patient.setListener(new TRTCCloudListener() {
            @Override
            public void onRemoteUserEnterRoom(String userId) {
                mEvents.add("enter " + userId);
            }

            @Override
            public void onRemoteUserLeaveRoom(String userId, int reason) {
                mEvents.add("leave " + userId);
            }
        });
        // The patient previews and enters room 2001 before the call is placed, so the doctor's
        // entry after accepting shows up in mEvents.
        patient.startLocalPreview(true, new TXCloudVideoView(RuntimeEnvironment.getApplication()));
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.userId = PATIENT_SIDE;
        params.roomId = 2001;
        patient.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);

        // The call for order o2001 must lead the app into room 2001, where the patient is waiting.
        TrtcChatAct act = ringing("o2001");
        assertTrue(ringing());
        act.findViewById(R.id.accept).performClick();
        // The regex admits 00:01 to 00:09: the call timer must have counted at least one second,
        // and the wait has to end before ten.
        await(() -> mEvents.contains("enter 100002") && bigPictureShows(act) && act.mTimeLabel.getText().toString().matches("00:0[1-9]"));
        assertFalse(ringing());
        assertEquals(View.VISIBLE, act.findViewById(R.id.chating_layout).getVisibility());

        // The patient sends a new picture: the tip leads to the drawer, the patient's latest first.
        imFromPatient("uploadPic", "o2001", 0);
        // A new upload from the patient raises the tip view before anything else changes.
        await(() -> act.updateTipView.getVisibility() == View.VISIBLE);
        act.findViewById(R.id.update_hint_click).performClick();
        // Waits for the drawer's heading and for the server's points store to reach two records.
        await(() -> texts(act.bottomDrawer).contains("患者最新上传") && server.all("points").size() == 2);
        // The new upload's heading comes before the two file categories.
        assertEquals(List.of("患者最新上传", "门诊病历", "CT影像"), texts(act.bottomDrawer).subList(0, 3));

        act.findViewById(R.id.hand_up).performClick();
        // Hanging up has four effects, all awaited together: the screen finishes, the patient sees
        // 100002 leave, an interrupt reaches the patient, and a leaveRoom log is written for
        // o2001.
        await(() -> act.isFinishing() && mEvents.contains("leave 100002") && signalsToPatient().contains("interrupt")
                && callLogs("o2001").contains("leaveRoom"));
        assertTrue(callLogs("o2001").contains("enterRoom"));
        // The patient's sub-cloud leaves room 2001 on its own; no effect of this is awaited.
        patient.exitRoom();
    }

    /** A member who enters room 2001 with the camera on. */
    private static TRTCCloud inRoom(String userId) {
        // Same setup as the patient in the first test, for any user id; the room is fixed at 2001,
        // so it fits only calls for o2001.
        TRTCCloud member = TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication()).createSubCloud();
        member.startLocalPreview(true, new TXCloudVideoView(RuntimeEnvironment.getApplication()));
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.userId = userId;
        params.roomId = 2001;
        member.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        return member;
    }

    @Test
    public void withTheOrdersDoctorAndAnAideTheScreenNamesHimFollowsTheirSwitchAndHangsUpToHim() {
        // Two members wait in room 2001 before the call: the patient side and 100003.
        TRTCCloud patient = inRoom(PATIENT_SIDE), aide = inRoom("100003");
        TrtcChatAct act = ringing("o2001");
        // The caller named on screen is taken from the order, not from the extra member.
        assertEquals("王建国", act.mCallDoctorName.getText().toString());
        act.findViewById(R.id.accept).performClick();
        // Both the big picture and the second preview must render a stream before switching is
        // tried.
        await(() -> bigPictureShows(act) && act.mPreviewLayout2.getVideoFrame().getChildAt(0).getBackground() != null);

        // Both others go to audio: so does this doctor, and the button offers video.
        for (TRTCCloud member : new TRTCCloud[]{patient, aide}) member.sendCustomCmdMsg(1, "SWITCH_TO_AUDIO_SYNC_wmp".getBytes(), true, false);
        await(() -> act.mSwitchbtn.getText().toString().equals("切换视频"));
        assertEquals("王建国", act.mAudioName.getText().toString());
        // With the screen in audio, the same button now asks for video and sends that request over
        // IM to the patient.
        act.mSwitchbtn.performClick();
        await(() -> signalsToPatient().contains("SWITCH_TO_VIDEO_SYNC_wmp"));
        act.findViewById(R.id.hand_up).performClick();
        await(() -> signalsToPatient().contains("interrupt"));
        patient.exitRoom();
        aide.exitRoom();
    }

    @Test
    public void agoraCallEndsWhenThePatientLeaves() {
        List<Integer> joined = new ArrayList<>();
        RtcEngine patient;
        try {
            // RtcEngine.create declares a checked Exception; wrapping it makes setup errors fail
            // the test with their cause.
            patient = RtcEngine.create(RuntimeEnvironment.getApplication(), "YOUR_AGORA_APP_ID", new IRtcEngineEventHandler() {
                @Override
                public void onUserJoined(int uid, int elapsed) {
                    joined.add(uid);
                }
            });
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Joins channel "2003" with uid 100001, the channel the o2003 call should open.
        patient.joinChannel("token", "2003", Integer.parseInt(PATIENT_SIDE), null);

        TrtcChatAct act = ringing("o2003");
        act.findViewById(R.id.accept).performClick();
        // 100002 is the uid the app joins with, as seen by the patient's handler.
        await(() -> joined.contains(100002) && bigPictureShows(act));

        // The patient leaving is the only trigger: the screen must finish and send interrupt by
        // itself.
        patient.leaveChannel();
        await(() -> act.isFinishing() && signalsToPatient().contains("interrupt"));
    }

    @Test
    public void agoraCallWhoseTokenCannotBeHadEndsWithATip() {
        TrtcChatAct act = ringing("o2003");
        // Port 1 on loopback refuses connections, so the token request fails; the finally block
        // puts back the stub's URL for the later steps and tests.
        System.setProperty(StubServer.SETTING, "http://127.0.0.1:1");
        try {
            act.findViewById(R.id.accept).performClick();
            await(act::isFinishing);
        } finally {
            System.setProperty(StubServer.SETTING, server.url());
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("开启视频出错"));
    }

    @Test
    public void refusingSendsRejectAndStopsTheRing() {
        TrtcChatAct act = ringing("o2001");
        assertTrue(ringing());
        act.findViewById(R.id.refuse).performClick();
        // Refusing finishes the screen and stops the ring at once, without waiting.
        assertTrue(act.isFinishing());
        assertFalse(ringing());
        await(() -> signalsToPatient().contains("REJECT_wmp"));
        // The next call, for another order, opens that order's room.
        mScreen.pause().stop().destroy();
        // The new screen's roomId extra, "2003", comes from order o2003, not from the refused
        // o2001.
        assertEquals("2003", ringing("o2003").getIntent().getStringExtra("roomId"));
    }

    @Test
    public void aCallerWhoGivesUpClosesTheScreenAndOldMessagesAreDropped() {
        TrtcChatAct act = ringing("o2001");
        // A cancel dated 100 s back must be dropped.
        imFromPatient("cancel", "o2001", 100);
        // One wall-clock second gives the app time to act on the old cancel before the screen is
        // checked.
        long end = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > end);
        assertFalse(act.isFinishing());

        // The same cancel stamped now closes the screen and stops the ring.
        imFromPatient("cancel", "o2001", 0);
        await(act::isFinishing);
        assertFalse(ringing());
    }
}
