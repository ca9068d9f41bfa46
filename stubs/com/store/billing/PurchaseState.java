// Stand-in for the store's billing service (see BillingProcessor): the state of a purchase.
package com.store.billing;

public enum PurchaseState {
    PurchasedSuccessfully,
    Canceled
}
