package com.quasalor.ugphone.pay;

import com.android.billingclient.api.Purchase;

/**
 * A plain copy of a Play purchase that Gson can store while the purchase waits for the server's
 * confirmation (the store's Purchase cannot be serialised).
 */
public class CopyPurchase {
    private String originalJson;
    private String signature;
    private String purchaseToken;
    private String gpOrderId;
    private String payType;

    /**
     * Gson rebuilds stored copies through this no-argument constructor and fills the fields from
     * the stored JSON.
     */
    public CopyPurchase() {
    }

    /**
     * payType is the product type passed in (inapp or subs), not read from the purchase.
     */
    public CopyPurchase(Purchase purchase, String payType) {
        this.originalJson = purchase.getOriginalJson();
        this.signature = purchase.getSignature();
        this.purchaseToken = purchase.getPurchaseToken();
        this.gpOrderId = purchase.getOrderId();
        this.payType = payType;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /** Google Play's own order id (GPA.xxxx), the key of the stored unconfirmed purchases. */
    public String getGpOrderId() {
        return gpOrderId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    @Override
    public String toString() {
        // Leaves out originalJson, signature and token, so logging a copy does not print them.
        return "CopyPurchase{gpOrderId=" + gpOrderId + ", payType=" + payType + "}";
    }
}
