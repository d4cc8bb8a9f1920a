/*
 * Builds a Yese_NO_dialog on a set-up activity and checks the title, message and button texts the
 * shown AlertDialog carries. It then presses each button and dismisses the dialog, recording every
 * Action_event call in order.
 */
package com.lannetec.ted_api.Dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Yese_NO_dialogTest {

    @Test
    public void buttonsAndDismissReachTheirEvents() {
        final List<String> events = new ArrayList<>();
        Yese_NO_dialog dialog = new Yese_NO_dialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.action_event = new Yese_NO_dialog.Action_event() {
            public void cancel_event() { events.add("cancel"); }
            public void ok_event() { events.add("ok"); }
            public void dismiss_event() { events.add("dismiss"); }
        };
        dialog.set_title("Title");
        dialog.set_message("Sure?");
        dialog.set_ok_btn("Yes");
        dialog.set_cancel_btn("No");
        dialog.create();

        dialog.show();
        // Later shows are driven through this same reference, so the test relies on show reusing
        // one AlertDialog rather than building a new one each time.
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Title", shadowOf(shown).getTitle());
        assertEquals("Sure?", shadowOf(shown).getMessage());
        assertEquals("Yes", shown.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        assertEquals("No", shown.getButton(DialogInterface.BUTTON_NEGATIVE).getText());

        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper delivers the dismiss that follows a click before the next step
        // runs; each button press is expected to log its own event followed by dismiss.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.show();
        shown.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.show();
        // Dismissing without pressing a button logs only dismiss, which gives the full expected
        // sequence ok, dismiss, cancel, dismiss, dismiss.
        shown.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ok", "dismiss", "cancel", "dismiss", "dismiss"), events);
    }
}
