// Stand-in for Google Play Billing's Purchase (see BillingClient): a bought product and its token.
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    public static final class PurchasesResult {
        private final BillingResult result;
        private final List<Purchase> list;
        PurchasesResult(BillingResult result, List<Purchase> list) { this.result = result; this.list = list; }
        public BillingResult getBillingResult() { return result; }
        public List<Purchase> getPurchasesList() { return list; }
    }

    private final String orderId;
    private final String sku;
    final String type;
    private final String token;

    Purchase(String orderId, String sku, String type, String token) {
        this.orderId = orderId; this.sku = sku; this.type = type; this.token = token;
    }

    public String getOrderId() { return orderId; }
    public String getPurchaseToken() { return token; }
    public int getPurchaseState() { return PurchaseState.PURCHASED; }

    /** Like Play's: "Purchase. Json: " and the purchase JSON. */
    @Override public String toString() {
        return "Purchase. Json: {\"orderId\":\"" + orderId + "\",\"productId\":\"" + sku
                + "\",\"purchaseState\":0,\"purchaseToken\":\"" + token + "\"}";
    }
}
