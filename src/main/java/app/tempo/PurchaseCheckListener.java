/*
 * Reduces a purchase query to one boolean for callback. A null result or no valid purchase gives
 * false. Only a purchase whose a() is 1 and whose c() is true gives true.
 */
package app.tempo;

import com.bbrister.tempodrone.R;

public class PurchaseCheckListener extends QueryPurchasesTask {
    public final PurchaseHelper billingHelper;
    public final PurchaseHelper.PurchaseCallback callback;

    public PurchaseCheckListener(PurchaseHelper billingHelper, b.b.k.h activity,
                                 c.a.a.a.i listener, boolean quiet,
                                 PurchaseHelper.PurchaseCallback callback) {
        super(activity, listener, quiet);
        this.billingHelper = billingHelper;
        this.callback = callback;
    }

    @Override
    public void onQueryResult(c.a.a.a.h.a_2 result) {
        if (result == null) {
            callback.onResult(false);
            return;
        }

        PurchaseHelper helper = billingHelper;
        final PurchaseHelper.PurchaseCallback callback = this.callback;
        // findValidPurchase gets false as its second argument here, while PurchaseRestoreListener
        // passes its quiet flag.
        c.a.a.a.h purchase = helper.findValidPurchase(result, false);

        // Verify the purchase.
        if (purchase == null) {
            callback.onResult(false);
            return;
        }

        switch (purchase.a()) {
            case 1:
                if (purchase.c()) {
                    callback.onResult(true);
                } else {
                    // A purchase whose a() is 1 but whose c() is false is handed to
                    // processPurchase, yet this query still reports false.
                    helper.processPurchase(purchase);
                    callback.onResult(false);
                }
                break;
            case 2:
                // State 2 shows purchase_pending with purchase.b() and has no break, so it falls
                // through and the callback also gets false.
                MessageDialog.showMessage(
                    helper.activity.l(),
                    String.format(
                        helper.activity.getString(R.string.purchase_pending),
                        purchase.b()
                    )
                );
            case 0:
            default:
                callback.onResult(false);
        }
    }
}
