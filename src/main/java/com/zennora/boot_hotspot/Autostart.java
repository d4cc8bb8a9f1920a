/*
 * Broadcast receiver that starts tethering when the stored BOOT_AP flag is true and the access
 * point is not already open. When the flag is false or unset, it does nothing.
 */
package com.zennora.boot_hotspot;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lannetec.ted_api.Interent.Interent_tool;
import com.lannetec.ted_api.preference.Preferences;

public class Autostart extends BroadcastReceiver {


    private Interent_tool interent_tool;

    @SuppressLint("UnsafeProtectedBroadcastReceiver")

    @Override
    public void onReceive(Context context, Intent intent) {
        // The receiver can run without the activity ever being created, so the static preferences
        // are initialised here before the read.
        Preferences.init(context);

        boolean boot_ap = Preferences.read_boolean("BOOT_AP", false);

        if (boot_ap == true) {
            interent_tool = new Interent_tool(context);
            if (!interent_tool.is_AP_open()) {
                interent_tool.startTethering();
            }
        }


    }


}
