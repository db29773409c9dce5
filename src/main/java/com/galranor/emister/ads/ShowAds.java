/*
 * Wraps two ad formats from the Google Mobile Ads library: an interstitial that reloads itself
 * after each close, and a rewarded video for which this object is the event listener.
 * loadInterstitial must run before showInterstitial, because it creates mInterstitialAd. It also
 * stores the context that the rewarded-video close handler reads later. When a rewarded video
 * closes and that stored context is an activity whose simple class name is
 * EndOfTournamentActivity, the handler opens TournamentPendingActivity with gameType "rate" and
 * finishes that activity.
 */
package com.galranor.emister.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.galranor.emister.TournamentPendingActivity;

public class ShowAds implements RewardedVideoAdListener{

    String videoAdsID = "";
    Context context = null;
    public InterstitialAd mInterstitialAd;
    public void loadInterstitial(Context context,String ID){
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(ID);
        this.context = context;
        // Requesting a new ad on every close keeps an interstitial loading for the next
        // showInterstitial call.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
    public void showInterstitial(){
        mInterstitialAd.show();
    }

    /**
     * The listener is registered before the load starts, so the load, failure and close callbacks
     * below reach this object.
     */
    public void rewardedVideo(RewardedVideoAd mRewardedVideoAd ,String ID){
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd(mRewardedVideoAd,ID);
        videoAdsID = ID;

    }

    public void loadRewardedVideoAd(RewardedVideoAd mRewardedVideoAd,String ID) {
        mRewardedVideoAd.loadAd(ID ,new AdRequest.Builder().build());
    }
    @Override
    public void onRewardedVideoAdLoaded() {
        Log.d("Adshow", "onRewardedVideoAdLoaded");
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.d("Adshow", "video closed");
        if(context != null) {
            // The stored context must be an Activity or this cast fails. Only loadInterstitial
            // sets it, so if that was never called, closing a video does nothing here.
            Activity activity = (Activity) context;
            String classActName = activity.getClass().getSimpleName();
            if (classActName.equals("EndOfTournamentActivity")) {
                context.startActivity(new Intent(context, TournamentPendingActivity.class)
                        .putExtra("gameType", "rate"));
                activity.finish();
            }
        }

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Log.d("Adshow", "onRewardedVideoAdFailedToLoad"+rewardItem);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
       Log.d("Adshow", "onRewardedVideoAdFailedToLoad"+String.valueOf(i));
    }
}
