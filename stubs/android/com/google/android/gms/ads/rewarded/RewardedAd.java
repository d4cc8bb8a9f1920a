// Stand-in for the Google Mobile Ads SDK (not served by the registry; an ad service is not rebuilt):
// only what the project calls. There is no ad network here.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {

    /** Set only by a test's own call: the reward unlocks a feature, like a purchase. */
    private static boolean fill_next_load = false;

    private FullScreenContentCallback fullScreenContentCallback;

    private RewardedAd() {
    }

    /** For tests alone: the next load is filled with an ad. */
    public static void fillNextLoad() {
        fill_next_load = true;
    }

    /** Fails, unless a test called fillNextLoad before. */
    public static void load(Activity activity, String adUnitId, AdRequest adRequest,
            RewardedAdLoadCallback loadCallback) {
        // Callbacks run before load returns, unlike the SDK, whose load calls back later.
        if (!fill_next_load) {
            loadCallback.onAdFailedToLoad(new LoadAdError());
            return;
        }
        fill_next_load = false;
        loadCallback.onAdLoaded(new RewardedAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /** Shows the ad, grants its reward, then closes it. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
        }
        listener.onUserEarnedReward(new RewardItem() {
        });
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }
}
