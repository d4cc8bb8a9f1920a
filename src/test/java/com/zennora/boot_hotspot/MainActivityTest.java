/*
 * Drives MainActivity under Robolectric to check the main screen, the write-settings request, the
 * boot hotspot switch, the on and off buttons and the boot broadcast. The switch saves BOOT_AP as
 * true only after a rewarded ad pays out, and RewardedAd pays out only when a test has called
 * fillNextLoad first. The main looper is paused, so the tests call idle to run posted work.
 */
package com.zennora.boot_hotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.lannetec.ted_api.Interent.Interent_tool;
import com.lannetec.ted_api.preference.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the BOOT_AP flag as the activity saved it, and gives false when nothing was written.
     */
    private static boolean boot_ap() {
        Preferences.init(RuntimeEnvironment.getApplication());
        return Preferences.read_boolean("BOOT_AP", false);
    }

    /**
     * Advances the paused main looper's clock by ms and runs the tasks that fall due by then, so
     * idle(0) runs only what is already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void mainScreenShowsStateAndAsksToWriteSettings() {
        Preferences.init(RuntimeEnvironment.getApplication());
        Preferences.write_boolean("BOOT_AP", true);
        // Sets write settings to ignored for this app, so at start the activity finds it not
        // granted and opens the system screen to grant it.
        ShadowAppOpsManager app_ops = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class));
        app_ops.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), "com.zennora.boot_hotspot", AppOpsManager.MODE_IGNORED);
        MainActivity activity = start();

        assertEquals("SDK Version:1.1.0", text(activity, R.id.sdk_version));
        assertEquals("AP State:false", text(activity, R.id.AP_info));
        assertTrue(((SwitchCompat) activity.findViewById(R.id.ap_switch)).isChecked());

        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, request.intent.getAction());
        assertEquals("package:com.zennora.boot_hotspot", request.intent.getDataString());
        // Both results are RESULT_CANCELED, so the toast follows the app-op mode at the time of
        // the result, not the result code: ignored gives false, and allowed then gives true.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Write Settigng:false", ShadowToast.getTextOfLatestToast());
        app_ops.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), "com.zennora.boot_hotspot", AppOpsManager.MODE_ALLOWED);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Write Settigng:true", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchingOnWithoutRewardAsksForAnAd() {
        MainActivity activity = start();
        SwitchCompat ap_switch = activity.findViewById(R.id.ap_switch);

        // Turning the switch on with no reward is undone at once, and a non-cancelable dialog asks
        // the user to watch an ad.
        ap_switch.setChecked(true);
        assertFalse(ap_switch.isChecked());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Watching AD and enabling this action.", shadowOf(dialog).getMessage());
        assertFalse(shadowOf(dialog).isCancelable());

        // Without fillNextLoad the ad load fails, so accepting shows NO AD, leaves the switch off
        // and saves nothing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("NO AD", ShadowToast.getTextOfLatestToast());
        assertFalse(ap_switch.isChecked());
        assertFalse(boot_ap());

        // Declining the dialog also leaves the switch off and BOOT_AP unsaved.
        ap_switch.setChecked(true);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(ap_switch.isChecked());
        assertFalse(boot_ap());
    }

    @Test
    public void rewardTurnsTheSwitchOnAndSwitchingOffSaves() {
        // Makes the next ad load succeed once. Showing that ad grants the reward straight away, so
        // accepting turns the switch on and saves BOOT_AP.
        RewardedAd.fillNextLoad();
        MainActivity activity = start();
        SwitchCompat ap_switch = activity.findViewById(R.id.ap_switch);

        ap_switch.setChecked(true);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(ap_switch.isChecked());
        assertTrue(boot_ap());

        // Turning the switch off needs no ad and saves false at once, without running the looper.
        ap_switch.setChecked(false);
        assertFalse(boot_ap());
    }

    @Test
    public void buttonsTurnTheHotspotOnAndOff() {
        MainActivity activity = start();
        Button on = activity.findViewById(R.id.trun_button);
        Button off = activity.findViewById(R.id.off_button);

        // The label changes 500 ms after a click: it still reads false at 499 ms and reads true
        // once the last millisecond passes.
        on.performClick();
        idle(499);
        assertEquals("AP State:false", text(activity, R.id.AP_info));
        idle(1);
        assertEquals("AP State:true", text(activity, R.id.AP_info));

        off.performClick();
        idle(500);
        assertEquals("AP State:false", text(activity, R.id.AP_info));
    }

    @Test
    public void bootStartsTheHotspotOnlyWhenAsked() {
        // Built only to read is_AP_open, which shows the hotspot state that the boot broadcast
        // changes.
        Interent_tool hotspot = new Interent_tool(RuntimeEnvironment.getApplication());
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        Preferences.init(RuntimeEnvironment.getApplication());

        // With BOOT_AP never written the flag is false, so the boot broadcast leaves the hotspot
        // off.
        RuntimeEnvironment.getApplication().sendBroadcast(boot);
        idle(0);
        assertFalse(hotspot.is_AP_open());

        // Once BOOT_AP is true, the same broadcast turns the hotspot on.
        Preferences.write_boolean("BOOT_AP", true);
        RuntimeEnvironment.getApplication().sendBroadcast(boot);
        idle(0);
        assertTrue(hotspot.is_AP_open());
    }

    @Test
    public void backClosesTheScreen() {
        MainActivity activity = start();
        // Pressing back on the main screen finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
