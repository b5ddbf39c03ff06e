/*
 * Tests the sign-in flow, which always starts at the launch screen. The launch activity is set up,
 * the activity it starts is checked to be the login screen, and the login screen is built from
 * that intent. Phone and password are then typed and submitted with the login button. One test
 * follows a successful sign-in into the main screen's tabs, the doctor profile, the IM session and
 * a second launch. Another covers empty fields and a rejected password, and a third signs two
 * doctors in and out to fill the login history list.
 */
package pacs.app.galmenix.com.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.galmenix.com.hhsdk.account.HHAccount;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import pacs.app.galmenix.com.AppTest;
import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.main.HHMainAct;

public class HHLoginActTest extends AppTest {

    private static Intent nextStarted() {
        // Reads from the application's shadow, so starts made by any activity are seen; each call
        // consumes one intent from the queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static HHLoginAct openLogin() {
        Robolectric.buildActivity(HHLaunchAct.class).setup();
        Intent next = nextStarted();
        // With no one signed in, launching has to lead to the login screen.
        assertEquals(HHLoginAct.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HHLoginAct.class, next).setup().get();
    }

    private static void enter(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        // The values are set first and checked only on click, so one login screen can be reused
        // for several attempts.
        login.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void doctorSignsInFromLaunchToMainWithFourTabs() {
        // IM holds another user, whose signature the IM server refuses.
        V2TIMManager.getInstance().login("0", "", null);
        HHLoginAct login = openLogin();
        enter(login, "13800000001", "123456");
        // A successful sign-in finishes the login screen; waiting for that makes sure the
        // main-screen start is already queued when it is read.
        await(login::isFinishing);

        Intent next = nextStarted();
        assertEquals(HHMainAct.class.getName(), next.getComponent().getClassName());
        HHMainAct main = Robolectric.buildActivity(HHMainAct.class, next).setup().get();
        QMUITabSegment2 tabs = main.findViewById(R.id.hh_tab);
        // Exactly four tabs, whose labels are checked in order below.
        assertEquals(4, tabs.getTabCount());
        String[] names = {"发现", "专家", "会诊", "我的"};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], tabs.getTab(i).getText().toString());
        }
        // The doctor profile is filled in by the login, before the main screen asks for it.
        assertEquals("王建国", HHAccount.getInstance(main).getmDoctorInfo().name);
        // The main screen signs the doctor into IM with the login's signature.
        await(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        // The IM user is now the doctor's id rather than the preset user, so the main screen
        // replaced the earlier IM session.
        assertEquals("100001", V2TIMManager.getInstance().getLoginUser());

        // The next start goes straight to the main screen, renewing the session.
        Robolectric.buildActivity(HHLaunchAct.class).setup();
        next = nextStarted();
        assertEquals(HHMainAct.class.getName(), next.getComponent().getClassName());
        // With the session kept, the relaunch skips login and asks the main screen to update
        // automatically.
        assertTrue(next.getBooleanExtra("need_auto_update", false));
    }

    @Test
    public void emptyFieldIsCheckedAndWrongPasswordShowsServerError() {
        HHLoginAct login = openLogin();
        enter(login, "", "123456");
        // Empty fields are checked locally, phone before password, each with its own toast.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        enter(login, "13800000001", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        enter(login, "13800000001", "000000");
        // The server's rejection arrives asynchronously as its own toast; the login stays open and
        // no doctor info is kept.
        await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(HHAccount.getInstance(login).getmDoctorInfo());
    }

    @Test
    @Config(qualifiers = "h640dp")
    public void accountsSignedInBeforeArePickedFromHistory() {
        // Each doctor signs in and then logs out; nextStarted drops the main-screen start so that
        // the next openLogin reads a fresh login intent.
        for (String[] doctor : new String[][]{{"13800000001", "123456"}, {"13800000002", "654321"}}) {
            HHLoginAct login = openLogin();
            enter(login, doctor[0], doctor[1]);
            await(login::isFinishing);
            nextStarted();
            HHAccount.getInstance(login).logout();
        }
        HHLoginAct login = openLogin();
        RecyclerView history = login.findViewById(R.id.login_history);
        // getChildCount counts only rows that have been laid out, so this relies on both rows
        // fitting in the 640dp height set for this test.
        assertEquals(2, history.getChildCount());
        // The newest account comes first, and each row shows the name with its first character
        // replaced by an asterisk, followed by the phone.
        assertEquals("*晓梅 13800000002", ((TextView) history.getChildAt(0)).getText().toString());
        assertEquals("*建国 13800000001", ((TextView) history.getChildAt(1)).getText().toString());

        // Tapping the older row fills in both its phone and its saved password.
        history.getChildAt(1).performClick();
        assertEquals("13800000001", ((EditText) login.findViewById(R.id.login_phone)).getText().toString());
        assertEquals("123456", ((EditText) login.findViewById(R.id.login_password)).getText().toString());
    }
}
