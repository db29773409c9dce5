/*
 * Presents premium subscription plans, lets the user open a confirmation panel for one plan and
 * pay for it through in-app billing, then records the purchase locally and reports it to
 * analytics. onCreate binds the views and starts billing setup. When setup finishes, it queries
 * the three plan SKUs so the inventory listener can replace the default price labels with store
 * prices. buyClick stores the chosen SKU taken from the view tag, and buyFinalClick launches the
 * purchase for it. The result comes back through onActivityResult and mHelper to the purchase
 * listener. Background music state is shared with MainActivity through its static flag, and
 * backPressed decides whether leaving the screen stops the music.
 */
package com.galranor.emister;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galranor.emister.optimization.Optimization;
import com.galranor.emister.service.BackgroundMainTheme;
import com.galranor.emister.util.IabHelper;
import com.galranor.emister.util.IabResult;
import com.galranor.emister.util.Inventory;
import com.galranor.emister.util.Purchase;
import com.yandex.metrica.YandexMetrica;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ShopScreenActivity extends AppCompatActivity{
    @BindView(R.id.main_frame) FrameLayout mainFrame;
    @BindView(R.id.premium1_frame) FrameLayout premium1Frame;
    @BindView(R.id.premium2_frame) FrameLayout premium2Frame;
    @BindView(R.id.premium3_frame) FrameLayout premium3Frame;
    @BindView(R.id.inner_buy_frame) FrameLayout innerBuyFrame;
    @BindView(R.id.frame_about_premium) LinearLayout aboutPremiumFrame;
    @BindView(R.id.inner_frame_about_premium) LinearLayout aboutPremiumInnerFrame;
    @BindView(R.id.btn_about_premium) ImageView aboutPremium;
    @BindView(R.id.inner_buy_image) ImageView innerBuyImage;
    @BindView(R.id.inner_buy_month) ImageView innerBuyMonth;
    @BindView(R.id.btn_close_premium_info) ImageView closePremiumInfo;
    @BindView(R.id.inner_buy_discount) TextView innerBuyDiscount;
    @BindView(R.id.inner_buy_text_price) TextView innerBuyTextPrice;
    @BindView(R.id.price_month1) TextView priceMonth1;
    @BindView(R.id.price_month6) TextView priceMonth6;
    @BindView(R.id.price_month12) TextView priceMonth12;
    /**
     * Read from the "settings" book in onCreate (default true); onResume and onStop only start or
     * stop the music service when it is true.
     */
    boolean soundOn = false;
    /**
     * Set just before the activity is left via backClick or the back key, so onStop leaves the
     * music service running in that case.
     */
    boolean backPressed = false;
    public IabHelper mHelper;
    /**
     * Written by buyClick from the clicked view's tag and read by buyFinalClick; it is null until
     * buyClick has run once.
     */
    String currentInAppSKU;
    final String SKU_PREMIUM1 = "premium3";
    final String SKU_PREMIUM3 = "premium6";
    final String SKU_PREMIUM12 = "premium12";
    final String SKU_PROMO = "promo1";
    /**
     * Filled in onCreate with the three plan SKUs and passed to the inventory query; SKU_PROMO is
     * never added.
     */
    List<String> additionalSkuList = new ArrayList<>();
    /**
     * Default labels for the buy panel, replaced by the inventory listener once store prices
     * arrive.
     */
    String premiumPrice1 = "3 мес - 5,99$";
    String premiumPrice2 = "6 мес - 8,99$";
    String premiumPrice3 = "12 мес - 12,99$";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_screen);
        // Must follow setContentView so the ids exist; every @BindView field is null before this
        // call.
        ButterKnife.bind(this);
        soundOn = Paper.book("settings").read("sound", true);

        Optimization optimization = new Optimization();
        optimization.optimize(mainFrame);
        optimization.optimizeLinear(aboutPremiumFrame);
        optimization.optimizeLinear(aboutPremiumInnerFrame);

        mHelper = new IabHelper(this, getResources().getString(R.string.billing_key));
        additionalSkuList.add(SKU_PREMIUM1);
        additionalSkuList.add(SKU_PREMIUM3);
        additionalSkuList.add(SKU_PREMIUM12);
        // Setup is asynchronous, so the inventory query is issued from its callback. The query is
        // attempted even after a failed setup; any exception it throws is swallowed and the
        // default prices remain.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(final IabResult result) {
                if (!result.isSuccess()) {
                    Log.d("Setup", "Problem setting up In-app Billing: " + result);
                }
                try {
                    // Passing true requests SKU details, which the listener needs for getPrice.
                    mHelper.queryInventoryAsync(true, additionalSkuList, mGotInventoryListener);
                    Log.d("Setup", "No problem " + result);
                } catch (Exception ignored){
                    //ignored
                }
                Log.d("Setup", "No problem " + result);
            }
        });
    }

    public void backClick(View v){
        backPressed = true;
        // backPressed is set first so the onStop that follows finish keeps the music playing.
        finish();
    }

    public void closeBuyFrame(View v){
        innerBuyFrame.setVisibility(View.GONE);
        mainScreenVisibility(View.VISIBLE);
    }

    public void buyClick(View v){
        mainScreenVisibility(View.GONE);
        // The tag must equal one of the three SKU strings for showBuyFrame to fill the panel; any
        // other tag shows the panel with its previous contents.
        showBuyFrame(v.getTag().toString());
        currentInAppSKU = v.getTag().toString();
    }

    public void buyFinalClick(View v){
        innerBuyFrame.setVisibility(View.GONE);
        mainScreenVisibility(View.VISIBLE);
        if (mHelper != null) try {
            // The purchase result is delivered later through onActivityResult, which hands it to
            // mHelper and then to mPurchaseFinishedListener.
            mHelper.launchPurchaseFlow(this, currentInAppSKU, 10001, mPurchaseFinishedListener);
        }catch(IllegalStateException e){
            createToast("В данный момент покупка недоступна");
            // The helper throws IllegalStateException while another async operation is running;
            // flagEndAsync clears that state so a later tap can try again.
            mHelper.flagEndAsync();
        }
    }

    public void showPremiumInfo(View v){
        // Acts as a toggle: the same button opens the info frame and hides the plans, or does the
        // reverse.
        if(aboutPremiumFrame.getVisibility() == View.GONE){
            mainScreenVisibility(View.GONE);
            aboutPremiumFrame.setVisibility(View.VISIBLE);
            closePremiumInfo.setVisibility(View.VISIBLE);
        }else{
            mainScreenVisibility(View.VISIBLE);
            closePremiumInfo.setVisibility(View.GONE);
            aboutPremiumFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the three plan frames and the info button in step, so the plans and the buy or info
     * panels are never shown together.
     */
    public void mainScreenVisibility(int visibility){
        premium1Frame.setVisibility(visibility);
        premium2Frame.setVisibility(visibility);
        premium3Frame.setVisibility(visibility);
        aboutPremium.setVisibility(visibility);
    }

    public void showBuyFrame(String sku){
        switch (sku) {
            case SKU_PREMIUM1:
                innerBuyImage.setBackgroundResource(R.drawable.frame_shop_buy1);
                innerBuyDiscount.setBackgroundResource(0);
                innerBuyDiscount.setText("");
                innerBuyMonth.setImageResource(R.drawable.ic_shop_month1);
                innerBuyTextPrice.setText(premiumPrice1);
                break;
            case SKU_PREMIUM3:
                innerBuyImage.setBackgroundResource(R.drawable.frame_shop_buy2);
                innerBuyDiscount.setBackgroundResource(R.drawable.ic_shop_discount2);
                innerBuyDiscount.setText("Экономия 25%");
                innerBuyMonth.setImageResource(R.drawable.ic_shop_month2);
                innerBuyTextPrice.setText(premiumPrice2);
                break;
            case SKU_PREMIUM12:
                innerBuyImage.setBackgroundResource(R.drawable.frame_shop_buy3);
                innerBuyDiscount.setBackgroundResource(R.drawable.ic_shop_discount3);
                innerBuyDiscount.setText("Экономия 45%");
                innerBuyMonth.setImageResource(R.drawable.ic_shop_month3);
                innerBuyTextPrice.setText(premiumPrice3);
                break;
        }
        innerBuyFrame.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open buy panel; only a second press leaves the screen.
        if(innerBuyFrame.getVisibility() == View.VISIBLE){
            innerBuyFrame.setVisibility(View.GONE);
            mainScreenVisibility(View.VISIBLE);
        }else{
            backPressed = true;
            super.onBackPressed();
        }
    }

    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inv) {

            if (!result.isFailure()) {
                // update the UI

                try {
                    // Each label is a period prefix plus the store's formatted price; with a price
                    // of "$5.99" the first becomes "3 мес - $5.99". If a SKU has no details, the
                    // exception stops the remaining lines and the catch leaves those labels at
                    // their previous values.
                    priceMonth1.setText("3 мес - " + inv.getSkuDetails(SKU_PREMIUM1).getPrice());
                    priceMonth6.setText("6 мес - " + inv.getSkuDetails(SKU_PREMIUM3).getPrice());
                    priceMonth12.setText("12 мес - " + inv.getSkuDetails(SKU_PREMIUM12).getPrice());
                    premiumPrice1 = "3 мес - " + inv.getSkuDetails(SKU_PREMIUM1).getPrice();
                    premiumPrice2 = "6 мес - " + inv.getSkuDetails(SKU_PREMIUM3).getPrice();
                    premiumPrice3 = "12 мес - " + inv.getSkuDetails(SKU_PREMIUM12).getPrice();
                } catch (Exception ignored){
                    //ignored
                }
            }
        }
    };

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            // A failed or cancelled purchase returns before any flag is written.
            if (result.isFailure()) {
                Log.d("Setup", "Error purchasing: " + result);
                return;
            }
            // Each of the three plan SKUs sets the same "premium" flag in the "inapp" book and
            // differs only in the analytics label; any other SKU is ignored.
            switch (purchase.getSku()){
                case SKU_PREMIUM1:
                    Paper.book("inapp").write("premium", true);
                    sendAnalyticsData("3 месяца");
                    break;
                case SKU_PREMIUM3:
                    Paper.book("inapp").write("premium", true);
                    sendAnalyticsData("6 месяцев");
                    break;
                case SKU_PREMIUM12:
                    Paper.book("inapp").write("premium", true);
                    sendAnalyticsData("12 месяцев");
                    break;
            }
        }
    };

    public void sendAnalyticsData(String type){
        Calendar calendar = Calendar.getInstance();
        // A stored first-launch time of 0 means it is absent, and the day event is skipped.
        long firstLaunchMillis = Paper.book().read("firstLaunchTime", 0L);
        if(firstLaunchMillis != 0) {
            long nowMillis = calendar.getTimeInMillis();
            // 86400000 is milliseconds per day; integer division floors, so 1.5 days (129600000
            // ms) yields day 1.
            long day = (nowMillis - firstLaunchMillis) / 86400000L;
            Map<String,Object> segment = new HashMap<>();
            segment.put("Time", "День: " + String.valueOf(day));
            YandexMetrica.reportEvent("InApp", segment);
        }
        // The purchase type event is always sent, as a separate "InApp" event from the day event.
        Map<String,Object> eventModel = new HashMap<>();
        eventModel.put("Type", type);
        YandexMetrica.reportEvent("InApp", eventModel);
    }

    public void createToast(String s){
        Toast toast= Toast.makeText(this, s, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The helper consumes results for the purchase flow; anything it does not recognise goes
        // to the default handling.
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        } else{
            Log.i("Setup", "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the context lets Calligraphy apply custom fonts to the views inflated by this
        // activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    public void onResume() {
        super.onResume();
        // Starts the music only if the user enabled sound and no other screen already started it;
        // the static flag prevents a second start.
        if(!MainActivity.backgroundSoundOn && soundOn) {
            startService(new Intent(this, BackgroundMainTheme.class));
            MainActivity.backgroundSoundOn = true;
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        // Stopping here pauses the music when the app goes to the background, but not when this
        // screen is left with back.
        if(MainActivity.backgroundSoundOn && !backPressed && soundOn) {
            stopService(new Intent(this, BackgroundMainTheme.class));
            MainActivity.backgroundSoundOn = false;
        }
    }
}
