// Stand-in for AdMob's banner AdView: an empty view (inflatable from XML) that never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads no banner, unlike AdMob's AdView.
     */
    public void loadAd(AdRequest request) {
        Log.i(MobileAds.TAG, "banner: nothing loaded");
    }
}
