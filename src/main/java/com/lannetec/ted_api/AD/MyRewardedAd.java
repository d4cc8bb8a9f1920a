/*
 * Wraps one rewarded ad. load() requests an ad, using the fixed test id when the static is_test
 * flag is true and the id from set_ad otherwise. It keeps the loaded ad and attaches one shared
 * full-screen callback. show() displays the ad only if one is held, and the optional ad_event
 * listener receives each lifecycle event after a null check. The held ad is cleared on load
 * failure, on dismissal or on show failure, so is_load turns false and load must run again before
 * the next show.
 */
package com.lannetec.ted_api.AD;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * 激励广告API
 */
public class MyRewardedAd {
    /**是否开启测试广告事件*/
    public static boolean is_test;

    /**
     * The full-screen callback is built once here and reused for every ad that load later stores.
     */
    public MyRewardedAd(Activity activity){
        this.activity=activity;
        fullScreenContentCallback =new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                if (ad_event!=null)
                    ad_event.click_ad();
            }
            @Override
            public void onAdDismissedFullScreenContent() {
                // Clearing the ad after dismissal stops it from being shown twice; a fresh load is
                // needed.
                mRewardedAd = null;
                if (ad_event!=null)
                    ad_event.ad_dimiss();
            }
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                mRewardedAd=null;
                if (ad_event!=null)
                    ad_event.ad_show_fail();
            }
            @Override
            public void onAdImpression() {
            }
            @Override
            public void onAdShowedFullScreenContent() {
                if (ad_event!=null)
                    ad_event.ad_show_full_screen();
            }
        };
    }

    //广告事件回调
    public Ad_event ad_event=null;
    /**
     * Listener for ad events; any method may be called only after load or show has been called.
     */
    public interface Ad_event{
        /**广告正式加载完成*/
        void ad_load();
        /**广告点击*/
        void click_ad();
        /**广告显示全屏*/
        void ad_show_full_screen();
        /**广告显示失败*/
        void ad_show_fail();
        /**广告关闭*/
        void ad_dimiss();
        /**广告获得奖励*/
        void get_reward(RewardItem rewardItem);
    }

    /**
     * Null until a load succeeds; non-null means show will display it.
     */
    private RewardedAd mRewardedAd;
    /**广告id*/
    private String real_ad="";
    /**设置普通广告id*/
    public void set_ad(String id){
        real_ad=id;
    }
    private FullScreenContentCallback fullScreenContentCallback =null;

    private Activity activity;

    /**加载广告*/
    public void load(){
        String id="";
        // is_test is static, so setting it switches every instance to the test id.
        if(is_test){
            //测试广告id
            id="ca-app-pub-3940256099942544/5224354917";
        }else
            id=real_ad;

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading runs asynchronously, so is_load still returns false right after this call until
        // onAdLoaded runs.
        RewardedAd.load(activity, id,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A load failure is not passed to ad_event; callers only see it through
                        // is_load staying false.
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        // The callback is attached before the ad can be shown, so dismissal and
                        // show failure both clear the stored ad.
                        mRewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
                        if (ad_event!=null)
                            ad_event.ad_load();
                    }
                });
    }

    /**显示广告*/
    public void show(){
        // When no ad is loaded, show returns without doing anything or notifying the listener.
        if (mRewardedAd!= null){
            mRewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    if (ad_event!=null)
                        ad_event.get_reward(rewardItem);
                }
            });
        }
    }

    /**广告是否已经加载*/
    public boolean is_load(){
        return mRewardedAd!=null;
    }
}
