/*
 * Passes the activity, listener and product id to LaunchPurchaseTask and keeps billingHelper; it
 * adds no behaviour of its own.
 */
package app.tempo;

public class PurchaseDialog extends LaunchPurchaseTask {
    public final PurchaseHelper billingHelper;

    public PurchaseDialog(final PurchaseHelper billingHelper, b.b.k.h activity,
                          final c.a.a.a.i listener, final String id) {
        super(activity, listener, id);
        this.billingHelper = billingHelper;
    }

}
