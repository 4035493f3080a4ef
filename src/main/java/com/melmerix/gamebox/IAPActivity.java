/*
 * Activity for a no-ads subscription screen: it starts the billing helper for one subscription
 * product, and offers a yearly purchase button, a try button that moves on to WebviewActivity,
 * gift and more-games buttons that open GiftDialog, and a bottom AdMob banner. Billing is set up
 * before the layout, and the nested BillingListener receives the helper's callbacks, handing
 * purchase results and order query results to handlePurchases. A valid, not yet acknowledged
 * subscription or permanent purchase is acknowledged and sets the shared AppConfig.adsRemoved
 * flag, while consumable purchases are consumed. The listener is registered in initBilling and
 * removed in onDestroy.
 */
package com.melmerix.gamebox;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.kaiyou.kislandlive2a.R;
import com.tjhello.lib.billing.base.info.BillingEasyResult;
import com.tjhello.lib.billing.base.info.ProductConfig;
import com.tjhello.lib.billing.base.info.ProductInfo;
import com.tjhello.lib.billing.base.info.PurchaseHistoryInfo;
import com.tjhello.lib.billing.base.info.PurchaseInfo;
import com.tjhello.lib.billing.base.listener.BillingEasyListener;

import billing.BillingHelper;
import callbacks.BillingCallbacks;
import config.AppConfig;

import java.util.List;

public class IAPActivity extends Activity implements View.OnClickListener {

    public String tag = "IAPActivity";
    public Context appContext;
    /**
     * Created once with the activity, so the same instance is registered in initBilling and
     * removed in onDestroy.
     */
    public final BillingListener billingListener = new BillingListener();
    public AdView bottomAdView = null;
    public ImageButton giftButton;

    // method for dismissing dialog
    public static void dismissDialog(Dialog dlg) {
        dlg.dismiss();
    }

    /**
     * Runs in a fixed order: the product and listener are registered before init, then the
     * product, purchase and history queries for "subs" follow; their results come back through
     * billingListener.
     */
    public final void initBilling() {
        BillingHelper.setDebugMode(true);
        BillingHelper.addProduct(ProductConfig.build("subs", AppConfig.subsProductId, "No ADs"));
        BillingHelper.setListener(billingListener);
        BillingHelper.init(this);
        BillingHelper.queryProducts("subs");
        BillingHelper.queryPurchases("subs");
        BillingHelper.queryPurchaseHistory("subs");
    }

