/*
 * Puts the views of an UnCommonLevel screen into that object's fields and later detaches them
 * again. Construction looks up each required view by its resource id in a source view, checks its
 * type and stores it in the matching field of the target. unbind then drops the target and nulls
 * every one of those fields. The binding holds the target only between these two calls, so unbind
 * must come after construction and can succeed only once.
 */
package com.galranor.emister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The owner keeps this Unbinder and calls unbind when the level's views should be let go.
 */
public class UnCommonLevel_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a null value marks the bindings as already
   * cleared.
   */
  private UnCommonLevel target;

  @UiThread
  public UnCommonLevel_ViewBinding(UnCommonLevel target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window content of the target.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view root holding all the listed ids can serve as source. Each lookup throws if the id is
   * absent or the view has another class, so a missing or retyped view fails here at construction
   * rather than later in the level code.
   */
  @UiThread
  public UnCommonLevel_ViewBinding(UnCommonLevel target, View source) {
    this.target = target;

    // The string argument names the field only for the error message when this lookup fails.
    target.wordsScroll = Utils.findRequiredViewAsType(source, R.id.words_frame_scroll, "field 'wordsScroll'", ScrollView.class);
    target.mainFrame = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'mainFrame'", FrameLayout.class);
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", FrameLayout.class);
    target.cardFrameCenter = Utils.findRequiredViewAsType(source, R.id.card_frame_center, "field 'cardFrameCenter'", FrameLayout.class);
    target.wordsFrame = Utils.findRequiredViewAsType(source, R.id.words_frame, "field 'wordsFrame'", FrameLayout.class);
    target.audioButtonsFrame = Utils.findRequiredViewAsType(source, R.id.audio_buttons_frame, "field 'audioButtonsFrame'", FrameLayout.class);
    target.progresLinear = Utils.findRequiredViewAsType(source, R.id.progress_linear, "field 'progresLinear'", LinearLayout.class);
    target.leftLinearWords = Utils.findRequiredViewAsType(source, R.id.left_linear_words, "field 'leftLinearWords'", LinearLayout.class);
    target.rightLinearWords = Utils.findRequiredViewAsType(source, R.id.right_linear_words, "field 'rightLinearWords'", LinearLayout.class);
    target.timeCountText = Utils.findRequiredViewAsType(source, R.id.time_count_text, "field 'timeCountText'", TextView.class);
    target.taskDescription = Utils.findRequiredViewAsType(source, R.id.task_description, "field 'taskDescription'", TextView.class);
    target.textEngCenter = Utils.findRequiredViewAsType(source, R.id.text_eng_center, "field 'textEngCenter'", TextView.class);
    target.textRusCenter = Utils.findRequiredViewAsType(source, R.id.text_rus_center, "field 'textRusCenter'", TextView.class);
    target.lvlName = Utils.findRequiredViewAsType(source, R.id.lvl_name, "field 'lvlName'", TextView.class);
    target.questionText = Utils.findRequiredViewAsType(source, R.id.question_text, "field 'questionText'", TextView.class);
    target.answerField = Utils.findRequiredViewAsType(source, R.id.answer_field, "field 'answerField'", TextView.class);
    target.livesText = Utils.findRequiredViewAsType(source, R.id.lives_text, "field 'livesText'", TextView.class);
    // progressText is bound to the id progress, not to an id matching the field name; only the
    // resource id decides which view lands in a field.
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressText'", TextView.class);
    target.hintCountText = Utils.findRequiredViewAsType(source, R.id.hint_count_text, "field 'hintCountText'", TextView.class);
    target.ruleTrue = Utils.findRequiredViewAsType(source, R.id.rule_true, "field 'ruleTrue'", TextView.class);
    // The help, next, four answer and four answer-sound buttons are required like every other view
    // here; a missing one stops construction.
    target.helpButton = Utils.findRequiredViewAsType(source, R.id.help_but, "field 'helpButton'", Button.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", Button.class);
    target.answer1 = Utils.findRequiredViewAsType(source, R.id.answer1, "field 'answer1'", Button.class);
    target.answer2 = Utils.findRequiredViewAsType(source, R.id.answer2, "field 'answer2'", Button.class);
    target.answer3 = Utils.findRequiredViewAsType(source, R.id.answer3, "field 'answer3'", Button.class);
    target.answer4 = Utils.findRequiredViewAsType(source, R.id.answer4, "field 'answer4'", Button.class);
    target.answerSound1 = Utils.findRequiredViewAsType(source, R.id.answer_sound1, "field 'answerSound1'", Button.class);
    target.answerSound2 = Utils.findRequiredViewAsType(source, R.id.answer_sound2, "field 'answerSound2'", Button.class);
    target.answerSound3 = Utils.findRequiredViewAsType(source, R.id.answer_sound3, "field 'answerSound3'", Button.class);
    target.answerSound4 = Utils.findRequiredViewAsType(source, R.id.answer_sound4, "field 'answerSound4'", Button.class);
    target.questionSound = Utils.findRequiredViewAsType(source, R.id.question_sound, "field 'questionSound'", Button.class);
    // deleteSymbol and soundIconCenter are read as ImageView, so the views with these ids must be
    // ImageView or a subclass.
    target.deleteSymbol = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'deleteSymbol'", ImageView.class);
    target.soundIconCenter = Utils.findRequiredViewAsType(source, R.id.sound_icon_center, "field 'soundIconCenter'", ImageView.class);
  }

  /**
   * CallSuper means a subclass overriding unbind must still call this version, otherwise the
   * fields stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local so the field can be cleared before the view fields are
    // nulled.
    UnCommonLevel target = this.target;
    // A second call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the target keeps no view
    // references after unbinding; a view added to the constructor needs a matching line here.
    target.wordsScroll = null;
    target.mainFrame = null;
    target.contentFrame = null;
    target.cardFrameCenter = null;
    target.wordsFrame = null;
    target.audioButtonsFrame = null;
    target.progresLinear = null;
    target.leftLinearWords = null;
    target.rightLinearWords = null;
    target.timeCountText = null;
    target.taskDescription = null;
    target.textEngCenter = null;
    target.textRusCenter = null;
    target.lvlName = null;
    target.questionText = null;
    target.answerField = null;
    target.livesText = null;
    target.progressText = null;
    target.hintCountText = null;
    target.ruleTrue = null;
    target.helpButton = null;
    target.nextButton = null;
    target.answer1 = null;
    target.answer2 = null;
    target.answer3 = null;
    target.answer4 = null;
    target.answerSound1 = null;
    target.answerSound2 = null;
    target.answerSound3 = null;
    target.answerSound4 = null;
    target.questionSound = null;
    target.deleteSymbol = null;
    target.soundIconCenter = null;
  }
}
