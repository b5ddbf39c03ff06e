/*
 * Robolectric tests for the consultation list on tab 2 of the main screen, run against the
 * `server` stub that comes from AppTest. consultationTab signs a doctor in through HHAccount,
 * builds HHMainAct, switches its tab segment to index 2 and polls until the RecyclerView has
 * items. The tests read rows with texts, which collects the text of visible TextViews depth first,
 * and with row, which returns the first laid-out child showing a given string. The second test
 * edits the stub's data and posts HHListEvent objects on the default EventBus to drive reloads,
 * in-place updates, the empty placeholder and the error message.
 */
package pacs.app.galmenix.com.conslulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.galmenix.com.hhsdk.account.HHAccount;

import com.google.gson.JsonArray;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import pacs.app.galmenix.com.AppTest;
import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.adapter.HHConsulationListAdapter;
import pacs.app.galmenix.com.conslulation.constants.HHConsulationTips;
import pacs.app.galmenix.com.conslulation.event.HHListEvent;
import pacs.app.galmenix.com.conslulation.event.HHListEventType;
import pacs.app.galmenix.com.conslulation.model.HHConsListSectionModel;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;
import pacs.app.galmenix.com.main.HHMainAct;
import stubserver.StubServer;

/** Tab 2 of the main screen, tall enough to show every row. */
@Config(qualifiers = "w360dp-h2400dp")
public class HHConsulationFragmentTest extends AppTest {

    /** Signs the doctor in, opens the main screen and its tab 2, and waits for the list. */
    static RecyclerView consultationTab(StubServer server, String phone) {
        // The login callback sets the flag only on success, so await keeps polling if the sign-in
        // is refused.
        AtomicBoolean done = new AtomicBoolean();
        // The password is read from the stub's doctors collection by phone, so each test needs
        // only the phone number.
        String password = server.find("doctors", "phone", phone).get("password").getAsString();
        HHAccount.getInstance(RuntimeEnvironment.getApplication()).login(phone, password, (success, message) -> done.set(success));
        await(done::get);
        HHMainAct main = Robolectric.buildActivity(HHMainAct.class).setup().get();
        awaitAnswers();
        ((QMUITabSegment2) main.findViewById(R.id.hh_tab)).selectTab(2);
        // The list view exists only once tab 2's fragment has been inflated, so findViewById
        // returns null until then.
        await(() -> main.findViewById(R.id.cons_list) != null);
        RecyclerView list = main.findViewById(R.id.cons_list);
        // Rows arrive asynchronously from the stub, so this waits for a non-zero count. An empty
        // result would never pass, which is why the empty state is only reached later, after a
        // first load.
        await(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * Walks the tree in pre-order and returns the text of each visible TextView, Buttons and
     * EditTexts included. A view that is not VISIBLE returns an empty list, and its children are
     * never visited. For example, a header whose "more" button is GONE contributes only its own
     * label.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Only children currently laid out are searched, which is why the class asks for a 2400dp tall
     * screen. The failure message lists every visible text, to show what was on screen instead.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text + ": " + texts(list));
    }

    @Test
    public void theDoctorsConsultationsInSectionsWithTheirTips() {
        RecyclerView list = consultationTab(server, "13800000001");
        List<String> shown = texts(list);
        // Checks both section headers, the patient lines, the status tips, the last message and
        // the video time together. The message prints the whole list when it fails.
        assertTrue(shown.toString(), shown.containsAll(List.of("进行中", "已结束", "张秀英 女 62岁", "吴刚 男 66岁",
                "新消息", "待付款", "草稿", "换专家", "已接收", "李晓梅: 影像资料已收到，今晚给出会诊意见。", "视频时间: 12-20 14:00")));
        // o2002 is another doctor's.
        assertFalse(shown.toString().contains("刘志明"));
        // The status badge's background is a GradientDrawable whose fill colour has to equal the
        // colour HHConsulationTips gives for the badge's tip text.
        View unpaid = row(list, "陈国华 男 71岁").findViewById(R.id.cons_list_status);
        assertEquals(HHConsulationTips.getTipsColor("待付款"), ((GradientDrawable) unpaid.getBackground()).getColor().getDefaultColor());
        // Two of the three finished ones, then all of them after "more".
        assertFalse(shown.contains("周敏 女 58岁"));
        // Tapping "more" in the finished section's header loads the remaining finished order, and
        // the button is then hidden.
        row(list, "已结束").findViewById(R.id.more).performClick();
        await(() -> texts(list).contains("周敏 女 58岁"));
        assertEquals(View.GONE, row(list, "已结束").findViewById(R.id.more).getVisibility());

        row(list, "张秀英 女 62岁").performClick();
        // Robolectric records started activities instead of launching them, so the row tap is
        // checked through the intent it produced.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("o2001", next.getStringExtra("orderId"));
    }

    @Test
    public void listEventsReloadAndUpdateRowsAndEmptyAndErrorShow() {
        // The second seeded doctor sees a different set of orders: o2001 is shown with its reply
        // tip, and the other patient is not shown at all.
        RecyclerView list = consultationTab(server, "13800000002");
        assertTrue(texts(row(list, "张秀英 女 62岁")).contains("需回复"));
        assertFalse(texts(list).contains("吴刚 男 66岁"));

        // Only the stub record changes, to the numeric state 5. The tip can only disappear if
        // Reload fetches the list again.
        server.find("orders", "orderid", "o2001").addProperty("state", 5);
        EventBus.getDefault().post(new HHListEvent(HHListEventType.Reload, null));
        await(() -> !texts(row(list, "张秀英 女 62岁")).contains("需回复"));

        // Header items are skipped by isHeader. If o2003 were missing, order would stay null and
        // the next line would throw.
        HHConsulationModel order = null;
        for (HHConsListSectionModel item : ((HHConsulationListAdapter) list.getAdapter()).getData()) {
            if (!item.isHeader() && item.t.orderid.equals("o2003")) order = item.t;
        }
        order.orderStatusTips = "已取消";
        // The server data is left unchanged, so the new tip can only come from the model carried
        // by the Update event.
        EventBus.getDefault().post(new HHListEvent(HHListEventType.Update, order));
        await(() -> texts(row(list, "陈国华 男 71岁")).contains("已取消"));

        server.db.add("orders", new JsonArray());
        EventBus.getDefault().post(new HHListEvent(HHListEventType.Reload, null));
        await(() -> texts(list).contains("暂无会诊"));

        // Every later list request answers with a 500 failure. The test expects its message both
        // inside the list and as a toast.
        server.route("/api/order/list", false, call -> {
            throw new StubServer.Failure(500, "服务器繁忙，请稍后再试");
        });
        EventBus.getDefault().post(new HHListEvent(HHListEventType.Reload, null));
        await(() -> texts(list).contains("服务器繁忙，请稍后再试"));
        assertEquals("服务器繁忙，请稍后再试", ShadowToast.getTextOfLatestToast());
    }
}
