/*
 * Receives the product details result for its task. With result code 0 it searches the list for
 * the entry whose a() matches the task's sku, ignoring case, and starts a BillingFlowTask for the
 * first match. A null list, no match or a nonzero code instead passes a message to task.onError.
 */
package app.tempo;

import com.bbrister.tempodrone.R;

import java.util.List;

public class SkuDetailsListener implements c.a.a.a.k {
  public final SkuDetailsTask task;
  
  public SkuDetailsListener(SkuDetailsTask task) {
    this.task = task;
  }

  public void a(c.a.a.a.g billingResult,
      List<c.a.a.a.j> skuDetailsList) {
    // Process the result.
    String msg;
    if (billingResult.a == 0) {
      if (skuDetailsList == null) {
        msg = task.context.getString(R.string.unexpected_error);
      }
      else {
        for (c.a.a.a.j s: skuDetailsList) {
          if (!s.a().equalsIgnoreCase(task.sku)) {
            continue;
          }
          
          // This cast requires the task to be a PurchaseDialog.
          PurchaseHelper helper = ((PurchaseDialog)task).billingHelper;
          new BillingFlowTask(helper.activity, helper, s);
          return;
        }
        msg = String.format(
          task.context.getString(R.string.failed_to_find_product), task.sku);
      }
    } else {
      msg = billingResult.b;
    }
    task.onError(msg);
  }
}
