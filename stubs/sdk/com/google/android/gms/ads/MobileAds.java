// Stand-in for AdMob's MobileAds (Google Mobile Ads SDK): no ads are served here, so no ad ever
// loads; the rewarded video ad it hands out always fails to load with a no-fill code.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MobileAds {
    static final String TAG = "Ads(stand-in)";

    public static void initialize(Context context, String appId) {
        Log.i(TAG, "initialize: no ads are served here");
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new NoRewardedVideoAd();
    }

    private static class NoRewardedVideoAd implements RewardedVideoAd {
        private RewardedVideoAdListener listener;

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void loadAd(String adUnitId, AdRequest request) {
            // Always fails with no fill, whereas AdMob fetches a rewarded video from its servers.
            Log.i(TAG, "rewarded video " + adUnitId + ": nothing to load");
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            });
        }

        @Override
        public boolean isLoaded() {
            return false;
        }

        @Override
        public void show() {
        }
    }
}
