package com.quasalor.ugphone.pay;

import com.android.billingclient.api.Purchase;

/**
 * One step of the Play Billing flow as BillingClientLifecycle reports it: the response code, the
 * step it came from and, where there is one, the purchase.
 */
public class BillingPurchasesState {

    /** The billing steps that report a result. */
    public enum BillingFlowNode {
        querySkuDetails,
        launchBilling,
        purchasesUpdated,
        acknowledgePurchase,
        queryPurchaseHistory
    }

    /**
     * The raw Play Billing response code, where 0 is OK.
     */
    private final int responseCode;
    private final BillingFlowNode billingFlowNode;
    /**
     * Null when the step carries no purchase.
     */
    private final Purchase purchase;

    /**
     * All fields are final, so each billing step gets a new state instead of an update.
     */
    public BillingPurchasesState(int responseCode, BillingFlowNode billingFlowNode, Purchase purchase) {
        this.responseCode = responseCode;
        this.billingFlowNode = billingFlowNode;
        this.purchase = purchase;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public BillingFlowNode getBillingFlowNode() {
        return billingFlowNode;
    }

    public Purchase getPurchase() {
        return purchase;
    }
}
