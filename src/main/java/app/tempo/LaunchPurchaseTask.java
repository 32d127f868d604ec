/*
 * Passes the activity, listener and SKU straight to SkuDetailsTask and adds no behavior of its
 * own.
 */
package app.tempo;

/**
 * Looks up the SKU's details, after which SkuDetailsListener launches the purchase flow.
 */
public class LaunchPurchaseTask extends SkuDetailsTask {
  public LaunchPurchaseTask(b.b.k.h activity, c.a.a.a.i listener, String sku) {
    super(activity, listener, sku);
  }
}
