/*
 * Tests the consultation detail screen for the requester (13800000001) and the expert
 * (13800000002) against the stub server, across orders in different states. Helpers find views by
 * text or by type in the view tree, and open() builds the screen and waits until its list is
 * visible; HHChatTest reuses open(). Most tests check the bottom menu's labels, then act through
 * the menu, a sheet or the options menu, and follow started activities into HHOrderActionAct or
 * HHQrScanAct. Results are read from the server's orders and messages records, from toasts, and
 * from the menu again.
 */
package pacs.app.galmenix.com.conslulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pacs.app.galmenix.com.conslulation.HHConsulationFragmentTest.texts;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.galmenix.com.hhsdk.account.HHAccount;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import pacs.app.galmenix.com.AppTest;
import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.dataController.HHConsulationDetailController;

/**
 * A 2400dp-tall screen gives the RecyclerView room to lay out every row, so checks that walk child
 * views see the whole thread.
 */
@Config(qualifiers = "w360dp-h2400dp")
public class HHConsulationDetailActTest extends AppTest {

    /** The device plays the screen's tones (HHAudioPlayer, HHAudioRecorder). */
    @Before
    public void playAnySound() {
        // Reports any media source as playable, so the screen's tones can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    private void signIn(String phone) {
        AtomicBoolean done = new AtomicBoolean();
        // The password comes from the seeded doctors record for that phone.
        String password = server.find("doctors", "phone", phone).get("password").getAsString();
        HHAccount.getInstance(RuntimeEnvironment.getApplication()).login(phone, password, (success, message) -> done.set(success));
        await(done::get);
    }

    /** The detail of the order, once loaded. */
    static HHConsulationDetailAct<?> open(String orderId) {
        // The order is passed as the "orderId" extra; the list only turns visible once the detail
        // has loaded, which is what the wait below relies on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HHConsulationDetailAct.class).putExtra("orderId", orderId);
        HHConsulationDetailAct<?> act = Robolectric.buildActivity(HHConsulationDetailAct.class, intent).setup().get();
        RecyclerView list = act.findViewById(R.id.hh_recycler);
        await(() -> list.getVisibility() == View.VISIBLE);
        return act;
    }

    private static List<String> menu(HHConsulationDetailAct<?> act) {
        View menu = act.findViewById(R.id.menu);
        // A hidden menu reads as an empty list, so "nothing" means hidden or without labels.
        return menu.getVisibility() == View.VISIBLE ? texts(menu) : List.of();
    }

