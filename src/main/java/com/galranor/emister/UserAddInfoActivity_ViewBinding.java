/*
 * Puts the four views of the name-and-icon screen into UserAddInfoActivity's fields and clears
 * them on unbind. Construction fails if the layout lacks one of the ids or holds a view of another
 * type there.
 */
package com.galranor.emister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UserAddInfoActivity_ViewBinding implements Unbinder {
  private UserAddInfoActivity target;

  @UiThread
  public UserAddInfoActivity_ViewBinding(UserAddInfoActivity target) {
    // Searches the whole window content through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAddInfoActivity_ViewBinding(UserAddInfoActivity target, View source) {
    this.target = target;

    target.mainFrame = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'mainFrame'", FrameLayout.class);
    target.linearIcons = Utils.findRequiredViewAsType(source, R.id.linear_icons, "field 'linearIcons'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", HorizontalScrollView.class);
    target.fieldUserName = Utils.findRequiredViewAsType(source, R.id.input_user_name, "field 'fieldUserName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAddInfoActivity target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same four fields the constructor set, so the activity keeps no view references.
    target.mainFrame = null;
    target.linearIcons = null;
    target.scrollView = null;
    target.fieldUserName = null;
  }
}
