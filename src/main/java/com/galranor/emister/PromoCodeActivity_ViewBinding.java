package com.galranor.emister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of PromoCodeActivity for ButterKnife. One instance serves one target, and
 * unbind() may run only once.
 */
public class PromoCodeActivity_ViewBinding implements Unbinder {
  private PromoCodeActivity target;

  @UiThread
  public PromoCodeActivity_ViewBinding(PromoCodeActivity target) {
    // Looks views up from the decor view, so the content view must be set before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromoCodeActivity_ViewBinding(PromoCodeActivity target, View source) {
    this.target = target;

    // Every lookup is required and type-checked; a missing id or a wrong view class throws with
    // the quoted field name.
    target.mainFrame = Utils.findRequiredViewAsType(source, R.id.frame_main, "field 'mainFrame'", FrameLayout.class);
    target.linearPromo = Utils.findRequiredViewAsType(source, R.id.linear_promo, "field 'linearPromo'", LinearLayout.class);
    target.linearPromo1 = Utils.findRequiredViewAsType(source, R.id.linear_fields_promo1, "field 'linearPromo1'", LinearLayout.class);
    target.linearPromo2 = Utils.findRequiredViewAsType(source, R.id.linear_fields_promo2, "field 'linearPromo2'", LinearLayout.class);
    target.linearPromo3 = Utils.findRequiredViewAsType(source, R.id.linear_fields_promo3, "field 'linearPromo3'", LinearLayout.class);
    target.linearPromo4 = Utils.findRequiredViewAsType(source, R.id.linear_fields_promo4, "field 'linearPromo4'", LinearLayout.class);
    // All 16 code fields must be EditText views in the layout. The activity builds its character
    // list from them.
    target.editCode1 = Utils.findRequiredViewAsType(source, R.id.edit_code1, "field 'editCode1'", EditText.class);
    target.editCode2 = Utils.findRequiredViewAsType(source, R.id.edit_code2, "field 'editCode2'", EditText.class);
    target.editCode3 = Utils.findRequiredViewAsType(source, R.id.edit_code3, "field 'editCode3'", EditText.class);
    target.editCode4 = Utils.findRequiredViewAsType(source, R.id.edit_code4, "field 'editCode4'", EditText.class);
    target.editCode5 = Utils.findRequiredViewAsType(source, R.id.edit_code5, "field 'editCode5'", EditText.class);
    target.editCode6 = Utils.findRequiredViewAsType(source, R.id.edit_code6, "field 'editCode6'", EditText.class);
    target.editCode7 = Utils.findRequiredViewAsType(source, R.id.edit_code7, "field 'editCode7'", EditText.class);
    target.editCode8 = Utils.findRequiredViewAsType(source, R.id.edit_code8, "field 'editCode8'", EditText.class);
    target.editCode9 = Utils.findRequiredViewAsType(source, R.id.edit_code9, "field 'editCode9'", EditText.class);
    target.editCode10 = Utils.findRequiredViewAsType(source, R.id.edit_code10, "field 'editCode10'", EditText.class);
    target.editCode11 = Utils.findRequiredViewAsType(source, R.id.edit_code11, "field 'editCode11'", EditText.class);
    target.editCode12 = Utils.findRequiredViewAsType(source, R.id.edit_code12, "field 'editCode12'", EditText.class);
    target.editCode13 = Utils.findRequiredViewAsType(source, R.id.edit_code13, "field 'editCode13'", EditText.class);
    target.editCode14 = Utils.findRequiredViewAsType(source, R.id.edit_code14, "field 'editCode14'", EditText.class);
    target.editCode15 = Utils.findRequiredViewAsType(source, R.id.edit_code15, "field 'editCode15'", EditText.class);
    target.editCode16 = Utils.findRequiredViewAsType(source, R.id.edit_code16, "field 'editCode16'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromoCodeActivity target = this.target;
    // A second unbind() throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so this binding holds no reference to the activity
    // afterwards.
    this.target = null;

    // This list must match the fields set in the constructor one to one.
    target.mainFrame = null;
    target.linearPromo = null;
    target.linearPromo1 = null;
    target.linearPromo2 = null;
    target.linearPromo3 = null;
    target.linearPromo4 = null;
    target.editCode1 = null;
    target.editCode2 = null;
    target.editCode3 = null;
    target.editCode4 = null;
    target.editCode5 = null;
    target.editCode6 = null;
    target.editCode7 = null;
    target.editCode8 = null;
    target.editCode9 = null;
    target.editCode10 = null;
    target.editCode11 = null;
    target.editCode12 = null;
    target.editCode13 = null;
    target.editCode14 = null;
    target.editCode15 = null;
    target.editCode16 = null;
  }
}
