/*
 * Drives the surgical-accident insurance form end to end under Robolectric. A doctor is signed in
 * and the consultation detail for an order is opened. Its pay menu entry is clicked, and the
 * activity it starts for a result is built as the form under test. The single test walks the form
 * through its checks in order: no choice made, declining, buying with a missing ID number, a
 * malformed one and a valid one. After each step it reads the order's stored insurance from the
 * test server, then leaves payment unfinished and rebuilds the form from its own intent.
 */
package pacs.app.galmenix.com.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.galmenix.com.hhsdk.account.HHAccount;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import pacs.app.galmenix.com.AppTest;
import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.HHConsulationDetailAct;
import pacs.app.galmenix.com.conslulation.HHOrderActionAct;

@Config(qualifiers = "w360dp-h2400dp")
public class HHInsuranceActTest extends AppTest {

    /** The detail screen plays its tones. */
    @Before
    public void playAnySound() {
        // Gives every data source an empty media info, so whatever tone the detail screen hands to
        // the shadow player has info to load.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * Depth-first walk that adds root and then each descendant that is an instance of type to out,
     * parents before their children. This order decides which match view() returns first.
     */
    private static void views(View root, Class<?> type, List<View> out) {
        if (type.isInstance(root)) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) views(((ViewGroup) root).getChildAt(i), type, out);
        }
    }

    /** The shown view of that type whose text (or hint) is the given one. */
    private static TextView view(View root, Class<?> type, String text) {
        List<View> all = new ArrayList<>();
        views(root, type, all);
        for (View v : all) {
            // The cast assumes type is TextView or a subclass of it; any other view type would
            // throw a ClassCastException here.
            TextView t = (TextView) v;
            // The hint also counts, so empty input fields can be found by their placeholder; when
            // two views carry the same text, the earlier one in walk order wins.
            if (text.equals(String.valueOf(t.getText())) || text.equals(String.valueOf(t.getHint()))) return t;
        }
        // Failing as an assertion names the missing label in the test report, instead of surfacing
        // later as a null dereference.
        throw new AssertionError("no " + text);
    }

    /** The insurance form the pay menu of the consultation leads to. */
    private HHInsuranceAct openFromPay(String orderId) {
        AtomicBoolean done = new AtomicBoolean();
        // Login is asynchronous, and its callback stores the success value in the flag; the await
        // below waits on that flag before any screen is built.
        HHAccount.getInstance(RuntimeEnvironment.getApplication()).login("13800000001", "123456", (success, message) -> done.set(success));
        await(done::get);
        Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), HHConsulationDetailAct.class).putExtra("orderId", orderId);
        HHConsulationDetailAct<?> detail = Robolectric.buildActivity(HHConsulationDetailAct.class, detailIntent).setup().get();
        // The menu is only clicked once the detail's recycler is visible, so the order has been
        // loaded before pay is chosen.
        await(() -> detail.findViewById(R.id.hh_recycler).getVisibility() == View.VISIBLE);
        view(detail.findViewById(R.id.menu), TextView.class, "付款").performClick();
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(HHInsuranceAct.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(21, started.requestCode);
        // The shadow records a start-for-result in its plain started queue as well; taking it off
        // here leaves that queue empty for the later null checks.
        shadowOf(detail).getNextStartedActivity();
        return Robolectric.buildActivity(HHInsuranceAct.class, started.intent).setup().get();
    }

    private JsonObject insurance() {
        // Reads order o2010 straight from the test server's store; a null result means the form
        // has not yet saved any insurance on it.
        JsonObject order = server.find("orders", "orderid", "o2010");
        return order.has("insurance") ? order.getAsJsonObject("insurance") : null;
    }

    private static void next(HHInsuranceAct act) {
        view(act.getWindow().getDecorView(), TextView.class, "下一步").performClick();
    }

    @Test
    public void aFeidaoOrderIsInsuredBeforeItIsPaidAndTheFormIsCheckedFirst() {
        HHInsuranceAct act = openFromPay("o2010");
        View root = act.getWindow().getDecorView();
        next(act);
        // With neither buy nor decline chosen, next only toasts the choose prompt and starts
        // nothing.
        assertEquals("请选择是否购买手术意外险", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivity());

        view(root, TextView.class, "不购买").performClick();
        next(act);
        // Declining goes straight to the billing screen for a result, and the order still has no
        // insurance.
        assertEquals(HHOrderActionAct.class.getName(), shadowOf(act).getNextStartedActivityForResult().intent.getComponent().getClassName());
        shadowOf(act).getNextStartedActivity();
        assertNull(insurance());

        view(root, TextView.class, "为患者购买手术意外险").performClick();
        // Choosing to buy reveals the form; idling the main looper runs pending work, so the
        // surgery name and date fields hold the order's values before they are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("冠状动脉旁路移植术", view(root, EditText.class, "手术名称").getText().toString());
        assertEquals("2026-12-28", view(root, TextView.class, "手术日期").getText().toString());
        next(act);
        // With the ID field empty, the form stops at this first check.
        assertEquals("请填写患者身份证号", ShadowToast.getTextOfLatestToast());

        EditText cardId = (EditText) view(root, EditText.class, "患者身份证号");
        // A ten-digit number passes the empty check but fails the format check; that toast may
        // arrive later, hence the await, and nothing is saved or started.
        cardId.setText("1101011965");
        next(act);
        await(() -> "身份证号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(insurance());
        assertNull(shadowOf(act).getNextStartedActivity());

        cardId.setText("11010119650312001X");
        next(act);
        // A valid 18-character number is saved to the server before the billing screen starts, so
        // the stored fields are read only once that start appears.
        await(() -> shadowOf(act).peekNextStartedActivityForResult() != null);
        assertEquals(HHOrderActionAct.class.getName(), shadowOf(act).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals("11010119650312001X", insurance().get("patientCardId").getAsString());
        // The patient phone is stored from the order, not typed on the form.
        assertEquals("13900001010", insurance().get("patientPhone").getAsString());
        // The surgery date is stored as epoch seconds at the start of the shown day in the system
        // zone.
        assertEquals(LocalDate.of(2026, 12, 28).atStartOfDay(ZoneId.systemDefault()).toEpochSecond(), insurance().get("feidaoTime").getAsLong());

        ShadowActivity.IntentForResult pay = shadowOf(act).getNextStartedActivityForResult();
        // Submitting on the billing screen without a completed payment only toasts; the insurance
        // form stays open behind it.
        assertEquals(100, pay.requestCode);
        HHOrderActionAct billing = Robolectric.buildActivity(HHOrderActionAct.class, pay.intent).setup().get();
        billing.findViewById(R.id.hh_action_submit).performClick();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());

        // The phone is turned: the form made again with the screen's intent shows the same order.
        HHInsuranceAct turned = Robolectric.buildActivity(HHInsuranceAct.class, act.getIntent()).setup().get();
        // The rebuilt form shows the same prefill, so its data comes from the intent's extras and
        // not from state held by the first instance.
        view(turned.getWindow().getDecorView(), TextView.class, "为患者购买手术意外险").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("冠状动脉旁路移植术", view(turned.getWindow().getDecorView(), EditText.class, "手术名称").getText().toString());
    }
}
