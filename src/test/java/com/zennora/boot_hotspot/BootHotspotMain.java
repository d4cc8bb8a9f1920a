/*
 * Runs MainActivity through create, start and resume under Robolectric, then prints one line for
 * each view of its main layout with the id name, class and text, plus on or off for switches.
 */
package com.zennora.boot_hotspot;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts boot_hotspot as the Android host would and prints its main screen (README); not a test. */
@RunWith(RobolectricTestRunner.class)
public class BootHotspotMain {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Any view of the window leads to the root, and child 0 of the content frame is the
        // activity's own layout.
        ViewGroup root = activity.findViewById(R.id.sdk_version).getRootView().findViewById(android.R.id.content);
        print((ViewGroup) root.getChildAt(0));
    }

    private static void print(ViewGroup group) {
        // Only direct children are printed, and each one must have an id with a resource name and
        // be a TextView, which a CompoundButton is.
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            String line = view.getResources().getResourceEntryName(view.getId()) + " ("
                    + view.getClass().getSimpleName() + "): " + ((TextView) view).getText();
            if (view instanceof CompoundButton) {
                line += ((CompoundButton) view).isChecked() ? " [on]" : " [off]";
            }
            System.out.println(line);
        }
    }
}
