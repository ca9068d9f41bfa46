// Stand-in for the store's in-app billing service, which is not part of this project. It reports
// the service available, tells the handler once it is initialised, and answers every purchase
// unpaid (Canceled): nothing is ever bought through it. Only a test's own call to answerPaid(true)
// makes it answer PurchasedSuccessfully.
package com.store.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class BillingProcessor {

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onBillingInitialized();
    }

    private static boolean answerPaid = false;

    private final IBillingHandler handler;

    public BillingProcessor(Context context, String licenseKey, String merchantId, IBillingHandler handler) {
        this.handler = handler;
        // Like the service connection, initialisation is reported after the caller's current work.
        new Handler(Looper.getMainLooper()).post(handler::onBillingInitialized);
    }

    public static boolean isIabServiceAvailable(Context context) {
        return true;
    }

    /** For tests only: makes every later purchase answer paid (true) or unpaid (false). */
    public static void answerPaid(boolean paid) {
        answerPaid = paid;
    }

    /**
     * The handler is answered at once, inside this call, and the activity is unused; the real
     * service first opens its purchase screen and answers later.
     */
    public void purchase(Activity activity, String productId) {
        handler.onProductPurchased(productId,
                new TransactionDetails(answerPaid ? PurchaseState.PurchasedSuccessfully : PurchaseState.Canceled));
    }

    public void consumePurchase(String productId) {
        // Nothing is owned, so there is nothing to consume.
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The stand-in starts no purchase screen, so no result is its own.
        return false;
    }

    public void release() {
        // No service connection is held.
    }
}
