/*
 * Passes a cancelled dialog, such as one dismissed with Back, to WarningAct.handleDialogResult
 * with code 1 for the activity given at construction.
 */
package com.elbebex.sdk.upgrade;

import android.content.DialogInterface;

import com.elbebex.sdk.upgrade.ui.WarningAct;

public final class WarningCancelListener implements DialogInterface.OnCancelListener {
    final WarningAct activity;

	public WarningCancelListener(WarningAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		WarningAct.handleDialogResult(this.activity, 1);
	}
}
