/*
 * Connects a TournamentMainScreen to its layout's views and later lets go of them. The
 * constructors search the window's decor view or a given root and assign the eleven @BindView
 * fields directly. unbind nulls those same fields and may be called only once.
 */
package com.galranor.emister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TournamentMainScreen_ViewBinding implements Unbinder {
  private TournamentMainScreen target;

  @UiThread
  public TournamentMainScreen_ViewBinding(TournamentMainScreen target) {
    // Searches the whole window, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TournamentMainScreen_ViewBinding(TournamentMainScreen target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another class.
    // Field names differ from their ids for idleStartFrame (idle_frame) and rateGameCountText
    // (rate_game_count).
    target.mainFrame = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'mainFrame'", FrameLayout.class);
    target.idleStartFrame = Utils.findRequiredViewAsType(source, R.id.idle_frame, "field 'idleStartFrame'", FrameLayout.class);
    target.accountScore = Utils.findRequiredViewAsType(source, R.id.account_score, "field 'accountScore'", TextView.class);
    target.accountWins = Utils.findRequiredViewAsType(source, R.id.account_wins, "field 'accountWins'", TextView.class);
    target.accountName = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'accountName'", TextView.class);
    target.rateGameCountText = Utils.findRequiredViewAsType(source, R.id.rate_game_count, "field 'rateGameCountText'", TextView.class);
    target.accountImage = Utils.findRequiredViewAsType(source, R.id.account_image, "field 'accountImage'", ImageView.class);
    target.accountScoreImage = Utils.findRequiredViewAsType(source, R.id.account_score_image, "field 'accountScoreImage'", ImageView.class);
    target.accountWinsImage = Utils.findRequiredViewAsType(source, R.id.account_wins_image, "field 'accountWinsImage'", ImageView.class);
    target.topPlayersBut = Utils.findRequiredViewAsType(source, R.id.top_players_but, "field 'topPlayersBut'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target first makes a repeated unbind throw instead of running twice.
    TournamentMainScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same eleven fields the constructor assigns. A new @BindView field needs a line in
    // both places.
    target.mainFrame = null;
    target.idleStartFrame = null;
    target.accountScore = null;
    target.accountWins = null;
    target.accountName = null;
    target.rateGameCountText = null;
    target.accountImage = null;
    target.accountScoreImage = null;
    target.accountWinsImage = null;
    target.topPlayersBut = null;
    target.progressBar = null;
  }
}
