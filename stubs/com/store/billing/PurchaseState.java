package com.store.billing;

/** Stand-in for the store's billing service (see BillingProcessor): the state of a purchase. */
public enum PurchaseState {
    PurchasedSuccessfully,
    Canceled
}
