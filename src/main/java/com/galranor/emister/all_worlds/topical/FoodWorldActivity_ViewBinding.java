/*
 * Attaches FoodWorldActivity's view fields to the views of its layout and detaches them again.
 * Each constructor finds main_frame and lvl_1 to lvl_12 under a root view and assigns them to the
 * activity's fields. unbind nulls those fields and the saved target, and only the first call
 * succeeds.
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

public class FoodWorldActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are gone.
   */
  private FoodWorldActivity target;

  @UiThread
  public FoodWorldActivity_ViewBinding(FoodWorldActivity target) {
    // The decor view is used as the search root, so the content view must be set first, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodWorldActivity_ViewBinding(FoodWorldActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the field name in the message when an id is missing from
    // the layout or the view is not of the expected type, so all thirteen ids must exist.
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
    FoodWorldActivity target = this.target;
    // Calling unbind twice throws, since the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to the views.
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
