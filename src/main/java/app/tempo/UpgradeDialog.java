/*
 * Supplies the not-now and upgrade labels to UpgradeDialogBase. On purchase it builds a
 * PurchaseHelper from g() and creates a PurchaseDialog for the product id "premium".
 */
package app.tempo;

import com.bbrister.tempodrone.R;

public class UpgradeDialog extends UpgradeDialogBase {

    @Override
    public int getDismissLabelRes() {
        return R.string.not_now;
    }

    @Override
    public int getConfirmLabelRes() {
        return R.string.upgrade;
    }

    @Override
    public void startPurchase() {
        PurchaseHelper helper = new PurchaseHelper((b.b.k.h) g());
        new PurchaseDialog(helper, helper.activity, helper, "premium");
    }

}
