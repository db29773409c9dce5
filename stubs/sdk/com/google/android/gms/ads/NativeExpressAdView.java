// Stand-in for AdMob's NativeExpressAdView: an empty view (inflatable from XML) that never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class NativeExpressAdView extends View {
    public NativeExpressAdView(Context context) {
        super(context);
    }

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeExpressAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads no ad, unlike AdMob's view.
     */
    public void loadAd(AdRequest request) {
        Log.i(MobileAds.TAG, "native express ad: nothing loaded");
    }
}
