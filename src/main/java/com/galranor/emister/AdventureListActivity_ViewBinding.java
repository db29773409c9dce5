/*
 * Fills AdventureListActivity's @BindView fields with views found by id, either in the activity's
 * decor view or in a given root view, and clears them again on unbind.
 * Utils.findRequiredViewAsType throws when a view is missing or has the wrong type, and it names
 * the affected field in its message. unbind can succeed only once, because it nulls target and a
 * second call throws.
 */
package com.galranor.emister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.NativeExpressAdView;

public class AdventureListActivity_ViewBinding implements Unbinder {
    private AdventureListActivity target;

    @UiThread
    public AdventureListActivity_ViewBinding(AdventureListActivity target) {
        // The one-argument form searches the whole window, so setContentView must run before
        // binding, as it does in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdventureListActivity_ViewBinding(AdventureListActivity target, View source) {
        this.target = target;

        target.mainLinear = Utils.findRequiredViewAsType(source, R.id.main_linear, "field 'mainLinear'", LinearLayout.class);
        target.mainFrame = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'mainFrame'", FrameLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_circle, "field 'progressBar'", ProgressBar.class);
        target.nativeAdsView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'nativeAdsView'", NativeExpressAdView.class);
        target.progress1 = Utils.findRequiredViewAsType(source, R.id.progress1, "field 'progress1'", TextView.class);
        target.progress2 = Utils.findRequiredViewAsType(source, R.id.progress2, "field 'progress2'", TextView.class);
        target.progress3 = Utils.findRequiredViewAsType(source, R.id.progress3, "field 'progress3'", TextView.class);
        target.progress4 = Utils.findRequiredViewAsType(source, R.id.progress4, "field 'progress4'", TextView.class);
        target.progress5 = Utils.findRequiredViewAsType(source, R.id.progress5, "field 'progress5'", TextView.class);
        target.progress6 = Utils.findRequiredViewAsType(source, R.id.progress6, "field 'progress6'", TextView.class);
        target.progress7 = Utils.findRequiredViewAsType(source, R.id.progress7, "field 'progress7'", TextView.class);
        target.progress8 = Utils.findRequiredViewAsType(source, R.id.progress8, "field 'progress8'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdventureListActivity target = this.target;
        // target also serves as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field is set to null so that the activity holds no view references after unbinding.
        target.mainLinear = null;
        target.mainFrame = null;
        target.progressBar = null;
        target.nativeAdsView = null;
        target.progress1 = null;
        target.progress2 = null;
        target.progress3 = null;
        target.progress4 = null;
        target.progress5 = null;
        target.progress6 = null;
        target.progress7 = null;
        target.progress8 = null;
    }
}
