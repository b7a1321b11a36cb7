/*
 * Starts WarningAct with a message extra and checks that its AlertDialog shows that message. Both
 * pressing the positive button and cancelling the dialog must set result code 1 and finish the
 * activity.
 */
package com.elbebex.sdk.upgrade.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WarningActTest {

    private WarningAct start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WarningAct.class)
                .putExtra(WarningAct.EXTRA_MESSAGE, "Storage is full");
        // setup runs the activity through create, start and resume, so its dialog is already
        // showing when this helper returns.
        return Robolectric.buildActivity(WarningAct.class, intent).setup().get();
    }

    @Test
    public void answersOneOnItsButtonAndOnCancel() {
        WarningAct clicked = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Storage is full", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The effect of the click is checked only after the main looper has run its pending work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(clicked).getResultCode());
        assertTrue(clicked.isFinishing());

        WarningAct cancelled = start();
        // Cancelling the dialog without a button must lead to the same result code and finish as
        // the positive button.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(cancelled).getResultCode());
        assertTrue(cancelled.isFinishing());
    }
}
