/*
 * Shows the upgrade dialogs in a plain Activity and reads their views by resource name through
 * ResourceUtil. CustomDialog must show its title and message and hide the unset second message,
 * the negative button and the divider. Its positive button must pass BUTTON_POSITIVE to the
 * listener and dismiss the dialog. LtPrgHorizontalDlg must show a percent and a count for its
 * progress.
 */
package com.elbebex.sdk.upgrade.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbebex.sdk.upgrade.ResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpgradeDialogsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private View view(CustomDialog dialog, String name) {
        // Looks views up by their resource name through ResourceUtil, so a renamed layout id
        // breaks the lookup.
        return dialog.findViewById(ResourceUtil.getViewId(name, activity));
    }

    @Test
    public void customDialogShowsItsTextsAndHidesAMissingButtonWithTheDivider() {
        int[] clicked = {0};
        CustomDialog dialog = new CustomDialog.Builder(activity)
                .setTitle("New version")
                .setMessage("2.0 is out")
                .setPositiveButton("Install", (DialogInterface d, int which) -> clicked[0] = which)
                .create();
        dialog.show();

        assertEquals("New version", ((TextView) view(dialog, "wk_upgrade_title")).getText().toString());
        assertEquals("2.0 is out", ((TextView) view(dialog, "wk_upgrade_message")).getText().toString());
        assertEquals(View.GONE, view(dialog, "wk_upgrade_message2").getVisibility());
        assertEquals(View.GONE, view(dialog, "wk_upgrade_negativeButton").getVisibility());
        // With no negative button set, the divider view is hidden as well.
        assertEquals(View.GONE, view(dialog, "wk_upgrade_devider_line").getVisibility());
        TextView install = (TextView) view(dialog, "wk_upgrade_positiveButton");
        assertEquals("Install", install.getText().toString());

        install.performClick();
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked[0]);
        // The click both calls the listener with BUTTON_POSITIVE and dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void progressDialogShowsPercentAndCount() {
        LtPrgHorizontalDlg dialog = new LtPrgHorizontalDlg(activity);
        dialog.setMax(200);
        dialog.show();
        // Progress is set after show: 37 of 200 is 18.5 percent, and it must read 19%, not the 18%
        // that truncation would give.
        dialog.setProgress(37);

        // The indices follow a fixed layout. The first child of the message container holds a
        // group at index 0 whose second child is one percent label. At index 2 it holds a group
        // with a second percent label and the count.
        ViewGroup progress = (ViewGroup) dialog.getMessageContainer().getChildAt(0);
        ViewGroup counts = (ViewGroup) progress.getChildAt(2);
        assertEquals("19%", ((TextView) ((ViewGroup) progress.getChildAt(0)).getChildAt(1)).getText().toString());
        assertEquals("19%", ((TextView) counts.getChildAt(0)).getText().toString());
        assertEquals("37/200", ((TextView) counts.getChildAt(1)).getText().toString());
        assertTrue(dialog.isShowing());
    }
}
