/*
 * Looks up the topic list's layout, frames, lock icons and progress bar by resource id and stores
 * them in TopicalListActivity's fields, then sets those fields to null on unbind. Construction
 * must follow the activity's setContentView, since every lookup is required, and unbind works only
 * once per binding object.
 */
package com.galranor.emister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TopicalListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind, and that null makes a second unbind throw.
     */
    private TopicalListActivity target;

    @UiThread
    public TopicalListActivity_ViewBinding(TopicalListActivity target) {
        // The search covers the whole decor view, so it finds only views that are already in the
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicalListActivity_ViewBinding(TopicalListActivity target, View source) {
        this.target = target;

        // Throws on the first id that is missing or has a different view class; the quoted text
        // names the failing field in the error.
        target.mainLinear = Utils.findRequiredViewAsType(source, R.id.main_linear, "field 'mainLinear'", LinearLayout.class);
        target.mainFrame = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'mainFrame'", FrameLayout.class);
        target.baseFrame = Utils.findRequiredViewAsType(source, R.id.frame_base, "field 'baseFrame'", FrameLayout.class);
        target.foodFrame = Utils.findRequiredViewAsType(source, R.id.frame_food, "field 'foodFrame'", FrameLayout.class);
        target.travelFrame = Utils.findRequiredViewAsType(source, R.id.frame_travel, "field 'travelFrame'", FrameLayout.class);
        target.shoppingFrame = Utils.findRequiredViewAsType(source, R.id.frame_shopping, "field 'shoppingFrame'", FrameLayout.class);
        target.hotelFrame = Utils.findRequiredViewAsType(source, R.id.frame_hotel, "field 'hotelFrame'", FrameLayout.class);
        target.icLockHotel = Utils.findRequiredViewAsType(source, R.id.ic_lock_hotel, "field 'icLockHotel'", ImageView.class);
        target.icLockShopping = Utils.findRequiredViewAsType(source, R.id.ic_lock_shopping, "field 'icLockShopping'", ImageView.class);
        target.icLockTravel = Utils.findRequiredViewAsType(source, R.id.ic_lock_travel, "field 'icLockTravel'", ImageView.class);
        target.icLockAverage = Utils.findRequiredViewAsType(source, R.id.ic_lock_average, "field 'icLockAverage'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_circle, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicalListActivity target = this.target;
        // Reading the target and clearing it before the fields are reset means a repeated call is
        // caught here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null.
        target.mainLinear = null;
        target.mainFrame = null;
        target.baseFrame = null;
        target.foodFrame = null;
        target.travelFrame = null;
        target.shoppingFrame = null;
        target.hotelFrame = null;
        target.icLockHotel = null;
        target.icLockShopping = null;
        target.icLockTravel = null;
        target.icLockAverage = null;
        target.progressBar = null;
    }
}
