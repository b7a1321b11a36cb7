/*
 * Looks up the OK label by resource name; the OK click and a cancel each go to a listener built
 * with this activity.
 */
package com.elbebex.sdk.upgrade.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.elbebex.sdk.upgrade.ResourceUtil;
import com.elbebex.sdk.upgrade.WarningCancelListener;
import com.elbebex.sdk.upgrade.WarningClickListener;

/**
 * Shows the intent's "message" extra in a dialog and answers with the dialog's result.
 */
public class WarningAct extends Activity {
    public static final String EXTRA_MESSAGE = "message";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setMessage(getIntent().getStringExtra(EXTRA_MESSAGE))
                .setPositiveButton(ResourceUtil.getStringId("wk_upgrade_dialog_ok", this), new WarningClickListener(this))
                .setOnCancelListener(new WarningCancelListener(this))
                .show();
    }

    /**
     * Sets the result code the starting activity will receive, then finishes; the result has to be
     * set before finish for it to be delivered.
     */
    public static void handleDialogResult(WarningAct activity, int result) {
        activity.setResult(result);
        activity.finish();
    }
}
