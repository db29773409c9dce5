// Stand-in for Google's Play in-app billing helper (the TrivialDrive IabHelper): no Play Store is
// here, so it answers unpaid. Setup succeeds, inventory queries report no purchases and no prices,
// and every purchase fails. Only a test's own call (ownSkuForTest) marks a SKU owned.
// Results reach the listeners on the main thread, after the caller's current block.
package com.galranor.emister.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    private static final String TAG = "IabHelper(stand-in)";
    private static final Set<String> ownedForTest = new LinkedHashSet<>();

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean debugLog;
    private boolean setupDone;
    private boolean disposed;
    private String asyncOperation;

    /**
     * Ignores the context and key, whereas the real helper keeps them to bind to Play and to
     * verify purchase signatures.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    /** For tests only: from now on queries report this SKU as purchased. */
    public static synchronized void ownSkuForTest(String sku) {
        ownedForTest.add(sku);
    }

    /** For tests only: forget every SKU marked by ownSkuForTest. */
    public static synchronized void clearOwnedForTest() {
        ownedForTest.clear();
    }

    public void enableDebugLogging(boolean enable) {
        debugLog = enable;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        if (disposed) throw new IllegalStateException("IabHelper was disposed of");
        // Setup always succeeds without binding to Play, whereas the real helper reports a failure
        // when billing is unavailable.
        setupDone = true;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK,
                        "Setup successful (stand-in: nothing owned)"));
            }
        });
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
                                    final QueryInventoryFinishedListener listener) {
        checkSetupDone("queryInventory");
        flagStartAsync("refresh inventory");
        post(new Runnable() {
            @Override
            public void run() {
                flagEndAsync();
                Inventory inventory = new Inventory();
                for (String sku : ownedSkus()) inventory.addPurchase(new Purchase(sku));
                listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK,
                        "Inventory refresh successful."), inventory);
            }
        });
    }

    public void launchPurchaseFlow(Activity activity, final String sku, int requestCode,
                                   final OnIabPurchaseFinishedListener listener) {
        checkSetupDone("launchPurchaseFlow");
        // Starts no purchase screen, whereas the real helper launches Play's buy intent for the
        // request code.
        flagStartAsync("launchPurchaseFlow");
        log("purchase of " + sku + " asked for: billing unavailable");
        post(new Runnable() {
            @Override
            public void run() {
                flagEndAsync();
                listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                        "Billing unavailable: no Play Store here, " + sku + " not bought"), null);
            }
        });
    }

    /** No purchase screen is ever started, so no activity result belongs to billing. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void flagEndAsync() {
        asyncOperation = null;
    }

    public void dispose() {
        setupDone = false;
        disposed = true;
        flagEndAsync();
    }

    private void flagStartAsync(String operation) {
        if (asyncOperation != null) {
            throw new IllegalStateException("Can't start async operation (" + operation
                    + ") because another async operation (" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
    }

    private void checkSetupDone(String operation) {
        if (!setupDone) throw new IllegalStateException("IabHelper is not set up. Can't perform " + operation);
    }

    private static synchronized List<String> ownedSkus() {
        return new ArrayList<>(ownedForTest);
    }

    /** Delivers later on the main thread, unless the helper has been disposed of by then. */
    private void post(final Runnable r) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!disposed) r.run();
            }
        });
    }

    private void log(String message) {
        if (debugLog) Log.d(TAG, message);
    }
}
