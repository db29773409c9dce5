/*
 * Links three view fields of TournamentTopPlayersActivity to views by id and clears them again.
 * The one-argument constructor searches the activity window's decor view, so it needs the layout
 * to be set already. Each lookup fails if the id is missing or the view has another type. unbind
 * nulls the fields and throws if it is called a second time.
 */
package com.galranor.emister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TournamentTopPlayersActivity_ViewBinding implements Unbinder {
  private TournamentTopPlayersActivity target;

  @UiThread
  public TournamentTopPlayersActivity_ViewBinding(TournamentTopPlayersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TournamentTopPlayersActivity_ViewBinding(TournamentTopPlayersActivity target, View source) {
    this.target = target;

    target.mainFrame = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'mainFrame'", FrameLayout.class);
    target.recyclerTopList = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerTopList'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TournamentTopPlayersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.mainFrame = null;
    target.recyclerTopList = null;
    target.progressBar = null;
  }
}
