/*
 * Connects a TournamentActivity to the views of its layout and later lets go of them. One
 * constructor searches under the window's decor view and the other under any given root, and each
 * lookup writes straight into a field of the activity, so those fields cannot be private. unbind
 * clears the same forty fields and drops the activity reference, and it may run only once per
 * binding. A binding must therefore be made after the activity's content view is set.
 */
package com.galranor.emister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liulishuo.magicprogresswidget.MagicProgressCircle;

public class TournamentActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private TournamentActivity target;

  /**
   * Uses the window's decor view as the search root, so every id below must resolve somewhere in
   * the window. The content view must already be set, or each required lookup fails.
   */
  @UiThread
  public TournamentActivity_ViewBinding(TournamentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets a caller search under a chosen root view instead of the whole window.
   */
  @UiThread
  public TournamentActivity_ViewBinding(TournamentActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call finds the id under source and casts it to the given class.
    // If the id is missing or the view is of another class, it throws, and the quoted description
    // names the field in the error. A failure partway through leaves the earlier fields already
    // assigned.
    target.progressCircle = Utils.findRequiredViewAsType(source, R.id.progress_circle, "field 'progressCircle'", MagicProgressCircle.class);
    target.mainFrame = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'mainFrame'", FrameLayout.class);
    target.playerFrame = Utils.findRequiredViewAsType(source, R.id.player_frame, "field 'playerFrame'", FrameLayout.class);
    target.wordsFrame = Utils.findRequiredViewAsType(source, R.id.words_frame, "field 'wordsFrame'", FrameLayout.class);
    target.bot1Frame = Utils.findRequiredViewAsType(source, R.id.bot1_frame, "field 'bot1Frame'", FrameLayout.class);
    target.bot2Frame = Utils.findRequiredViewAsType(source, R.id.bot2_frame, "field 'bot2Frame'", FrameLayout.class);
    target.bot3Frame = Utils.findRequiredViewAsType(source, R.id.bot3_frame, "field 'bot3Frame'", FrameLayout.class);
    target.bottomLinear = Utils.findRequiredViewAsType(source, R.id.bottom_linear, "field 'bottomLinear'", LinearLayout.class);
    target.pointsLinear = Utils.findRequiredViewAsType(source, R.id.points_linear, "field 'pointsLinear'", LinearLayout.class);
    target.answerField = Utils.findRequiredViewAsType(source, R.id.answer_field, "field 'answerField'", TextView.class);
    target.roundTextType = Utils.findRequiredViewAsType(source, R.id.round_text_type, "field 'roundTextType'", TextView.class);
    target.timerText = Utils.findRequiredViewAsType(source, R.id.timer_text, "field 'timerText'", TextView.class);
    target.questionText = Utils.findRequiredViewAsType(source, R.id.question_text, "field 'questionText'", TextView.class);
    target.roundText = Utils.findRequiredViewAsType(source, R.id.round_text, "field 'roundText'", TextView.class);
    target.roundTextTop = Utils.findRequiredViewAsType(source, R.id.round_text_top, "field 'roundTextTop'", TextView.class);
    // Field names and ids differ from here on (playerPoints uses player_points_text, playerName
    // uses player_nickname_text, bot1Name uses bot1_text). Renaming an id in the layout means
    // editing the id here, not the field.
    target.playerPoints = Utils.findRequiredViewAsType(source, R.id.player_points_text, "field 'playerPoints'", TextView.class);
    target.bot1Points = Utils.findRequiredViewAsType(source, R.id.bot1_points_text, "field 'bot1Points'", TextView.class);
    target.bot2Points = Utils.findRequiredViewAsType(source, R.id.bot2_points_text, "field 'bot2Points'", TextView.class);
    target.bot3Points = Utils.findRequiredViewAsType(source, R.id.bot3_points_text, "field 'bot3Points'", TextView.class);
    target.playerName = Utils.findRequiredViewAsType(source, R.id.player_nickname_text, "field 'playerName'", TextView.class);
    target.bot1Name = Utils.findRequiredViewAsType(source, R.id.bot1_text, "field 'bot1Name'", TextView.class);
    target.bot2Name = Utils.findRequiredViewAsType(source, R.id.bot2_text, "field 'bot2Name'", TextView.class);
    target.bot3Name = Utils.findRequiredViewAsType(source, R.id.bot3_text, "field 'bot3Name'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    target.playerIcon = Utils.findRequiredViewAsType(source, R.id.player_icon, "field 'playerIcon'", ImageView.class);
    target.bot1Icon = Utils.findRequiredViewAsType(source, R.id.bot1_icon, "field 'bot1Icon'", ImageView.class);
    target.bot2Icon = Utils.findRequiredViewAsType(source, R.id.bot2_icon, "field 'bot2Icon'", ImageView.class);
    target.bot3Icon = Utils.findRequiredViewAsType(source, R.id.bot3_icon, "field 'bot3Icon'", ImageView.class);
    // These four ids are spelled answers_done_image1 to 4, while the fields drop the plural s.
    target.answerDoneImage1 = Utils.findRequiredViewAsType(source, R.id.answers_done_image1, "field 'answerDoneImage1'", ImageView.class);
    target.answerDoneImage2 = Utils.findRequiredViewAsType(source, R.id.answers_done_image2, "field 'answerDoneImage2'", ImageView.class);
    target.answerDoneImage3 = Utils.findRequiredViewAsType(source, R.id.answers_done_image3, "field 'answerDoneImage3'", ImageView.class);
    target.answerDoneImage4 = Utils.findRequiredViewAsType(source, R.id.answers_done_image4, "field 'answerDoneImage4'", ImageView.class);
    target.trueAnswer1 = Utils.findRequiredViewAsType(source, R.id.true_answer1, "field 'trueAnswer1'", ImageView.class);
    target.trueAnswer2 = Utils.findRequiredViewAsType(source, R.id.true_answer2, "field 'trueAnswer2'", ImageView.class);
    target.trueAnswer3 = Utils.findRequiredViewAsType(source, R.id.true_answer3, "field 'trueAnswer3'", ImageView.class);
    target.trueAnswer4 = Utils.findRequiredViewAsType(source, R.id.true_answer4, "field 'trueAnswer4'", ImageView.class);
    // The answer buttons match ids answer1 to answer4. Each cast must match the widget class the
    // layout declares, or the lookup throws.
    target.answerBut1 = Utils.findRequiredViewAsType(source, R.id.answer1, "field 'answerBut1'", Button.class);
    target.answerBut2 = Utils.findRequiredViewAsType(source, R.id.answer2, "field 'answerBut2'", Button.class);
    target.answerBut3 = Utils.findRequiredViewAsType(source, R.id.answer3, "field 'answerBut3'", Button.class);
    target.answerBut4 = Utils.findRequiredViewAsType(source, R.id.answer4, "field 'answerBut4'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TournamentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the forty fields the constructor sets, so the activity keeps no view
    // references afterwards. Any field added to the constructor needs a matching line here.
    target.progressCircle = null;
    target.mainFrame = null;
    target.playerFrame = null;
    target.wordsFrame = null;
    target.bot1Frame = null;
    target.bot2Frame = null;
    target.bot3Frame = null;
    target.bottomLinear = null;
    target.pointsLinear = null;
    target.answerField = null;
    target.roundTextType = null;
    target.timerText = null;
    target.questionText = null;
    target.roundText = null;
    target.roundTextTop = null;
    target.playerPoints = null;
    target.bot1Points = null;
    target.bot2Points = null;
    target.bot3Points = null;
    target.playerName = null;
    target.bot1Name = null;
    target.bot2Name = null;
    target.bot3Name = null;
    target.btnDelete = null;
    target.playerIcon = null;
    target.bot1Icon = null;
    target.bot2Icon = null;
    target.bot3Icon = null;
    target.answerDoneImage1 = null;
    target.answerDoneImage2 = null;
    target.answerDoneImage3 = null;
    target.answerDoneImage4 = null;
    target.trueAnswer1 = null;
    target.trueAnswer2 = null;
    target.trueAnswer3 = null;
    target.trueAnswer4 = null;
    target.answerBut1 = null;
    target.answerBut2 = null;
    target.answerBut3 = null;
    target.answerBut4 = null;
  }
}
