/*
 * Acts on a purchase query only when a purchase is found: a null result or no valid purchase is
 * ignored, and otherwise billingHelper.processPurchase receives it. The inherited quiet flag is
 * forwarded to findValidPurchase.
 */
package app.tempo;

public class PurchaseRestoreListener extends QueryPurchasesTask {
    public final PurchaseHelper billingHelper;

    public PurchaseRestoreListener(PurchaseHelper billingHelper, b.b.k.h activity, c.a.a.a.i listener, boolean silent) {
        super(activity, listener, silent);
        this.billingHelper = billingHelper;
    }

    @Override
    public void onQueryResult(c.a.a.a.h.a_2 result) {
        if (result == null) { return; }
        c.a.a.a.h purchase = billingHelper.findValidPurchase(result, quiet);
        if (purchase == null) {
            return;
        }
        billingHelper.processPurchase(purchase);
    }
}
