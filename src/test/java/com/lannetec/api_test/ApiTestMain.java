package com.lannetec.api_test;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts api_test as the Android host would and prints its main screen and TTT log (README); not a test. */
@RunWith(RobolectricTestRunner.class)
public class ApiTestMain {

    @Test
    public void start() {
        // setup() drives the activity through create, start and resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // This cast assumes the first child of the content view is a ViewGroup; anything else
        // throws ClassCastException.
        System.out.println("root: " + content.getChildAt(0).getClass().getSimpleName()
                + " with " + ((ViewGroup) content.getChildAt(0)).getChildCount() + " views");
        // Only log lines tagged TTT are printed.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TTT")) {
            System.out.println("TTT: " + item.msg);
        }
    }
}
