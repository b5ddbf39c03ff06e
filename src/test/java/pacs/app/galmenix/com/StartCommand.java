/*
 * Drives the app from launch to a single screen. Each started activity is built from the intent
 * the previous one sent, optionally going through login and into one consultation chosen by
 * -Dopen. The main looper then runs 1.5 s more before the decor view is drawn to a PNG. Its
 * visible texts are walked and printed, followed by the latest toast if there is one.
 */
package pacs.app.galmenix.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import pacs.app.galmenix.com.conslulation.adapter.HHConsulationListAdapter;
import pacs.app.galmenix.com.conslulation.model.HHConsListSectionModel;
import pacs.app.galmenix.com.login.HHLaunchAct;
import pacs.app.galmenix.com.login.HHLoginAct;
import pacs.app.galmenix.com.main.HHMainAct;

/**
 * The start command (see README), not a test: starts the stub server and the app as a phone would,
 * saves the screen as target/start.png and prints its visible texts. With -Ddoctor=PHONE it signs in
 * on the login screen as that seeded doctor first. The picture is drawn with Robolectric's native graphics
 * (-Drobolectric.graphicsMode=NATIVE, see README).
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartCommand extends AppTest {

    @Test
    public void start() throws Exception {
        // setup() runs the launch screen through create, start and resume. The screen it starts in
        // turn is built by next().
        Robolectric.buildActivity(HHLaunchAct.class).setup();
        Activity screen = next();
        String phone = System.getProperty("doctor");
        // Login runs only when a phone is given and the launch led to the login screen.
        if (phone != null && screen instanceof HHLoginAct) {
            JsonObject doctor = server.find("doctors", "phone", phone);
            ((EditText) screen.findViewById(R.id.login_phone)).setText(phone);
            ((EditText) screen.findViewById(R.id.login_password)).setText(doctor == null ? "" : doctor.get("password").getAsString());
            screen.findViewById(R.id.login_btn).performClick();
            Activity login = screen;
            // The wait ends when the login screen finishes after a success or when a toast reports
            // a failure.
            await(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
            if (login.isFinishing()) {
                screen = next();
            }
        }
        // -Dopen takes an order id, which is only used when the main screen was reached.
        String orderId = System.getProperty("open");
        if (orderId != null && screen instanceof HHMainAct) {
            // Robolectric's media player needs info for each source it is given, so every source
            // gets an empty MediaInfo.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
            // Tab 2 once the main screen's answers are in (the unread flag redraws the tabs), then a tap on the consultation's row.
            awaitAnswers();
            ((QMUITabSegment2) screen.findViewById(R.id.hh_tab)).selectTab(2);
            Activity main = screen;
            // The list may not exist right after the tab is selected, so the code waits for the
            // view and then for its rows.
            await(() -> main.findViewById(R.id.cons_list) != null);
            RecyclerView list = main.findViewById(R.id.cons_list);
            await(() -> list.getAdapter().getItemCount() > 0);
            List<HHConsListSectionModel> rows = ((HHConsulationListAdapter) list.getAdapter()).getData();
            for (int i = 0; i < rows.size(); i++) {
                // Header rows carry no order, so only non-header rows with a matching orderid are
                // opened.
                if (!rows.get(i).isHeader() && orderId.equals(rows.get(i).t.orderid)) {
                    // Scrolling lays out the row, so a view holder exists to click.
                    list.scrollToPosition(i);
                    int position = i;
                    await(() -> list.findViewHolderForAdapterPosition(position) != null);
                    list.findViewHolderForAdapterPosition(position).itemView.performClick();
                    screen = next();
                }
            }
        }
        long settle = System.currentTimeMillis() + 1500;
        // Keeps running the main looper for 1.5 s so that late answers are drawn before the
        // picture is taken.
        await(() -> System.currentTimeMillis() > settle);

        View root = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which the w360dp-h640dp-xhdpi
        // qualifiers set.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + screen.getClass().getSimpleName() + " (" + png.getAbsolutePath() + ")");
        print(root);
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("[提示] " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Builds the activity the last one started. */
    private static Activity next() throws ClassNotFoundException {
        // Robolectric records started activities instead of launching them, and the next one
        // recorded is built with its own intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        // A hidden view is skipped together with all its children.
        if (!view.isShown()) {
            return;
        }
        // The tabs print on one line: '*' marks the selected tab, and a marker follows each tab
        // that shows a red point.
        if (view instanceof QMUITabSegment2) {
            QMUITabSegment2 tabs = (QMUITabSegment2) view;
            StringBuilder line = new StringBuilder("[tabs]");
            for (int i = 0; i < tabs.getTabCount(); i++) {
                line.append(i == tabs.getSelectedIndex() ? "  *" : "  ").append(tabs.getTab(i).getText())
                        .append(tabs.isRedPointShowing(i) ? "(红点)" : "");
            }
            System.out.println(line);
        } else if (view instanceof EditText) {
            EditText edit = (EditText) view;
            // EditText must be tested before TextView because it is also a TextView. An empty
            // field prints its hint, and a password field prints stars.
            boolean password = edit.getTransformationMethod() instanceof PasswordTransformationMethod;
            System.out.println("[输入] " + (edit.length() == 0 ? edit.getHint() : password ? "******" : edit.getText()));
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
