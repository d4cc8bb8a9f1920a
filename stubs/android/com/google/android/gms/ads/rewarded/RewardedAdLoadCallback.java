// Stand-in for the Google Mobile Ads SDK (not served by the registry; an ad service is not rebuilt):
// only what the project calls. There is no ad network here.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd rewardedAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
