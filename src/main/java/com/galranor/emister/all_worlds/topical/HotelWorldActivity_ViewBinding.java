/*
 * Connects HotelWorldActivity's view fields to the views of its layout and clears them again. The
 * one-argument constructor searches the window's decor view, while the two-argument one searches a
 * given root. Each lookup fails with an exception that names the field when an id is missing or
 * has the wrong type. unbind nulls the same fields and works once; a second call throws.
 */
package com.galranor.emister.all_worlds.topical;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galranor.emister.R;

public class HotelWorldActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private HotelWorldActivity target;

  @UiThread
  public HotelWorldActivity_ViewBinding(HotelWorldActivity target) {
    // The decor view is the window's root, so the ids from the layout set by setContentView are
    // found under it; this needs setContentView to have run first, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelWorldActivity_ViewBinding(HotelWorldActivity target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type, and the quoted field name appears in the
    // error raised when the view is absent.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelWorldActivity target = this.target;
    // A second call to unbind finds target already null and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every reference the constructor set, so the activity no longer holds its views after
    // unbinding.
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
  }
}