    private static void tap(View root, String text) {
        // Depth first, clicks every TextView whose text matches exactly; with no match it does
        // nothing.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) tap(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /** Picks a row of the DialogPlus sheet on the screen. */
    private static void pickInSheet(HHConsulationDetailAct<?> act, int row) {
        // Takes the first ListView in the window; the clicked position adds the header count, so
        // row 0 is the first option.
        ListView sheet = find(act.getWindow().getDecorView(), ListView.class);
        sheet.performItemClick(null, row + sheet.getHeaderViewsCount(), row);
    }

    private static <V extends View> V find(View root, Class<V> type) {
        // Preorder search returns the first match, or null when nothing in the tree has that type.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aConsultationOpenedFromTheListShowsItsHeaderThreadAndMenu() {
        RecyclerView tab = HHConsulationFragmentTest.consultationTab(server, "13800000001");
        for (int i = 0; i < tab.getChildCount(); i++) {
            // Clicks the list row for the wanted patient; the next activity started is then the
            // detail screen.
            if (texts(tab.getChildAt(i)).contains("张秀英 女 62岁")) tab.getChildAt(i).performClick();
        }
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HHConsulationDetailAct<?> act = Robolectric.buildActivity(HHConsulationDetailAct.class, intent).setup().get();
        RecyclerView list = act.findViewById(R.id.hh_recycler);
        await(() -> list.getVisibility() == View.VISIBLE);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("张秀英 女 62岁 13900001111", "咨询目的: 明确肺部结节性质，给出下一步诊疗建议",
                "门诊病历", "点击查看", "CT影像", "共2张", "CT影像PDF", "共1个", "DICOM", "影像资料已收到，今晚给出会诊意见。")));
        assertEquals(List.of("取消会诊", "补充资料", "邀请专家"), menu(act));
        // Reading it read the expert's message.
        assertTrue(server.find("messages", "messageid", "m3001").get("read").getAsBoolean());
    }

    @Test
    public void theExpertsBottomFollowsTheKindOfOrder() {
        // One expert session opens four orders in turn, each on a new screen.
        signIn("13800000002");
        // Video, not yet accepted: refuse or accept.
        assertEquals(List.of("拒绝", "接受"), menu(open("o2003")));
        // Normal, accepted: ask for more or reply.
        assertEquals(List.of("要求补充", "回复"), menu(open("o2001")));
        // Intraoperative pathology, rejected: nothing.
        assertEquals(List.of(), menu(open("o2008")));
        // Invited and accepted: the messages go on in the keyboard.
        HHConsulationDetailAct<?> invited = open("o2009");
        assertEquals(List.of(), menu(invited));
        assertEquals(View.VISIBLE, invited.findViewById(R.id.keyboard_bar).getVisibility());
    }

    @Test
    public void cancelWithAReasonCancelsTheOrder() {
        signIn("13800000001");
        HHConsulationDetailAct<?> act = open("o2003");
        assertEquals(List.of("取消会诊", "补充资料", "付款"), menu(act));
        tap(act.findViewById(R.id.menu), "取消会诊");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(texts(act.getWindow().getDecorView()).containsAll(List.of("更换专家", "取消会诊前，您也可以更换专家")));
        // Row 1 of the cancel sheet is the cancel option; the sheet's text shows that row 0 offers
        // to change expert.
        pickInSheet(act, 1);
        await(act::isFinishing);
        assertEquals("会诊已取消", ShadowToast.getTextOfLatestToast());
        // After cancelling, the order's state on the server is 6.
        assertEquals(6, server.find("orders", "orderid", "o2003").get("state").getAsInt());
        // Without an order id nothing is sent and the listener hears why.
        List<String> answers = new ArrayList<>();
        // A controller with a null order id answers at once with false and "orderid null", before
        // the list check.
        new HHConsulationDetailController(null, act).cancelOrder((ok, msg) -> answers.add(ok + " " + msg));
        assertEquals(List.of("false orderid null"), answers);
    }

    @Test
    public void theExpertInvitesAnotherExpertFromTheRefuseSheetOfASubmittedOrder() {
        signIn("13800000002");
        HHConsulationDetailAct<?> act = open("o2020");
        tap(act.findViewById(R.id.menu), "拒绝");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Row 0 of the refuse sheet starts the invite screen for a result.
        pickInSheet(act, 0);
        Intent request = shadowOf(act).getNextStartedActivityForResult().intent;
        HHOrderActionAct invite = Robolectric.buildActivity(HHOrderActionAct.class, request).setup().get();
        ListView experts = invite.findViewById(R.id.hh_action_list);
        await(() -> experts.getCount() > 0);
        // Picking the first expert in the list makes the server record d1003 as invited.
        experts.performItemClick(null, 0, 0);
        await(invite::isFinishing);
        assertEquals("d1003", server.find("orders", "orderid", "o2020").get("invitedExpert").getAsString());
    }

    @Test
    public void acceptChangesTheOrderAndARefusedActionShowsTheServersText() {
        signIn("13800000002");
        HHConsulationDetailAct<?> act = open("o2003");
        tap(act.findViewById(R.id.menu), "接受");
        await(() -> menu(act).equals(List.of("更多", "回复")));
        // After accepting, the order's state is 2 and the menu switches to 更多 and 回复.
        assertEquals(2, server.find("orders", "orderid", "o2003").get("state").getAsInt());

        // The requester cancels meanwhile: the expert's accept is refused.
        HHConsulationDetailAct<?> stale = open("o2001");
        // Moving the order to state 1 makes the reopened screen offer accept; moving it to 6
        // before the tap makes the server refuse the accept.
        server.find("orders", "orderid", "o2001").addProperty("state", 1);
        HHConsulationDetailAct<?> reopened = open("o2001");
        server.find("orders", "orderid", "o2001").addProperty("state", 6);
        tap(reopened.findViewById(R.id.menu), "接受");
        await(() -> "该会诊当前不能接受".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("拒绝", "接受"), menu(reopened));
        // The screen opened earlier stays open and is not finished by the refusal.
        assertFalse(stale.isFinishing());
    }

    @Test
    public void theExpertsOptionsMenuScansThePcsCodeToReplyThere() {
        signIn("13800000002");
        HHConsulationDetailAct<?> act = open("o2001");
        shadowOf(act).clickMenuItem(R.id.action_scan);
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        pacs.app.galmenix.com.qr.HHQrScanAct screen = Robolectric.buildActivity(pacs.app.galmenix.com.qr.HHQrScanAct.class, scan).setup().get();
        assertTrue(texts(screen.getWindow().getDecorView()).contains("电脑端回复"));
        // QrCamera.hold sets the code the next scan reads; an unknown code gives a toast, a valid
        // one finishes the screen, and null resets it for other tests.
        qrcamera.QrCamera.hold("not-ours");
        screen.findViewById(R.id.hh_qr_scan).performClick();
        await(() -> "二维码无效，请扫描网页上的二维码".equals(ShadowToast.getTextOfLatestToast()));
        qrcamera.QrCamera.hold("HHPC-7f3a");
        screen.findViewById(R.id.hh_qr_scan).performClick();
        await(screen::isFinishing);
        qrcamera.QrCamera.hold(null);
    }

    @Test
    public void payGoesToTheBillingWhichAnswersUnpaidUnlessATestPays() {
        signIn("13800000001");
        HHConsulationDetailAct<?> act = open("o2003");
        tap(act.findViewById(R.id.menu), "付款");
        Intent request = shadowOf(act).getNextStartedActivityForResult().intent;
        HHOrderActionAct pay = Robolectric.buildActivity(HHOrderActionAct.class, request).setup().get();
        pay.findViewById(R.id.hh_action_submit).performClick();
        // Billing reports unpaid, so the toast shows at once and the screen stays open.
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        // setPaid is reset in finally so later tests see unpaid billing again.
        billing.Billing.setPaid(true);
        try {
            pay.findViewById(R.id.hh_action_submit).performClick();
            await(pay::isFinishing);
        } finally {
            billing.Billing.setPaid(false);
        }
        assertTrue(server.find("orders", "orderid", "o2003").get("paid").getAsBoolean());
        // Handing back RESULT_OK makes the menu drop the pay option.
        shadowOf(act).receiveResult(request, android.app.Activity.RESULT_OK, new Intent());
        assertEquals(List.of("取消会诊", "补充资料"), menu(act));
    }

    @Test
    public void theExpertsReplyIsSentAndFinishesTheConsultation() {
        signIn("13800000002");
        HHConsulationDetailAct<?> act = open("o2001");
        tap(act.findViewById(R.id.menu), "回复");
        assertEquals(View.VISIBLE, act.findViewById(R.id.keyboard_bar).getVisibility());
        ((TextView) act.findViewById(R.id.hh_keyboard_edit)).setText("考虑良性结节，建议6个月后复查CT。");
        act.findViewById(R.id.hh_keyboard_send).performClick();
        // Sending the reply moves the order to state 3 on the server, and the thread then offers a
        // rating.
        await(() -> server.find("orders", "orderid", "o2001").get("state").getAsInt() == 3);
        await(() -> texts(act.findViewById(R.id.hh_recycler)).contains("未评价，点击评价"));
        assertTrue(texts(act.findViewById(R.id.hh_recycler)).contains("考虑良性结节，建议6个月后复查CT。"));
    }
}
