/*
 * Fills AverageLevelListActivity's five @BindView fields from its layout and clears them again:
 * ButterKnife.bind(activity) goes through the one-argument constructor, which searches the
 * window's decor view, and unbind nulls the same fields.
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

public class AverageLevelListActivity_ViewBinding implements Unbinder {
    private AverageLevelListActivity target;

    @UiThread
    public AverageLevelListActivity_ViewBinding(AverageLevelListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AverageLevelListActivity_ViewBinding(AverageLevelListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing from
        // the layout or the view has another type.
        target.mainLinear = Utils.findRequiredViewAsType(source, R.id.main_linear, "field 'mainLinear'", LinearLayout.class);
        target.mainFrame = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'mainFrame'", FrameLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_circle, "field 'progressBar'", ProgressBar.class);
        target.progress1 = Utils.findRequiredViewAsType(source, R.id.progress1, "field 'progress1'", TextView.class);
        target.progress2 = Utils.findRequiredViewAsType(source, R.id.progress2, "field 'progress2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AverageLevelListActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainLinear = null;
        target.mainFrame = null;
        target.progressBar = null;
        target.progress1 = null;
        target.progress2 = null;
    }
}
