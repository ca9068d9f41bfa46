// Stand-in for the store's billing service (see BillingProcessor): the details of one purchase.
package com.store.billing;

public class TransactionDetails {
    public final PurchaseState purchaseState;

    public TransactionDetails(PurchaseState purchaseState) {
        this.purchaseState = purchaseState;
    }
}
