/*
 * Starts MainActivity under Robolectric and checks two things: its root view is a
 * ConstraintLayout, and its first TTT log line is the broadcast address, a space, then the host
 * address.
 */
package com.lannetec.api_test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lannetec.ted_api.Interent.IPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void mainScreenLogsBroadcastAndHostAddress() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof ConstraintLayout);
        // The expected text comes from IPUtils itself rather than fixed addresses, because both
        // values depend on the machine running the test.
        assertEquals(IPUtils.get_bordcaset_ip() + " " + IPUtils.getHostIp(),
                ShadowLog.getLogsForTag("TTT").get(0).msg);
    }
}
