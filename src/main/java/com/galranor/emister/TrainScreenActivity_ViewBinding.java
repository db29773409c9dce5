/*
 * Links the four FrameLayout fields of TrainScreenActivity to views by id and clears them again.
 * The one-argument constructor searches the activity window's decor view, so it needs the layout
 * to be set already. Each lookup fails if the id is absent or the view is of another type. unbind
 * nulls every bound field and throws IllegalStateException on a second call.
 */
package com.galranor.emister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TrainScreenActivity_ViewBinding implements Unbinder {
  private TrainScreenActivity target;

  @UiThread
  public TrainScreenActivity_ViewBinding(TrainScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainScreenActivity_ViewBinding(TrainScreenActivity target, View source) {
    this.target = target;

    target.mainFrame = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'mainFrame'", FrameLayout.class);
    target.startFrame = Utils.findRequiredViewAsType(source, R.id.start_button_frame, "field 'startFrame'", FrameLayout.class);
    target.wordsTrainFrame = Utils.findRequiredViewAsType(source, R.id.words_train_frame, "field 'wordsTrainFrame'", FrameLayout.class);
    target.gramaTrainFrame = Utils.findRequiredViewAsType(source, R.id.grama_train_frame, "field 'gramaTrainFrame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.mainFrame = null;
    target.startFrame = null;
    target.wordsTrainFrame = null;
    target.gramaTrainFrame = null;
  }
}
