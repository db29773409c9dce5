/*
 * Fills a World7Activity's fields with a FrameLayout and sixteen TextViews, found by resource id
 * under a root view, and empties them again in unbind. Construction binds and must precede unbind.
 * unbind works once, then throws, because it nulls its stored activity.
 */
package com.galranor.emister.all_worlds;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galranor.emister.R;

public class World7Activity_ViewBinding implements Unbinder {
  /**
   * Tracks the bound activity; unbind nulls it, and that null marks the bindings as already
   * cleared.
   */
  private World7Activity target;

  @UiThread
  public World7Activity_ViewBinding(World7Activity target) {
    // Resolves views from the window's decor view, so content must be set on the window before
    // this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public World7Activity_ViewBinding(World7Activity target, View source) {
    this.target = target;

    // Throws IllegalStateException with the quoted field name if the id is not under source or its
    // view does not match the given class. A layout change that drops or retypes any of these ids
    // breaks binding.
    target.mainFrame = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'mainFrame'", FrameLayout.class);
    target.lvl1Text = Utils.findRequiredViewAsType(source, R.id.lvl_1, "field 'lvl1Text'", TextView.class);
    target.lvl2Text = Utils.findRequiredViewAsType(source, R.id.lvl_2, "field 'lvl2Text'", TextView.class);
    target.lvl3Text = Utils.findRequiredViewAsType(source, R.id.lvl_3, "field 'lvl3Text'", TextView.class);
    target.lvl4Text = Utils.findRequiredViewAsType(source, R.id.lvl_4, "field 'lvl4Text'", TextView.class);
    target.lvl5Text = Utils.findRequiredViewAsType(source, R.id.lvl_5, "field 'lvl5Text'", TextView.class);
    target.lvl6Text = Utils.findRequiredViewAsType(source, R.id.lvl_6, "field 'lvl6Text'", TextView.class);
    target.lvl7Text = Utils.findRequiredViewAsType(source, R.id.lvl_7, "field 'lvl7Text'", TextView.class);
    target.lvl8Text = Utils.findRequiredViewAsType(source, R.id.lvl_8, "field 'lvl8Text'", TextView.class);
    target.lvl9Text = Utils.findRequiredViewAsType(source, R.id.lvl_9, "field 'lvl9Text'", TextView.class);
    target.lvl10Text = Utils.findRequiredViewAsType(source, R.id.lvl_10, "field 'lvl10Text'", TextView.class);
    target.lvl11Text = Utils.findRequiredViewAsType(source, R.id.lvl_11, "field 'lvl11Text'", TextView.class);
    target.lvl12Text = Utils.findRequiredViewAsType(source, R.id.lvl_12, "field 'lvl12Text'", TextView.class);
    target.lvl13Text = Utils.findRequiredViewAsType(source, R.id.lvl_13, "field 'lvl13Text'", TextView.class);
    target.lvl14Text = Utils.findRequiredViewAsType(source, R.id.lvl_14, "field 'lvl14Text'", TextView.class);
    target.lvl15Text = Utils.findRequiredViewAsType(source, R.id.lvl_15, "field 'lvl15Text'", TextView.class);
    target.lvl16Text = Utils.findRequiredViewAsType(source, R.id.lvl_16, "field 'lvl16Text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    World7Activity target = this.target;
    // The first unbind nulled this.target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared ahead of the fields, so the guard catches repeat calls.
    this.target = null;

    // After these assignments the activity keeps no references to the views.
    target.mainFrame = null;
    target.lvl1Text = null;
    target.lvl2Text = null;
    target.lvl3Text = null;
    target.lvl4Text = null;
    target.lvl5Text = null;
    target.lvl6Text = null;
    target.lvl7Text = null;
    target.lvl8Text = null;
    target.lvl9Text = null;
    target.lvl10Text = null;
    target.lvl11Text = null;
    target.lvl12Text = null;
    target.lvl13Text = null;
    target.lvl14Text = null;
    target.lvl15Text = null;
    target.lvl16Text = null;
  }
}
