/*
 * Holds one static gate, reset on activity creation and set by a reward.
 */
package com.zennora.boot_hotspot;

public class Setting {
    public static boolean can_trun = false;

}
