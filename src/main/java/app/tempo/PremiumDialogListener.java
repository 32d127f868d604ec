/*
 * Turns a purchase check into an upgrade prompt. On false it shows an UpgradeDialog whose
 * arguments carry message under the key "message", tagged "premiumDialog"; on true it does
 * nothing.
 */
package app.tempo;

import android.os.Bundle;

public class PremiumDialogListener implements PurchaseHelper.PurchaseCallback {
    public final PurchaseHelper billingHelper;
    public final String message;

    public PremiumDialogListener(PurchaseHelper billingHelper, String message) {
        super();
        this.billingHelper = billingHelper;
        this.message = message;
    }

    @Override
    public void onResult(boolean choice) {
        // Offer the upgrade when there is no valid purchase
        if (!choice) {
            Bundle args = new Bundle();
            args.putString("message", message);
            UpgradeDialog dialog = new UpgradeDialog();
            dialog.S(args);
            dialog.Y(billingHelper.activity.l(), "premiumDialog");
        }
    }
}
