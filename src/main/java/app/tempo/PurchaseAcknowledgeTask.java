/*
 * Connects as soon as it is built. Once ready it passes the purchase to the client's e, and a
 * failed connection and a nonzero a from that call are both shown the same way, through onError.
 */
package app.tempo;

import com.bbrister.tempodrone.R;

/**
 * Acknowledges a completed purchase with the store.
 */
public class PurchaseAcknowledgeTask extends BillingRequest {
  public b.b.k.h activity;
  public c.a.a.a.h purchase;

  public PurchaseAcknowledgeTask(b.b.k.h activity, c.a.a.a.i listener, c.a.a.a.h purchase) {
    super(activity, listener);
    this.activity = activity;
    this.purchase = purchase;
    // start() comes last, so activity and purchase are set before any callback can use them.
    start();
  }

  @Override
  public void onReady() {
    c.a.a.a.g result = client.e(purchase);
    // A nonzero a is reported with its b, just like a connection failure.
    if (result.a != 0) {
      onError(result.b);
    }
  }

  @Override
  public void onError(String msg) {
    Toasts.show(activity.l(), String.format(
        activity.getString(R.string.purchase_fail), purchase.b(), msg));
  }
}
