/*
 * Tests the expert tab of HHMainAct. openExpertTab() signs in, builds the main activity, switches
 * the tab segment to tab 1 and waits for the expert list to fill. rows() turns each attached
 * HHExpertView into a string of name, icon visibility flags and shown price, and names() keeps
 * just the names, so list contents and filter results are compared as plain lists. latestPopup()
 * and click() operate the filter popups by their visible text.
 */
package pacs.app.galmenix.com.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.galmenix.com.hhsdk.account.HHAccount;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import pacs.app.galmenix.com.AppTest;
import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.list.view.HHExpertView;
import pacs.app.galmenix.com.expert.search.HHSearchAct;
import pacs.app.galmenix.com.main.HHMainAct;

/**
 * The tall screen lets the list lay out every seeded expert as a child, since rows() reads only
 * attached children.
 */
@Config(qualifiers = "w411dp-h1600dp")
public class HHExpertFragmentTest extends AppTest {
    private HHMainAct main;
    private RecyclerView list;

    /** Signed in as the seeded normal doctor, on tab 1, its experts loaded. */
    private void openExpertTab() {
        AtomicBoolean done = new AtomicBoolean();
        HHAccount.getInstance(RuntimeEnvironment.getApplication()).login("13800000001", "123456", (success, message) -> done.set(success));
        await(done::get);
        main = Robolectric.buildActivity(HHMainAct.class).setup().get();
        awaitAnswers();
        ((QMUITabSegment2) main.findViewById(R.id.hh_tab)).selectTab(1);
        // The list view exists only once the expert tab's content is shown, hence this wait before
        // looking it up.
        await(() -> main.findViewById(R.id.hh_expert_list) != null);
        list = main.findViewById(R.id.hh_expert_list);
        // Rows appear after the experts have loaded from the test server, so an empty list here
        // means they have not loaded yet.
        await(() -> !rows().isEmpty());
    }

    /** Each row: name, type icons (V shown / G gone: normal, video, feidao, chuzhen, shuzhong), price. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only HHExpertView children count; any other child of the list is skipped.
            if (list.getChildAt(i) instanceof HHExpertView) {
                View row = list.getChildAt(i);
                // The type icons are the siblings of type_icon, so its parent's children give one
                // flag each, in child order.
                ViewGroup icons = (ViewGroup) row.findViewById(R.id.type_icon).getParent();
                StringBuilder s = new StringBuilder(((TextView) row.findViewById(R.id.hh_expert_list_name_text)).getText()).append(' ');
                for (int j = 0; j < icons.getChildCount(); j++) {
                    s.append(icons.getChildAt(j).getVisibility() == View.VISIBLE ? 'V' : 'G');
                }
                // The price is the joined text of the visible text views inside price_view, e.g.
                // "240元起".
                rows.add(s.append(' ').append(shownText(row.findViewById(R.id.price_view))).toString());
            }
        }
        return rows;
    }

    private static String shownText(View view) {
        // A hidden view adds nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder s = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                s.append(shownText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return s.toString();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Names contain no space, so everything before the first space is the name.
        for (String row : rows()) names.add(row.substring(0, row.indexOf(' ')));
        return names;
    }

    private static ViewGroup latestPopup(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Idling lets the popup's content finish binding before the test clicks in it.
        shadowOf(Looper.getMainLooper()).idle();
        return popup.getContentView().findViewById(id);
    }

    private static void click(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            // The whole shown text must match, so a longer label that merely contains the text is
            // not clicked.
            if (shownText(group.getChildAt(i)).equals(text)) {
                group.getChildAt(i).performClick();
                return;
            }
        }
        // A missing label fails the test with its text instead of clicking nothing.
        throw new AssertionError("no " + text);
    }

    @Test
    public void tabOneListsTheExpertsWithTypesAndPricesAndATapShowsThePriceOfEachType() {
        openExpertTab();
        // Flags follow normal, video, feidao, chuzhen, shuzhong: the first expert offers normal
        // and shuzhong, and the last shows 面议 in place of a price.
        assertEquals(List.of("李晓梅 VGGGV 150元", "张明远 VVGGG 240元起", "刘洋 VVVVG 400元起", "陈静 GVGGG 面议"), rows());

        // Tapping the second row opens the price dialog for that expert.
        list.getChildAt(1).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The normal price shows the old and the discounted price together, 300元 then 240元.
        assertEquals("300元240元", shownText(dialog.findViewById(R.id.price_normal)));
        assertEquals("500元", shownText(dialog.findViewById(R.id.price_video)));
        assertFalse(dialog.findViewById(R.id.price_feidao).isShown());
    }

    @Test
    public void departmentDirectionAndTagFiltersNarrowTheList() {
        openExpertTab();
        main.findViewById(R.id.hh_filter_depart).performClick();
        click(latestPopup(R.id.depart_view), "心内科");
        // The department filter alone keeps two experts.
        await(() -> names().equals(List.of("张明远", "刘洋")));

        main.findViewById(R.id.hh_filter_tag).performClick();
        click(latestPopup(R.id.tag_view), "房颤");
        await(() -> names().equals(List.of("刘洋")));
        main.findViewById(R.id.hh_filter_tag).performClick();
        // Picking 全部疾病 clears the tag filter and brings back both experts of the department.
        click(latestPopup(R.id.tag_view), "全部疾病");
        await(() -> names().equals(List.of("张明远", "刘洋")));

        // The direction panel lists departments, then that department's directions; picking one
        // sets the department label and closes the panel.
        main.findViewById(R.id.hh_filter_direct).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(R.id.hh_select_depart_recycle), "神经内科");
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(R.id.hh_select_direction_recycle), "脑血管病");
        await(() -> names().equals(List.of("陈静")));
        assertEquals("神经内科", ((TextView) main.findViewById(R.id.hh_filter_depart)).getText().toString());
        assertFalse(main.findViewById(R.id.hh_filter_direct_view).isShown());

        main.findViewById(R.id.hh_expert_search).performClick();
        assertEquals(HHSearchAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
