/*
 * Fills the World1Activity fields with views from its layout. The constructor looks up the main
 * frame and sixteen level TextViews, lvl_1 to lvl_16, by id and assigns them to the matching
 * fields. unbind clears the same seventeen fields and the stored target, and a second call throws
 * instead of clearing again.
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

public class World1Activity_ViewBinding implements Unbinder {
  private World1Activity target;

  @UiThread
  public World1Activity_ViewBinding(World1Activity target) {
    // The one-argument form binds against the window's decor view, so the activity must have set
    // its content view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public World1Activity_ViewBinding(World1Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view cannot be cast to the given
    // class. The quoted field name identifies the failing field in that error.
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
    World1Activity target = this.target;
    // A second unbind finds target already null and stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; code that reads them
    // afterwards gets null.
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
