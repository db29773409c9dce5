/*
 * Connects each view field of TournamentPendingActivity to its view by id and clears those fields
 * again on unbind. ButterKnife.bind in the activity's onCreate calls the one-argument constructor,
 * and that constructor runs the lookups against the window's view tree.
 */
package com.galranor.emister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class TournamentPendingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; it becomes null afterwards and marks the bindings as cleared.
   */
  private TournamentPendingActivity target;

  @UiThread
  public TournamentPendingActivity_ViewBinding(TournamentPendingActivity target) {
    // The whole window decor view is searched, so the content layout must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TournamentPendingActivity_ViewBinding(TournamentPendingActivity target, View source) {
    this.target = target;

    // Each lookup is required: if an id is missing or its view has another type, it throws, and
    // the quoted field name appears in the message.
    target.mainFrame = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'mainFrame'", FrameLayout.class);
    target.playerFrame = Utils.findRequiredViewAsType(source, R.id.player_frame, "field 'playerFrame'", FrameLayout.class);
    target.bot1Frame = Utils.findRequiredViewAsType(source, R.id.bot1_frame, "field 'bot1Frame'", FrameLayout.class);
    target.bot2Frame = Utils.findRequiredViewAsType(source, R.id.bot2_frame, "field 'bot2Frame'", FrameLayout.class);
    target.bot3Frame = Utils.findRequiredViewAsType(source, R.id.bot3_frame, "field 'bot3Frame'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_circle, "field 'progressBar'", ImageView.class);
    target.playerIcon = Utils.findRequiredViewAsType(source, R.id.player_icon, "field 'playerIcon'", ImageView.class);
    target.bot1Icon = Utils.findRequiredViewAsType(source, R.id.bot1_icon, "field 'bot1Icon'", ImageView.class);
    target.bot2Icon = Utils.findRequiredViewAsType(source, R.id.bot2_icon, "field 'bot2Icon'", ImageView.class);
    target.bot3Icon = Utils.findRequiredViewAsType(source, R.id.bot3_icon, "field 'bot3Icon'", ImageView.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", TextView.class);
    target.playerName = Utils.findRequiredViewAsType(source, R.id.player_nickname_text, "field 'playerName'", TextView.class);
    target.bot1Text = Utils.findRequiredViewAsType(source, R.id.bot1_text, "field 'bot1Text'", TextView.class);
    target.bot2Text = Utils.findRequiredViewAsType(source, R.id.bot2_text, "field 'bot2Text'", TextView.class);
    target.bot3Text = Utils.findRequiredViewAsType(source, R.id.bot3_text, "field 'bot3Text'", TextView.class);
    target.smartBanner = Utils.findRequiredViewAsType(source, R.id.adView, "field 'smartBanner'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TournamentPendingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen view fields are set to null so the activity no longer holds them after unbind.
    target.mainFrame = null;
    target.playerFrame = null;
    target.bot1Frame = null;
    target.bot2Frame = null;
    target.bot3Frame = null;
    target.progressBar = null;
    target.playerIcon = null;
    target.bot1Icon = null;
    target.bot2Icon = null;
    target.bot3Icon = null;
    target.searchText = null;
    target.playerName = null;
    target.bot1Text = null;
    target.bot2Text = null;
    target.bot3Text = null;
    target.smartBanner = null;
  }
}
