/*
 * Tests the expert search flow. HHSearchAct takes a keyword from its EditText on the search IME
 * action, starts HHSearchResultAct for a result and stores the keyword in a history kept in the
 * database through HHSearchHistoryDao. open() builds a fresh activity, search() types and submits
 * a keyword, and history() reads the keys the history adapter holds. The tests follow a picked
 * expert from the result list back to the caller, the history across restarts and its deletion,
 * and the empty keyword.
 */
package pacs.app.galmenix.com.expert.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.galmenix.com.hhsdk.account.HHAccount;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import pacs.app.galmenix.com.AppTest;
import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.db.dao.HHSearchHistoryDao;
import pacs.app.galmenix.com.db.table.HHSearchHistory;
import pacs.app.galmenix.com.expert.HHExpertRoute;
import pacs.app.galmenix.com.expert.search.adapter.HHistoryAdapter;

public class HHSearchActTest extends AppTest {

    private static HHSearchAct open() {
        // Each call builds a new activity, so a second open() sees only what the first stored in
        // the database.
        return Robolectric.buildActivity(HHSearchAct.class).setup().get();
    }

    private static void search(HHSearchAct act, String keyword) {
        EditText edit = act.findViewById(R.id.edit);
        edit.setText(keyword);
        // onEditorAction fires the same listener the keyboard's search key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static List<String> history(HHSearchAct act) {
        List<String> keys = new ArrayList<>();
        for (HHSearchHistory item : ((HHistoryAdapter) ((RecyclerView) act.findViewById(R.id.recycler)).getAdapter()).getData()) {
            keys.add(item.getKey());
        }
        return keys;
    }

    @Test
    public void aKeywordFindsTheExpertWhoIsPickedAndPassedBack() {
        AtomicBoolean done = new AtomicBoolean();
        // The results come from the test server, so the account is signed in first; the history
        // tests need no login.
        HHAccount.getInstance(RuntimeEnvironment.getApplication()).login("13800000001", "123456", (success, message) -> done.set(success));
        await(done::get);
        HHSearchAct act = open();
        search(act, "张明");
        ShadowActivity.IntentForResult started = shadowOf(act).getNextStartedActivityForResult();
        // The result screen is started for a result under the request code
        // HHExpertRoute.SEARCH_RESULT.
        assertEquals(HHExpertRoute.SEARCH_RESULT, started.requestCode);

        // The result activity is built from the intent the search started, so it gets that
        // keyword.
        HHSearchResultAct result = Robolectric.buildActivity(HHSearchResultAct.class, started.intent).setup().get();
        RecyclerView list = result.findViewById(R.id.recycler);
        // Wait until the one matching row is bound, not just created, before clicking it.
        await(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.hh_expert_list_name_text) != null);
        list.getChildAt(0).performClick();
        assertTrue(result.isFinishing());
        Intent picked = shadowOf(result).getResultIntent();
        // The picked expert comes back as a serialised HHDoctorInfo under EXPERT.
        assertEquals("d1003", ((HHDoctorInfo) picked.getSerializableExtra(HHSearchResultAct.EXPERT)).doctorid);

        // Delivering that result to the search activity makes it finish with RESULT_OK and pass
        // the same intent on.
        shadowOf(act).receiveResult(started.intent, Activity.RESULT_OK, picked);
        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals(picked, shadowOf(act).getResultIntent());
    }

    @Test
    public void historySurvivesARestartAndIsDeletedAfterTheConfirm() {
        HHSearchAct first = open();
        // With no stored history the recycler gets no adapter at all.
        assertNull(((RecyclerView) first.findViewById(R.id.recycler)).getAdapter());
        search(first, "张明远");
        search(first, "心律失常");
        // A repeated keyword does not add a second entry; it moves to the front, as the next
        // assertion shows.
        search(first, "张明远");

        HHSearchAct second = open();
        // Newest first and without duplicates.
        assertEquals(List.of("张明远", "心律失常"), history(second));
        RecyclerView recycler = second.findViewById(R.id.recycler);
        shadowOf(Looper.getMainLooper()).idle();
        // Child 2 is the second keyword, so one child comes before the keywords; tapping it
        // searches that keyword again.
        recycler.getChildAt(2).performClick();
        assertEquals("心律失常", shadowOf(second).getNextStartedActivityForResult().intent.getStringExtra(HHSearchResultAct.KEYWORD));

        recycler.findViewById(R.id.delete_history).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button cancels and leaves both entries.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, history(second).size());
        recycler.findViewById(R.id.delete_history).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(history(second).isEmpty());
        // The confirm removes the keywords from the database as well as from the adapter.
        assertTrue(new HHSearchHistoryDao(second).getAll().isEmpty());
        assertNull(((RecyclerView) open().findViewById(R.id.recycler)).getAdapter());
    }

    @Test
    public void anEmptyKeywordIsNotSearched() {
        HHSearchAct act = open();
        search(act, "");
        // An empty keyword only shows a toast: no activity starts and nothing is stored.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivityForResult());
        assertTrue(new HHSearchHistoryDao(act).getAll().isEmpty());
    }
}
