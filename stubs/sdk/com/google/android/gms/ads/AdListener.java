// Stand-in for AdMob's ad listener: empty hooks; the stand-in InterstitialAd only ever reports a
// failed load.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