    /**
     * Exceptions are printed and swallowed; since the click listener is attached last, a failure
     * earlier leaves the gift button with no click handling.
     */
    public void setupGiftButton() {
        try {
            FrameLayout frameLayout = findViewById(R.id.fl_image_gift_button);
            giftButton = findViewById(R.id.image_gift_button);
            // With gifts disabled both the button and its frame are set GONE, so they take no
            // space, and no listener is attached.
            if (!AppConfig.giftEnabled) {
                giftButton.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
            }
            else {
                // Alpha runs from 0.01 to 1.0 over 500 ms and restarts from near-invisible each
                // cycle, forever, so the button blinks.
                AlphaAnimation blinkAnimation = new AlphaAnimation(0.01f, 1.0f);
                blinkAnimation.setDuration(500);
                blinkAnimation.setRepeatCount(Animation.INFINITE);
                blinkAnimation.setRepeatMode(Animation.RESTART);
                giftButton.setAnimation(blinkAnimation);
                blinkAnimation.start();

                giftButton.setOnClickListener(this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Needs the layout to be set, since it looks up adView_bottom; of the listener's callbacks,
     * only a successful load does anything beyond calling super, and that is a log line.
     */
    public final void setupAdBanner() {
        bottomAdView = findViewById(R.id.adView_bottom);
        AdRequest adRequest = new AdRequest.Builder().build();

        bottomAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                super.onAdClosed();
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                super.onAdLoaded();
                Log.e(tag, "Ad Banner onAdLoaded success");
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                super.onAdOpened();
            }
        });
        bottomAdView.loadAd(adRequest);
    }

    public void showGiftDialog(boolean giftOrMoreGames) {
        try {
            // The listener passed here dismisses the dialog when its close button is tapped.
            Dialog newDialog = new GiftDialog(this, R.style.new_dialog, (Dialog dialog) -> {
                dismissDialog(dialog);
            });
            // show the dialog
            newDialog.setCancelable(false);
            newDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing unless the result is successful; invalid purchases and product configs with a
     * null type are skipped, and types other than the three listed fall through the switch
     * untouched.
     */
    public void handlePurchases(BillingEasyResult billingResult, @NonNull List<PurchaseInfo> purchaseList) {
        if (billingResult.isSuccess) {
            for (PurchaseInfo purchase : purchaseList) {
                if (purchase.isValid()) {
                    List<ProductConfig> productConfigs = purchase.getProductList();
                    for (ProductConfig productConfig : productConfigs) {
                        String type = productConfig.getType();
                        if (type == null) {
                            continue;
                        }
                        switch (type) {
                            // 一次性商品处理使用
                            case "inapp-consumable":
                                // Consumable purchases are consumed by their token and do not set
                                // adsRemoved.
                                BillingHelper.consume(purchase.getPurchaseToken());
                                break;
                            // 永久性商品处理使用
                            case "inapp-non-consumable":
                            // 订阅处理使用
                            case "subs":
                                // Purchases that are already acknowledged are skipped, so
                                // adsRemoved is set only in the pass that does the acknowledging.
                                if (!purchase.isAcknowledged()) {
                                    BillingHelper.acknowledge(purchase.getPurchaseToken());
                                    AppConfig.adsRemoved = true;
                                    Log.e(tag, "purchase success....");
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The gift image and more-games button share one branch; the try button opens
        // WebviewActivity and finishes this activity, removing it from the back stack.
        switch (v.getId()) {
            case R.id.image_gift_button:
            case R.id.more_game_button:
                showGiftDialog(false);
                break;
            case R.id.year_button:
                Log.e(tag, "Click IAP Year");
                // Starts the purchase flow for the configured subscription ID; the outcome arrives
                // later through BillingListener.onPurchases.
                BillingHelper.launchPurchase(this, AppConfig.subsProductId);
                break;
            case R.id.try_button:
                startActivity(new Intent(IAPActivity.this, WebviewActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        // initBilling runs before setContentView; setupGiftButton and setupAdBanner must come
        // after it because they look up views in the layout.
        initBilling();
        setContentView(R.layout.activity_iap);
        findViewById(R.id.year_button).setOnClickListener(this);
        findViewById(R.id.more_game_button).setOnClickListener(this);
        findViewById(R.id.try_button).setOnClickListener(this);
        setupGiftButton();
        setupAdBanner();
    }

    /**
     * Bridges billing callbacks to this activity: connection, disconnection, product and history
     * results are only logged, while onPurchases and the typed onQueryOrder pass their lists to
     * handlePurchases.
     */
    public class BillingListener implements BillingEasyListener {

        @Override
        public void onConnection(@NonNull BillingEasyResult result) {
            Log.e(tag, "onConnection:" + result.responseMsg);
        }

        @Override
        public void onDisconnected() {
            Log.e(tag, "onDisconnected....");
        }

        @Override
        public void onPurchases(@NonNull BillingEasyResult result, @NonNull List<PurchaseInfo> purchases) {
            Log.e(tag, "onPurchases:" + result.responseMsg);
            handlePurchases(result, purchases);
        }

        @Override
        public void onQueryProduct(@NonNull BillingEasyResult billingResult, @NonNull String type, @NonNull List<ProductInfo> purchaseList) {
            Log.e(tag, "onQueryProduct:" + billingResult.responseMsg);
        }

        @Override
        public void onQueryOrder(@NonNull BillingEasyResult result, @NonNull String type, @NonNull List<PurchaseInfo> purchases) {
            Log.e(tag, "onQueryOrder:" + result.responseMsg);
            handlePurchases(result, purchases);
        }

        @Override
        public void onQueryOrderHistory(@NonNull BillingEasyResult result, @NonNull String type, @NonNull List<PurchaseHistoryInfo> purchaseList) {
            Log.e(tag, "onQueryOrderHistory:" + result.responseMsg);
        }

        // The remaining callbacks delegate to the listener's default implementations
        @Override
        public void onAcknowledge(BillingEasyResult result, String purchaseToken) {
            BillingCallbacks.onAcknowledge(this, result, purchaseToken);
        }

        @Override
        public void onConsume(BillingEasyResult result, String purchaseToken) {
            BillingCallbacks.onConsume(this, result, purchaseToken);
        }

        @Override
        public void onQueryOrder(BillingEasyResult result, List purchases) {
            // This raw-List overload is separate from the typed onQueryOrder above, which is the
            // one that calls handlePurchases.
            BillingCallbacks.onQueryOrder(this, result, purchases);
        }

        @Override
        public void onQueryOrderHistory(BillingEasyResult result, List purchaseList) {
            BillingCallbacks.onQueryOrderHistory(this, result, purchaseList);
        }

        @Override
        public void onQueryProduct(BillingEasyResult result, List productList) {
            BillingCallbacks.onQueryProduct(this, result, productList);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the instance given to setListener in initBilling; as an inner class, that
        // listener holds a reference to this activity.
        BillingHelper.removeListener(billingListener);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
