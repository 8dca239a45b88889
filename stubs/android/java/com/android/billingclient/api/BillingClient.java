// Stand-in for Google Play Billing (com.android.billingclient:billing), a billing service that
// can't run outside Play: only the members the app calls. It answers unpaid: the purchase flow
// ends USER_CANCELED with no purchase. Only a test sets BillingClient.paid to follow the paid
// path: the flow then buys the product (PURCHASED, owned until consumed), as Play would.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class BillingClient {
    /** Test-facing switch: true makes launchBillingFlow buy. The app never sets it. */
    public static boolean paid = false;
    /** Purchases owned on this device, kept across clients as Play keeps them; tests clear it. */
    public static final List<Purchase> owned = new ArrayList<>();
    private static int orders = 0;

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_DISCONNECTED = -1;
    }

    public interface SkuDetailsResponseListener { void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list); }
    public interface ConsumeResponseListener { void onConsumeResponse(BillingResult result, String purchaseToken); }
    public interface AcknowledgePurchaseResponseListener { void onAcknowledgePurchaseResponse(BillingResult result); }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        public Builder enablePendingPurchases() { return this; }
        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }
        public BillingClient build() { return new BillingClient(listener); }
    }

    public static Builder newBuilder(Context context) { return new Builder(); }

    private final PurchasesUpdatedListener listener;
    private boolean ready = false;

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public boolean isReady() { return ready; }

    public void endConnection() { ready = false; }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.skus) list.add(new SkuDetails(sku, params.type, ""));
        l.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), list);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result;
        List<Purchase> purchases = null;
        if (paid) {
            orders++;
            SkuDetails sku = params.skuDetails;
            Purchase p = new Purchase("GPA.0000-" + orders, sku.getSku(), sku.type, "token-" + orders);
            owned.add(p);
            purchases = new ArrayList<>();
            purchases.add(p);
            result = new BillingResult(BillingResponseCode.OK);
        } else {
            result = new BillingResult(BillingResponseCode.USER_CANCELED);
        }
        List<Purchase> update = purchases;
        new Handler(Looper.getMainLooper()).post(() -> listener.onPurchasesUpdated(result, update));
        return result;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase p : owned) if (p.type.equals(skuType)) list.add(p);
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK), list);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        owned.removeIf(p -> p.getPurchaseToken().equals(params.purchaseToken));
        l.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.purchaseToken);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        l.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
    }
}
