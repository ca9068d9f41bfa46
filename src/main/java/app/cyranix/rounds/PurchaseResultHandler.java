package app.cyranix.rounds;

import c.b.a.a.a.c_2;
import c.b.a.a.a.f_2;
import c.b.a.a.a.h;

import com.utils.PreferenceManager;

public class PurchaseResultHandler implements c_2.c_3 {
    private final AlertDialogHelper dialogHelper;

    public PurchaseResultHandler(AlertDialogHelper dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    @Override
    public void a(String productId, h data) {
        long levelTime;

        if ((data != null) && (productId.equals("star.cyranix.removeads"))) {
            if (data.f.d.f.equals(f_2.PurchasedSuccessfully)) {
                PreferenceManager.setAdsEnabled(false);
            }
        }
        this.dialogHelper.billing.a("star.cyranix.pack4");
        this.dialogHelper.billing.a("star.cyranix.pack3");
        this.dialogHelper.billing.a("star.cyranix.pack2");
        this.dialogHelper.billing.a("star.cyranix.pack1");
        this.dialogHelper.billing.a("star.cyranix.removeads");

        levelTime = 0;
        boolean purchased = data != null && data.f.d.f.equals(f_2.PurchasedSuccessfully);
        if (productId.equalsIgnoreCase("star.cyranix.removeads")) {
            if (purchased) {
                this.dialogHelper.showAlert("Remove Ad Successfully..!!", "Purchase Successful");
                PreferenceManager.setAdsRemoved(1);
                PreferenceManager.setAdsEnabled(false);
            } else if (data != null && data.f.d.f.equals(f_2.Canceled)) {
                this.dialogHelper.showAlert("There is some problem to initialize \n Billing process.", "Purchase Failed");
            }
        }
        if (!purchased) {
            // no credit for a purchase that did not complete
        } else if (productId.equalsIgnoreCase("star.cyranix.pack4")) {
            levelTime = 750000L;
            this.dialogHelper.showAlert(PreferenceManager.formatChips(levelTime) + " Chips Credited in your account", "Purchase Successful");
            this.dialogHelper.billing.a(productId);
        } else if (productId.equalsIgnoreCase("star.cyranix.pack3")) {
            levelTime = 250000L;
            this.dialogHelper.showAlert(PreferenceManager.formatChips(levelTime) + " Chips Credited in your account", "Purchase Successful");
            this.dialogHelper.billing.a(productId);
        } else if (productId.equalsIgnoreCase("star.cyranix.pack2")) {
            levelTime = 100000L;
            this.dialogHelper.showAlert(PreferenceManager.formatChips(levelTime) + " Chips Credited in your account", "Purchase Successful");
            this.dialogHelper.billing.a(productId);
        } else if (productId.equalsIgnoreCase("star.cyranix.pack1")) {
            levelTime = 25000L;
            this.dialogHelper.showAlert(PreferenceManager.formatChips(levelTime) + " Chips Credited in your account", "Purchase Successful");
            this.dialogHelper.billing.a(productId);
        } else if (productId.equalsIgnoreCase("star.cyranix.removeads")) {
            this.dialogHelper.showAlert("Remove Ad Successfully..!!", "Purchase Successful");
            PreferenceManager.setAdsRemoved(1);
            PreferenceManager.setAdsEnabled(false);
        }
        this.dialogHelper.scaler.levelTime = (PreferenceManager.getChips() + levelTime);
        PreferenceManager.setChips(this.dialogHelper.scaler.levelTime);
    }

    @Override
    public void a() {
    }
}
