/*
 * Checks the typed phone and password and hands them to HHAccount. On success it marks the main
 * task launching, as the launcher does, and opens the main screen. The history list only fills the
 * two fields.
 */
package pacs.app.galmenix.com.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.galmenix.com.hhsdk.account.HHAccount;
import app.galmenix.com.hhsdk.account.HHLoginAccount;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.application.HHAppUtils;
import pacs.app.galmenix.com.main.HHMainAct;
import pacs.app.galmenix.com.uikit.HHActivity;

/**
 * Login with phone and password; the accounts signed in before are listed to pick one.
 */
public class HHLoginAct extends HHActivity {
    private EditText mPhone;
    private EditText mPassword;
    private View mLoginBtn;
    private final BaseQuickAdapter<HHLoginAccount, BaseViewHolder> mHistoryAdapter =
            new BaseQuickAdapter<HHLoginAccount, BaseViewHolder>(R.layout.list_login_history_item) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, HHLoginAccount account) {
                    holder.setText(R.id.login_history_account, account.showAccount());
                }
            };

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        mPhone = findViewById(R.id.login_phone);
        mPassword = findViewById(R.id.login_password);
        mLoginBtn = findViewById(R.id.login_btn);
        mLoginBtn.setOnClickListener(v -> login());
        RecyclerView history = findViewById(R.id.login_history);
        history.setLayoutManager(new LinearLayoutManager(this));
        history.setAdapter(mHistoryAdapter);
        // Fills both fields from the stored account; nothing is sent until the login button is
        // pressed.
        mHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            HHLoginAccount account = mHistoryAdapter.getItem(position);
            mPhone.setText(account.getPhoneNumber());
            mPassword.setText(account.getPassword());
        });
    }

    @Override
    protected void initData() {
        super.initData();
        List<HHLoginAccount> accounts = HHAccount.getInstance(this).getLoginAccounts();
        mHistoryAdapter.setList(accounts);
        // The title is hidden when the history is empty, so no heading stands over an empty list.
        findViewById(R.id.login_history_title).setVisibility(accounts.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void login() {
        // Only the phone is trimmed; the password keeps any spaces as typed.
        String phone = mPhone.getText().toString().trim();
        String password = mPassword.getText().toString();
        // The phone is checked first, so when both are empty only the phone's error shows.
        if (TextUtils.isEmpty(phone)) {
            errorTips(getString(R.string.hh_login_phone_empty));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            errorTips(getString(R.string.hh_login_password_empty));
            return;
        }
        // The button is disabled while the request runs, so repeated taps start no further logins;
        // both outcomes enable it again.
        mLoginBtn.setEnabled(false);
        HHAccount.getInstance(this).login(phone, password, (success, message) -> {
            mLoginBtn.setEnabled(true);
            if (success) {
                HHAppUtils.setMainTaskLaunching(true);
                startActivity(new Intent(this, HHMainAct.class));
                // Finishing keeps the login screen off the back stack under the main screen.
                finish();
            } else {
                // Shows the message the login callback gives.
                errorTips(message);
            }
        });
    }
}
