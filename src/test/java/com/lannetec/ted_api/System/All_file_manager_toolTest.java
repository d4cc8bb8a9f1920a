/*
 * Exercises All_file_manager_tool's static flow on a Robolectric activity. Calls made before init
 * throw, the request opens the all-files-access settings page for this package, and the callback
 * reports the permission as it stands when the activity result arrives.
 */
package com.lannetec.ted_api.System;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class All_file_manager_toolTest {

    /**
     * Sets the MANAGE_EXTERNAL_STORAGE app-op for this app's uid and package; the test checks that
     * have_permission follows this setting.
     */
    private static void storage_manager(Activity activity, int mode) {
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                activity.getApplicationInfo().uid, activity.getPackageName(), mode);
    }

    @Test
    public void requestOpensThisPackagesPageAndTheAnswerComesBack() {
        // Before init, both static calls are expected to throw a RuntimeException.
        assertThrows(RuntimeException.class, All_file_manager_tool::have_permission);
        assertThrows(RuntimeException.class, All_file_manager_tool::request_all_file_manager_permession);

        final List<Boolean> answers = new ArrayList<>();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).create();
        AppCompatActivity activity = controller.get();
        All_file_manager_tool.init(activity, new All_file_manager_tool.Action() {
            @Override
            public void all_file_manager_result(boolean _result) {
                answers.add(_result);
            }
        });
        controller.start().resume();
        ShadowEnvironment.addExternalDir("storage");
        storage_manager(activity, AppOpsManager.MODE_IGNORED);
        assertEquals(false, All_file_manager_tool.have_permission());

        All_file_manager_tool.request_all_file_manager_permession();
        // The request is started for a result on the activity and carries a package URI, so the
        // settings screen opens on this app's own page.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, request.intent.getAction());
        assertEquals("package:" + activity.getPackageName(), request.intent.getDataString());

        storage_manager(activity, AppOpsManager.MODE_ALLOWED);
        // The settings page reports cancelled, yet the answer is true: the callback reflects the
        // app-op, now allowed, rather than the result code.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(List.of(true), answers);
    }
}
