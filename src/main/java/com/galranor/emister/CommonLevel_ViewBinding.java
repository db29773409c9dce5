/*
 * Binds a CommonLevel's view fields to the views in a layout tree and later releases them. The
 * one-argument constructor uses the target's window decor view as the root, and the two-argument
 * constructor looks up each view by resource id under that root and stores it in the matching
 * field. unbind() sets every one of those fields back to null and drops its own reference to the
 * target, so one binding object can be unbound only once. Both constructors and unbind are marked
 * @UiThread or called from it, because they read or detach the target's live views.
 */
package com.galranor.emister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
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
 * Holds the target between binding and unbinding, and implements Unbinder so the owner can release
 * the views through that interface without knowing the field list.
 */
public class CommonLevel_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(), and null afterwards. unbind() uses that
   * null to detect a second call.
   */
  private CommonLevel target;

  /**
   * Convenience entry for a target that owns a window. The whole window is searched, so the target
   * must already have its content view set when this runs, or the required lookups in the main
   * constructor fail.
   */
  @UiThread
  public CommonLevel_ViewBinding(CommonLevel target) {
    // Passing the decor view means ids are resolved anywhere in the window, including views
    // outside the content layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same bindings work when the layout is inflated somewhere other
   * than the target's own window.
   */
  @UiThread
  public CommonLevel_ViewBinding(CommonLevel target, View source) {
    this.target = target;

    // findRequiredViewAsType searches under source for the id and casts the result to the given
    // class. If the view is missing or has a different type, it throws an IllegalStateException
    // whose message uses the quoted field description. Construction then stops part-way, leaving
    // the earlier fields set and the later ones unset.
    target.wordsScroll = Utils.findRequiredViewAsType(source, R.id.words_frame_scroll, "field 'wordsScroll'", ScrollView.class);
    target.mainFrame = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'mainFrame'", FrameLayout.class);
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", FrameLayout.class);
    target.cardFrameCenter = Utils.findRequiredViewAsType(source, R.id.card_frame_center, "field 'cardFrameCenter'", FrameLayout.class);
    // Cards, texts, hints, sound icons and answer buttons come in numbered sets of four, matched
    // by the digit in both the id and the field name (for example card_frame3 goes to cardFrame3).
    // Adding a fifth slot needs a new layout id, a new field and a new line here and in unbind().
    target.cardFrame1Back = Utils.findRequiredViewAsType(source, R.id.card_frame1_back, "field 'cardFrame1Back'", CardView.class);
    target.cardFrame2Back = Utils.findRequiredViewAsType(source, R.id.card_frame2_back, "field 'cardFrame2Back'", CardView.class);
    target.cardFrame3Back = Utils.findRequiredViewAsType(source, R.id.card_frame3_back, "field 'cardFrame3Back'", CardView.class);
    target.cardFrame4Back = Utils.findRequiredViewAsType(source, R.id.card_frame4_back, "field 'cardFrame4Back'", CardView.class);
    target.cardFrame1 = Utils.findRequiredViewAsType(source, R.id.card_frame1, "field 'cardFrame1'", CardView.class);
    target.cardFrame2 = Utils.findRequiredViewAsType(source, R.id.card_frame2, "field 'cardFrame2'", CardView.class);
    target.cardFrame3 = Utils.findRequiredViewAsType(source, R.id.card_frame3, "field 'cardFrame3'", CardView.class);
    target.cardFrame4 = Utils.findRequiredViewAsType(source, R.id.card_frame4, "field 'cardFrame4'", CardView.class);
    target.ruleFrame = Utils.findRequiredViewAsType(source, R.id.rule_frame, "field 'ruleFrame'", FrameLayout.class);
    target.wordsFrame = Utils.findRequiredViewAsType(source, R.id.words_frame, "field 'wordsFrame'", FrameLayout.class);
    target.audioButtonsFrame = Utils.findRequiredViewAsType(source, R.id.audio_buttons_frame, "field 'audioButtonsFrame'", FrameLayout.class);
    target.ruleInnerFrame = Utils.findRequiredViewAsType(source, R.id.rule_inner_frame, "field 'ruleInnerFrame'", LinearLayout.class);
    // The field name and the id differ here (progresLinear against progress_linear). Both must
    // stay as they are unless the CommonLevel field and this line are renamed together.
    target.progresLinear = Utils.findRequiredViewAsType(source, R.id.progress_linear, "field 'progresLinear'", LinearLayout.class);
    target.leftLinearWords = Utils.findRequiredViewAsType(source, R.id.left_linear_words, "field 'leftLinearWords'", LinearLayout.class);
    target.rightLinearWords = Utils.findRequiredViewAsType(source, R.id.right_linear_words, "field 'rightLinearWords'", LinearLayout.class);
    target.taskDescription = Utils.findRequiredViewAsType(source, R.id.task_description, "field 'taskDescription'", TextView.class);
    target.textEngCenter = Utils.findRequiredViewAsType(source, R.id.text_eng_center, "field 'textEngCenter'", TextView.class);
    target.textRusCenter = Utils.findRequiredViewAsType(source, R.id.text_rus_center, "field 'textRusCenter'", TextView.class);
    target.textEng1 = Utils.findRequiredViewAsType(source, R.id.text_eng1, "field 'textEng1'", TextView.class);
    target.textEng2 = Utils.findRequiredViewAsType(source, R.id.text_eng2, "field 'textEng2'", TextView.class);
    target.textEng3 = Utils.findRequiredViewAsType(source, R.id.text_eng3, "field 'textEng3'", TextView.class);
    target.textEng4 = Utils.findRequiredViewAsType(source, R.id.text_eng4, "field 'textEng4'", TextView.class);
    target.textRus1 = Utils.findRequiredViewAsType(source, R.id.text_rus1, "field 'textRus1'", TextView.class);
    target.textRus2 = Utils.findRequiredViewAsType(source, R.id.text_rus2, "field 'textRus2'", TextView.class);
    target.textRus3 = Utils.findRequiredViewAsType(source, R.id.text_rus3, "field 'textRus3'", TextView.class);
    target.textRus4 = Utils.findRequiredViewAsType(source, R.id.text_rus4, "field 'textRus4'", TextView.class);
    target.hintText1 = Utils.findRequiredViewAsType(source, R.id.hint_text1, "field 'hintText1'", TextView.class);
    target.hintText2 = Utils.findRequiredViewAsType(source, R.id.hint_text2, "field 'hintText2'", TextView.class);
    target.hintText3 = Utils.findRequiredViewAsType(source, R.id.hint_text3, "field 'hintText3'", TextView.class);
    target.hintText4 = Utils.findRequiredViewAsType(source, R.id.hint_text4, "field 'hintText4'", TextView.class);
    target.lvlName = Utils.findRequiredViewAsType(source, R.id.lvl_name, "field 'lvlName'", TextView.class);
    target.hintText1Back = Utils.findRequiredViewAsType(source, R.id.hint_text1_back, "field 'hintText1Back'", TextView.class);
    target.hintText2Back = Utils.findRequiredViewAsType(source, R.id.hint_text2_back, "field 'hintText2Back'", TextView.class);
    target.hintText3Back = Utils.findRequiredViewAsType(source, R.id.hint_text3_back, "field 'hintText3Back'", TextView.class);
    target.hintText4Back = Utils.findRequiredViewAsType(source, R.id.hint_text4_back, "field 'hintText4Back'", TextView.class);
    target.ruleHeader = Utils.findRequiredViewAsType(source, R.id.rule_header, "field 'ruleHeader'", TextView.class);
    target.questionText = Utils.findRequiredViewAsType(source, R.id.question_text, "field 'questionText'", TextView.class);
    // Bound as TextView, so the layout may use any TextView subclass for answer_field. The
    // target's field, however, can only rely on TextView methods.
    target.answerField = Utils.findRequiredViewAsType(source, R.id.answer_field, "field 'answerField'", TextView.class);
    target.livesText = Utils.findRequiredViewAsType(source, R.id.lives_text, "field 'livesText'", TextView.class);
    // The id progress does not follow the field name progressText. Renaming the layout id
    // therefore means editing this line, not searching for a progress_text id.
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressText'", TextView.class);
    target.hintCountText = Utils.findRequiredViewAsType(source, R.id.hint_count_text, "field 'hintCountText'", TextView.class);
    target.ruleTrue = Utils.findRequiredViewAsType(source, R.id.rule_true, "field 'ruleTrue'", TextView.class);
    // Like btn_delete below, help_but is a short id. The link to its field exists only in this
    // line.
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
    // deleteSymbol is bound as an ImageView, not a Button. Click handling relies on the generic
    // View listener rather than on Button behaviour.
    target.deleteSymbol = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'deleteSymbol'", ImageView.class);
    target.soundIconCenter = Utils.findRequiredViewAsType(source, R.id.sound_icon_center, "field 'soundIconCenter'", ImageView.class);
    target.soundIcon1 = Utils.findRequiredViewAsType(source, R.id.sound_icon1, "field 'soundIcon1'", ImageView.class);
    target.soundIcon2 = Utils.findRequiredViewAsType(source, R.id.sound_icon2, "field 'soundIcon2'", ImageView.class);
    target.soundIcon3 = Utils.findRequiredViewAsType(source, R.id.sound_icon3, "field 'soundIcon3'", ImageView.class);
    target.soundIcon4 = Utils.findRequiredViewAsType(source, R.id.sound_icon4, "field 'soundIcon4'", ImageView.class);
    target.hintIcon1 = Utils.findRequiredViewAsType(source, R.id.hint_icon1, "field 'hintIcon1'", ImageView.class);
    target.hintIcon2 = Utils.findRequiredViewAsType(source, R.id.hint_icon2, "field 'hintIcon2'", ImageView.class);
    target.hintIcon3 = Utils.findRequiredViewAsType(source, R.id.hint_icon3, "field 'hintIcon3'", ImageView.class);
    target.hintIcon4 = Utils.findRequiredViewAsType(source, R.id.hint_icon4, "field 'hintIcon4'", ImageView.class);
    target.hintIcon1Back = Utils.findRequiredViewAsType(source, R.id.hint_icon1_back, "field 'hintIcon1Back'", ImageView.class);
    target.hintIcon2Back = Utils.findRequiredViewAsType(source, R.id.hint_icon2_back, "field 'hintIcon2Back'", ImageView.class);
    target.hintIcon3Back = Utils.findRequiredViewAsType(source, R.id.hint_icon3_back, "field 'hintIcon3Back'", ImageView.class);
    target.hintIcon4Back = Utils.findRequiredViewAsType(source, R.id.hint_icon4_back, "field 'hintIcon4Back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference into a local first, so the field can be cleared before the view fields
    // are nulled.
    CommonLevel target = this.target;
    // A second call, or any call after a failed unbind, finds the field null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the nulling below, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    // Nulls exactly the fields the constructor set, in the same order. A field bound above but
    // left out here stays referenced after unbinding, so the two lists must change together.
    target.wordsScroll = null;
    target.mainFrame = null;
    target.contentFrame = null;
    target.cardFrameCenter = null;
    target.cardFrame1Back = null;
    target.cardFrame2Back = null;
    target.cardFrame3Back = null;
    target.cardFrame4Back = null;
    target.cardFrame1 = null;
    target.cardFrame2 = null;
    target.cardFrame3 = null;
    target.cardFrame4 = null;
    target.ruleFrame = null;
    target.wordsFrame = null;
    target.audioButtonsFrame = null;
    target.ruleInnerFrame = null;
    target.progresLinear = null;
    target.leftLinearWords = null;
    target.rightLinearWords = null;
    target.taskDescription = null;
    target.textEngCenter = null;
    target.textRusCenter = null;
    target.textEng1 = null;
    target.textEng2 = null;
    target.textEng3 = null;
    target.textEng4 = null;
    target.textRus1 = null;
    target.textRus2 = null;
    target.textRus3 = null;
    target.textRus4 = null;
    target.hintText1 = null;
    target.hintText2 = null;
    target.hintText3 = null;
    target.hintText4 = null;
    target.lvlName = null;
    target.hintText1Back = null;
    target.hintText2Back = null;
    target.hintText3Back = null;
    target.hintText4Back = null;
    target.ruleHeader = null;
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
    target.soundIcon1 = null;
    target.soundIcon2 = null;
    target.soundIcon3 = null;
    target.soundIcon4 = null;
    target.hintIcon1 = null;
    target.hintIcon2 = null;
    target.hintIcon3 = null;
    target.hintIcon4 = null;
    target.hintIcon1Back = null;
    target.hintIcon2Back = null;
    target.hintIcon3Back = null;
    target.hintIcon4Back = null;
  }
}
