/*
 * Binds ShopScreenActivity's view fields by looking up each id under a root view and checking its
 * type, and clears them again on unbind. The constructor that takes only the activity uses the
 * window's decor view as the root. It sets the same sixteen fields that unbind later nulls, so the
 * two lists must be kept in step when a binding is added or removed.
 */
package com.galranor.emister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShopScreenActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; null after unbind, which lets a repeated unbind be detected.
   */
  private ShopScreenActivity target;

  @UiThread
  public ShopScreenActivity_ViewBinding(ShopScreenActivity target) {
    // The decor view covers the whole window, so any id in the content layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopScreenActivity_ViewBinding(ShopScreenActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class, and the
    // quoted field name goes into the error message; every lookup here is required, so the layout
    // must contain all sixteen ids.
    target.mainFrame = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'mainFrame'", FrameLayout.class);
    target.premium1Frame = Utils.findRequiredViewAsType(source, R.id.premium1_frame, "field 'premium1Frame'", FrameLayout.class);
    target.premium2Frame = Utils.findRequiredViewAsType(source, R.id.premium2_frame, "field 'premium2Frame'", FrameLayout.class);
    target.premium3Frame = Utils.findRequiredViewAsType(source, R.id.premium3_frame, "field 'premium3Frame'", FrameLayout.class);
    target.innerBuyFrame = Utils.findRequiredViewAsType(source, R.id.inner_buy_frame, "field 'innerBuyFrame'", FrameLayout.class);
    target.aboutPremiumFrame = Utils.findRequiredViewAsType(source, R.id.frame_about_premium, "field 'aboutPremiumFrame'", LinearLayout.class);
    target.aboutPremiumInnerFrame = Utils.findRequiredViewAsType(source, R.id.inner_frame_about_premium, "field 'aboutPremiumInnerFrame'", LinearLayout.class);
    target.aboutPremium = Utils.findRequiredViewAsType(source, R.id.btn_about_premium, "field 'aboutPremium'", ImageView.class);
    target.innerBuyImage = Utils.findRequiredViewAsType(source, R.id.inner_buy_image, "field 'innerBuyImage'", ImageView.class);
    target.innerBuyMonth = Utils.findRequiredViewAsType(source, R.id.inner_buy_month, "field 'innerBuyMonth'", ImageView.class);
    target.closePremiumInfo = Utils.findRequiredViewAsType(source, R.id.btn_close_premium_info, "field 'closePremiumInfo'", ImageView.class);
    target.innerBuyDiscount = Utils.findRequiredViewAsType(source, R.id.inner_buy_discount, "field 'innerBuyDiscount'", TextView.class);
    target.innerBuyTextPrice = Utils.findRequiredViewAsType(source, R.id.inner_buy_text_price, "field 'innerBuyTextPrice'", TextView.class);
    target.priceMonth1 = Utils.findRequiredViewAsType(source, R.id.price_month1, "field 'priceMonth1'", TextView.class);
    target.priceMonth6 = Utils.findRequiredViewAsType(source, R.id.price_month6, "field 'priceMonth6'", TextView.class);
    target.priceMonth12 = Utils.findRequiredViewAsType(source, R.id.price_month12, "field 'priceMonth12'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopScreenActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the activity is no longer held
    // after unbinding.
    this.target = null;

    target.mainFrame = null;
    target.premium1Frame = null;
    target.premium2Frame = null;
    target.premium3Frame = null;
    target.innerBuyFrame = null;
    target.aboutPremiumFrame = null;
    target.aboutPremiumInnerFrame = null;
    target.aboutPremium = null;
    target.innerBuyImage = null;
    target.innerBuyMonth = null;
    target.closePremiumInfo = null;
    target.innerBuyDiscount = null;
    target.innerBuyTextPrice = null;
    target.priceMonth1 = null;
    target.priceMonth6 = null;
    target.priceMonth12 = null;
  }
}
