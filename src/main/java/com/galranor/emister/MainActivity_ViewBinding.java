/*
 * Connects MainActivity's view fields to the views of its layout. The constructor looks up each
 * view by id under a root view and writes it into the matching field of the activity. unbind()
 * sets those fields back to null. The instance keeps a reference to its activity only between
 * these two calls, and a second unbind() throws.
 */
package com.galranor.emister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind() knows which activity's fields to clear. Null means unbind() has already
   * run.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The single-argument form searches from the window's decor view, so it covers the whole
    // activity content. The activity's layout must already be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id or the view is not of the given class.
    // The quoted field name is only used in that error message, so a layout missing any one of
    // these ids fails the whole binding.
    target.mainFrame = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'mainFrame'", FrameLayout.class);
    target.tutorialContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'tutorialContainer'", FrameLayout.class);
    target.settingsFrame = Utils.findRequiredViewAsType(source, R.id.settings_frame, "field 'settingsFrame'", FrameLayout.class);
    target.everyDayTasksFrame = Utils.findRequiredViewAsType(source, R.id.frame_everyday_tasks, "field 'everyDayTasksFrame'", FrameLayout.class);
    // The three task rows, icons, texts and buttons are bound as separate fields per slot. Adding
    // a fourth task needs a new id, field and line here, plus a matching null-out in unbind().
    target.frameTask1 = Utils.findRequiredViewAsType(source, R.id.linear_task1, "field 'frameTask1'", LinearLayout.class);
    target.frameTask2 = Utils.findRequiredViewAsType(source, R.id.linear_task2, "field 'frameTask2'", LinearLayout.class);
    target.frameTask3 = Utils.findRequiredViewAsType(source, R.id.linear_task3, "field 'frameTask3'", LinearLayout.class);
    target.emisterAnimation = Utils.findRequiredViewAsType(source, R.id.emister_sprite, "field 'emisterAnimation'", ImageView.class);
    target.tournamentIcon = Utils.findRequiredViewAsType(source, R.id.tournament_icon, "field 'tournamentIcon'", ImageView.class);
    target.premiumCheck = Utils.findRequiredViewAsType(source, R.id.premium_check, "field 'premiumCheck'", ImageView.class);
    target.imgTask1 = Utils.findRequiredViewAsType(source, R.id.image_task1, "field 'imgTask1'", ImageView.class);
    target.imgTask2 = Utils.findRequiredViewAsType(source, R.id.image_task2, "field 'imgTask2'", ImageView.class);
    target.imgTask3 = Utils.findRequiredViewAsType(source, R.id.image_task3, "field 'imgTask3'", ImageView.class);
    target.taskFlag = Utils.findRequiredViewAsType(source, R.id.img_task_flag, "field 'taskFlag'", TextView.class);
    target.tournamentName = Utils.findRequiredViewAsType(source, R.id.tournament_name, "field 'tournamentName'", TextView.class);
    target.exitAccountText = Utils.findRequiredViewAsType(source, R.id.exit_account_text, "field 'exitAccountText'", TextView.class);
    target.infoDisableText = Utils.findRequiredViewAsType(source, R.id.info_disable, "field 'infoDisableText'", TextView.class);
    target.premiumAccountText = Utils.findRequiredViewAsType(source, R.id.premium_acc_text, "field 'premiumAccountText'", TextView.class);
    target.textTask1 = Utils.findRequiredViewAsType(source, R.id.text_task1, "field 'textTask1'", TextView.class);
    target.textTask2 = Utils.findRequiredViewAsType(source, R.id.text_task2, "field 'textTask2'", TextView.class);
    target.textTask3 = Utils.findRequiredViewAsType(source, R.id.text_task3, "field 'textTask3'", TextView.class);
    // The task buttons are bound as TextView, so any TextView subclass in the layout satisfies the
    // type check.
    target.btnTask1 = Utils.findRequiredViewAsType(source, R.id.btn_task1, "field 'btnTask1'", TextView.class);
    target.btnTask2 = Utils.findRequiredViewAsType(source, R.id.btn_task2, "field 'btnTask2'", TextView.class);
    target.btnTask3 = Utils.findRequiredViewAsType(source, R.id.btn_task3, "field 'btnTask3'", TextView.class);
    // These must be SwitchCompat widgets in the layout. A plain Switch would fail the type check
    // in findRequiredViewAsType.
    target.switchSound = Utils.findRequiredViewAsType(source, R.id.switch_sound, "field 'switchSound'", SwitchCompat.class);
    target.switchPush = Utils.findRequiredViewAsType(source, R.id.switch_push, "field 'switchPush'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because the field is cleared on the next line, before the views are
    // released.
    MainActivity target = this.target;
    // A second call after the bindings are gone is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means any later unbind() hits the check above. This instance
    // also stops referencing the activity.
    this.target = null;

    // Nulling every field drops the activity's references to its views. Code in MainActivity that
    // touches these fields after unbind() sees null.
    target.mainFrame = null;
    target.tutorialContainer = null;
    target.settingsFrame = null;
    target.everyDayTasksFrame = null;
    target.frameTask1 = null;
    target.frameTask2 = null;
    target.frameTask3 = null;
    target.emisterAnimation = null;
    target.tournamentIcon = null;
    target.premiumCheck = null;
    target.imgTask1 = null;
    target.imgTask2 = null;
    target.imgTask3 = null;
    target.taskFlag = null;
    target.tournamentName = null;
    target.exitAccountText = null;
    target.infoDisableText = null;
    target.premiumAccountText = null;
    target.textTask1 = null;
    target.textTask2 = null;
    target.textTask3 = null;
    target.btnTask1 = null;
    target.btnTask2 = null;
    target.btnTask3 = null;
    target.switchSound = null;
    target.switchPush = null;
  }
}
