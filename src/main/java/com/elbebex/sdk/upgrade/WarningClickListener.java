/*
 * Passes a click on any button, whichever it is, to WarningAct.handleDialogResult with code 1, the
 * same code WarningCancelListener sends.
 */
package com.elbebex.sdk.upgrade;

import android.content.DialogInterface;

import com.elbebex.sdk.upgrade.ui.WarningAct;

public final class WarningClickListener implements DialogInterface.OnClickListener {
    final WarningAct activity;

	public WarningClickListener(WarningAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		WarningAct.handleDialogResult(this.activity, 1);
	}
}
