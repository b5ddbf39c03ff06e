/*
 * Exercises the main screen after a doctor has signed in through the account singleton, using the
 * password looked up on the test server. The tests cover the third tab's red point, which follows
 * the server's unread flags after an event-bus refresh. They also cover the starting tab for the
 * second doctor and after a new intent, and a rotation while the order list request is held on the
 * network. The last two cover an unauthorized answer that ends the session and the double-back
 * exit.
 */
package pacs.app.galmenix.com.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.galmenix.com.hhsdk.account.HHAccount;
import app.galmenix.com.hhsdk.net.HHRequestQueue;

import com.android.volley.RequestQueue;

import com.google.gson.JsonElement;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import pacs.app.galmenix.com.AppTest;
import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.login.HHLoginAct;

public class HHMainActTest extends AppTest {

    private ActivityController<HHMainAct> signedIn(String phone) {
        AtomicBoolean done = new AtomicBoolean();
        String password = server.find("doctors", "phone", phone).get("password").getAsString();
        HHAccount.getInstance(RuntimeEnvironment.getApplication()).login(phone, password, (success, message) -> done.set(success));
        await(done::get);
        // Returning the controller lets tests rotate the activity or send new intents to it; the
        // activity is built only after login has succeeded.
        return Robolectric.buildActivity(HHMainAct.class).setup();
    }

    @Test
    public void badgeOnTab2FollowsTheServersUnreadFlag() {
        HHMainAct main = signedIn("13800000001").get();
        QMUITabSegment2 tabs = main.findViewById(R.id.hh_tab);
        // Tab indices start at 0, so index 2 is the third tab; its red point appears while the
        // selection stays on the first tab.
        await(() -> tabs.isRedPointShowing(2));
        assertEquals(0, tabs.getSelectedIndex());

        // Marking every message read on the server and then posting HHMainEvent makes the screen
        // refresh, and the point clears.
        for (JsonElement message : server.all("messages")) {
            message.getAsJsonObject().addProperty("read", true);
        }
        EventBus.getDefault().post(new HHMainEvent());
        await(() -> !tabs.isRedPointShowing(2));
    }

    @Test
    public void expertOpensOnTab2AndANewIntentBringsItBack() {
        ActivityController<HHMainAct> controller = signedIn("13800000002");
        QMUITabSegment2 tabs = controller.get().findViewById(R.id.hh_tab);
        awaitAnswers();
        // For this doctor the screen settles on index 2, not 0, once the answers are in.
        assertEquals(2, tabs.getSelectedIndex());

        // After moving to tab 0, a new intent sends the selection back to index 2; advancing the
        // looper by 10 ms runs work posted with a short delay before the check.
        tabs.selectTab(0);
        shadowOf(Looper.getMainLooper()).idle();
        controller.newIntent(new Intent());
        awaitAnswers();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals(2, tabs.getSelectedIndex());
    }

    @Test
    public void turningThePhoneWhileTheListLoadsShowsTheListAfterwards() {
        // The first list request's answer is held on the network until the phone is turned.
        CountDownLatch turned = new CountDownLatch(1);
        // The listener runs on the network dispatcher thread, so blocking it holds the /order/list
        // request there until the latch opens or 15 seconds pass; an interruption fails the test.
        HHRequestQueue.getApplicationQueue(RuntimeEnvironment.getApplication()).addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_NETWORK_DISPATCH_STARTED && request.getUrl().contains("/order/list")) {
                try {
                    turned.await(15, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        });
        ActivityController<HHMainAct> controller = signedIn("13800000002");
        // A copy of the current configuration set to landscape is applied through the controller
        // and made visible before the held request is released.
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape).visible();
        turned.countDown();
        // Both lists' answers arrive: the turned-away fragment's is dropped, the new one's shown.
        awaitAnswers();
        RecyclerView list = controller.get().findViewById(R.id.cons_list);
        // After both answers, the list in the current instance has rows and the tab stays on index
        // 2.
        assertTrue(list.getAdapter().getItemCount() > 0);
        assertEquals(2, ((QMUITabSegment2) controller.get().findViewById(R.id.hh_tab)).getSelectedIndex());
    }

    @Test
    public void unauthorizedAnswerSendsTheDoctorToLogin() {
        HHMainAct main = signedIn("13800000001").get();
        // Resetting the server drops its state, so the refresh posted next gets an unauthorized
        // answer.
        server.reset();
        EventBus.getDefault().post(new HHMainEvent());
        await(main::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HHLoginAct.class.getName(), next.getComponent().getClassName());
        // The screen finishes, the login screen is started and the account is no longer signed in.
        assertFalse(HHAccount.getInstance(main).isLogin());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        HHMainAct main = signedIn("13800000001").get();
        // The first back press only toasts; a second press inside the two-second window finishes
        // the screen.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
