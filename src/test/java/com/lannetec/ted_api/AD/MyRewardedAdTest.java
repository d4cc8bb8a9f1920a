/*
 * Drives MyRewardedAd against a RewardedAd whose next load succeeds only when asked to, recording
 * each Ad_event callback by name so the test can check which callbacks fire and in what order.
 */
package com.lannetec.ted_api.AD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyRewardedAdTest {

    @Test
    public void eventsComeInOrderAndOnlyForALoadedAd() {
        final List<String> events = new ArrayList<>();
        MyRewardedAd ad = new MyRewardedAd(Robolectric.buildActivity(Activity.class).get());
        ad.ad_event = new MyRewardedAd.Ad_event() {
            public void ad_load() { events.add("ad_load"); }
            public void click_ad() { events.add("click_ad"); }
            public void ad_show_full_screen() { events.add("ad_show_full_screen"); }
            public void ad_show_fail() { events.add("ad_show_fail"); }
            public void ad_dimiss() { events.add("ad_dimiss"); }
            public void get_reward(RewardItem rewardItem) { events.add("get_reward"); }
        };

        // With no fill set, load leaves the ad unloaded, and show on an unloaded ad must fire no
        // callback at all.
        ad.load();
        assertFalse(ad.is_load());
        ad.show();
        assertTrue(events.isEmpty());

        // fillNextLoad makes only the next load succeed, so this load reports ad_load and the show
        // runs full-screen, reward, then dismiss in that order. After it the ad counts as unloaded
        // again, so another show would need a fresh load.
        RewardedAd.fillNextLoad();
        ad.load();
        assertTrue(ad.is_load());
        ad.show();
        assertEquals(List.of("ad_load", "ad_show_full_screen", "get_reward", "ad_dimiss"), events);
        assertFalse(ad.is_load());
    }
}
