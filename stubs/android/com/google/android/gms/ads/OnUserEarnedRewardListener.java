// Stand-in for the Google Mobile Ads SDK (not served by the registry; an ad service is not rebuilt):
// only what the project calls. There is no ad network here.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
