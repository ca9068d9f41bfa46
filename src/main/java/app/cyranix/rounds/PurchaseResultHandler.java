/*
 * Handles billing callbacks for chip packs and ad removal. It shows the result through the shared
 * AlertDialogHelper and stores the new chip total through PreferenceManager. The initialization
 * callback marks the helper and tells Buy_Chips that billing is ready.
 */
package app.cyranix.rounds;

import com.star.cyranix.Buy_Chips;
import com.store.billing.BillingProcessor;
import com.store.billing.PurchaseState;
import com.store.billing.TransactionDetails;
import com.utils.PreferenceManager;

public class PurchaseResultHandler implements BillingProcessor.IBillingHandler {
    private final AlertDialogHelper dialogHelper;

    public PurchaseResultHandler(AlertDialogHelper dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails data) {
        // Holds the number of chips credited for this purchase and stays 0 when nothing is
        // credited.
        long levelTime;

        if ((data != null) && (productId.equals("star.cyranix.removeads"))) {
            if (data.purchaseState.equals(PurchaseState.PurchasedSuccessfully)) {
                PreferenceManager.setAdsEnabled(false);
            }
        }
        // All five products are consumed on every callback, whichever product was bought.
        this.dialogHelper.billing.consumePurchase("star.cyranix.pack4");
        this.dialogHelper.billing.consumePurchase("star.cyranix.pack3");
        this.dialogHelper.billing.consumePurchase("star.cyranix.pack2");
        this.dialogHelper.billing.consumePurchase("star.cyranix.pack1");
        this.dialogHelper.billing.consumePurchase("star.cyranix.removeads");

        levelTime = 0;
        // Only a PurchasedSuccessfully state counts as a purchase for the crediting branches
        // below.
        boolean purchased = data != null && data.purchaseState.equals(PurchaseState.PurchasedSuccessfully);
        if (productId.equalsIgnoreCase("star.cyranix.removeads")) {
            if (purchased) {
                this.dialogHelper.showAlert("Remove Ad Successfully..!!", "Purchase Successful");
                PreferenceManager.setAdsRemoved(1);
                PreferenceManager.setAdsEnabled(false);
            } else if (data != null && data.purchaseState.equals(PurchaseState.Canceled)) {
                this.dialogHelper.showAlert("There is some problem to initialize \n Billing process.", "Purchase Failed");
            }
        }
        if (!purchased) {
            // no credit for a purchase that did not complete
        } else if (productId.equalsIgnoreCase("star.cyranix.pack4")) {
            levelTime = 750000L;
            this.dialogHelper.showAlert(PreferenceManager.formatChips(levelTime) + " Chips Credited in your account", "Purchase Successful");
            this.dialogHelper.billing.consumePurchase(productId);
        } else if (productId.equalsIgnoreCase("star.cyranix.pack3")) {
            levelTime = 250000L;
            this.dialogHelper.showAlert(PreferenceManager.formatChips(levelTime) + " Chips Credited in your account", "Purchase Successful");
            this.dialogHelper.billing.consumePurchase(productId);
        } else if (productId.equalsIgnoreCase("star.cyranix.pack2")) {
            levelTime = 100000L;
            this.dialogHelper.showAlert(PreferenceManager.formatChips(levelTime) + " Chips Credited in your account", "Purchase Successful");
            this.dialogHelper.billing.consumePurchase(productId);
        } else if (productId.equalsIgnoreCase("star.cyranix.pack1")) {
            levelTime = 25000L;
            this.dialogHelper.showAlert(PreferenceManager.formatChips(levelTime) + " Chips Credited in your account", "Purchase Successful");
            this.dialogHelper.billing.consumePurchase(productId);
        } else if (productId.equalsIgnoreCase("star.cyranix.removeads")) {
            this.dialogHelper.showAlert("Remove Ad Successfully..!!", "Purchase Successful");
            PreferenceManager.setAdsRemoved(1);
            PreferenceManager.setAdsEnabled(false);
        }
        // The chip total is always written back. For example, buying pack2 with 5000 chips stored
        // gives 5000 + 100000 = 105000.
        this.dialogHelper.scaler.levelTime = (PreferenceManager.getChips() + levelTime);
        PreferenceManager.setChips(this.dialogHelper.scaler.levelTime);
    }

    @Override
    public void onBillingInitialized() {
        this.dialogHelper.shown = true;
        // Tells the Buy_Chips screen that billing is ready. The static handler must be set by
        // then.
        Buy_Chips.handler.sendEmptyMessage(10555);
    }
}
