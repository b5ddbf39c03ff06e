/*
 * Main screen with four bottom tabs over a ViewPager2. initView builds the adapter, links the tab
 * segment to the pager and adds the tabs. initData registers for EventBus, creates HHMainHelp for
 * unread tracking, optionally auto-logs in, and watches for 401 responses. The unread flag is
 * refreshed on every resume and on each HHMainEvent, and is shown as a badge on tab 2. mainHelp is
 * created in initData and read by onResume and the event handler, so initData must run before
 * either of them.
 */
package pacs.app.galmenix.com.main;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.galmenix.com.hhsdk.account.HHAccount;
import app.galmenix.com.hhsdk.net.HHNetApplicationConfig;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;
import com.qmuiteam.qmui.widget.tab.QMUITabView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.application.HHAppUtils;
import pacs.app.galmenix.com.application.HHPacsConfig;
import pacs.app.galmenix.com.avchat.trtc.tim.Tim;
import pacs.app.galmenix.com.uikit.HHActivity;
import pacs.app.galmenix.com.utils.ViewPager2Utils;

public class HHMainAct extends HHActivity implements QMUIBasicTabSegment.OnTabClickListener {

    /**
     * These two fields are filled by HHMainAct_ViewBinding.
     */
    @BindView(R.id.hh_viewpager)
    ViewPager2 mViewPager;
    @BindView(R.id.hh_tab)
    QMUITabSegment2 mTab;

    HHMainAdapter mAdapter;
    HHMainHelp mainHelp;

    /**
     * Time of the last back press that showed the exit tip; it stays 0 until the first press.
     */
    private long clickBackTime = 0;

    @Override
    protected void initView() {
        mAdapter = new HHMainAdapter(this, this);
        mTab.setupWithViewPager(mViewPager);
        mViewPager.setAdapter(mAdapter);
        mTab.setOnTabClickListener(this);
        disableSwipe();
        HHAppUtils.setMainTaskLaunching(false);
        initTab();
        ViewPager2Utils.Companion.reduceDragSensitivity(mViewPager, 4);
    }

    private void initTab() {
        // Tab indexes match adapter positions, so index 2 is the consultation page that the badge
        // and onNewIntent target.
        mTab.addTab(createTab(0));
        mTab.addTab(createTab(1));
        mTab.addTab(createTab(2));
        mTab.addTab(createTab(3));
    }


    /**
     * The badge is drawn on tab 2 only.
     */
    private void showRedTip(boolean unRead) {
        if (unRead) {
            mTab.showSignCountView(this, 2, -1);
        } else {
            mTab.clearSignCountView(2);
        }
    }

    /**
     * Titles and both icon states come from the adapter's config. Two colors are set for the
     * normal and selected states, text is 11dp in both states, and the gap between icon and text
     * is 4dp.
     */
    private QMUITab createTab(int index) {
        return mTab.tabBuilder()
                .setText(mAdapter.getPageTitle(index))
                .setColor(ContextCompat.getColor(this, R.color.cons_list_patient_color),
                        ContextCompat.getColor(this, R.color.colorAccent))
                .setNormalDrawable(mAdapter.getNormalDrawable(index, this))
                .setSelectedDrawable(mAdapter.getSelectedDrawable(index, this))
                .setTextSize(QMUIDisplayHelper.dp2px(this, 11), QMUIDisplayHelper.dp2px(this, 11))
                .setIconTextGap(QMUIDisplayHelper.dp2px(this, 4))
                .build(this);
    }

    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        initHelp();
        // Auto-login runs only when the launching intent sets need_auto_update to true.
        if (getIntent().getBooleanExtra("need_auto_update", false)) {
            HHAccount.getInstance(this).autoLogin();
        }
        // Any network response with code 401 sends the user back to login through
        // HHAppUtils.reLogin.
        HHNetApplicationConfig.addObserver((code, error) -> {
            if (401 == code) {
                forward2Login();
            }
        });
        // This runs after initHelp because it asks mainHelp about the doctor type.
        forConsultationList();
    }

    private void initHelp() {
        mainHelp = new HHMainHelp(this);
        mainHelp.initData();
        // The adapter check skips badge updates arriving before initView has built the tabs.
        mainHelp.registerUnRead(unRead -> {
            if (mAdapter != null) {
                showRedTip(unRead);
                // Layout and redraw are requested so the badge change shows at once.
                mTab.requestLayout();
                mTab.invalidate();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mainHelp.getUnReadFlag();
        Tim.Companion.checkLoginState(this);
    }

    private void forConsultationList() {
        // Doctors that are not normal doctors start on the consultation tab instead of tab 0.
        if (!mainHelp.normalDoctor()) {
            mTab.selectTab(2);
        }
    }

    private void forward2Login() {
        HHAppUtils.reLogin(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Other keys return false. The first back press returns true so the press is consumed, and
        // the second press calls doExit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            result = quit();
        }
        return result;
    }

    private boolean quit() {
        // Example: a first press at t shows the tip. A second press at t+1500 ms exits. A press at
        // t+2500 ms instead shows the tip again and restarts the window.
        if (clickBackTime == 0 || System.currentTimeMillis() - clickBackTime > 2000) {
            clickBackTime = System.currentTimeMillis();
            Toast.makeText(this, R.string.hh_exit_app, Toast.LENGTH_SHORT).show();
            return true;
        } else {
            doExit();
            return false;
        }
    }

    private void doExit() {
        HHAppUtils.exitApp(this);
    }

    @Override
    public void finish() {
        // HHPacsConfig.exit runs from both finish and onDestroy.
        HHPacsConfig.exit();
        super.finish();
    }

    @Override
    public void onDestroy() {
        HHPacsConfig.exit();
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent switches to the consultation tab unless it is already showing. The
        // switch is posted with a 10 ms delay.
        if (mViewPager != null && mViewPager.getCurrentItem() != 2) {
            mViewPager.postDelayed(() -> {
                mTab.selectTab(2);
            }, 10);
        }
        HHAppUtils.setMainTaskLaunching(false);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(HHMainEvent event) {
        // The event's content is not read; any non-null event triggers an unread refresh.
        if (event != null) {
            mainHelp.getUnReadFlag();
        }
    }


    @Override
    protected int bindContentLayout() {
        return R.layout.activity_hhmain;
    }

    @Override
    public boolean onTabClick(QMUITabView qmuiTabView, int index) {
        // Returning false leaves tab clicks to the segment's default handling.
        return false;
    }
}
