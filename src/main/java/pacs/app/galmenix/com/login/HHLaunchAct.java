/*
 * Routes the app's start without a layout of its own; finishing at once keeps it off the back
 * stack. Only the signed-in path marks the main task launching and passes need_auto_update as
 * true.
 */
package pacs.app.galmenix.com.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.galmenix.com.hhsdk.account.HHAccount;

import pacs.app.galmenix.com.application.HHAppUtils;
import pacs.app.galmenix.com.main.HHMainAct;

/**
 * The launcher: the main screen when a doctor is signed in (renewing the session), else login.
 */
public class HHLaunchAct extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        if (HHAccount.getInstance(this).isLogin()) {
            HHAppUtils.setMainTaskLaunching(true);
            intent = new Intent(this, HHMainAct.class).putExtra("need_auto_update", true);
        } else {
            intent = new Intent(this, HHLoginAct.class);
        }
        startActivity(intent);
        finish();
    }
}
