/*
 * Runs a purchase request for one product details object. The constructor stores the activity,
 * helper and details, then starts the request. onReady checks the details, fills a parameter
 * object and passes it with the activity to client.a. The result goes to
 * purchaseHelper.showPurchaseError, which shows a toast for any result code other than 0 or 1.
 * onError instead shows the billing_flow_fail message with the error text.
 */
package app.tempo;

import com.bbrister.tempodrone.R;

import java.util.ArrayList;

// Launches the Google Play purchase dialog
public class BillingFlowTask extends BillingRequest {
  public b.b.k.h activity;
  public PurchaseHelper purchaseHelper;
  
  public c.a.a.a.j skuDetails;
  
  public BillingFlowTask(b.b.k.h activity, 
                         PurchaseHelper purchaseHelper,
                         c.a.a.a.j skuDetails) {
    super(activity, purchaseHelper);
    this.activity = activity;
    this.purchaseHelper = purchaseHelper;
    this.skuDetails = skuDetails;
    // The fields are assigned before start(), so onReady or onError find them set if start()
    // reaches them.
    start();
  }
  
  @Override
  public void onError(String msg) {
    Toasts.show(activity.l(), String.format(
        activity.getString(R.string.billing_flow_fail), msg));
  }

  @Override
  public void onReady() {
    final ArrayList<c.a.a.a.j> skuDetailsList = new ArrayList<>();
    skuDetailsList.add(skuDetails);
    if (skuDetailsList.isEmpty()) {
      throw new IllegalArgumentException("SkuDetails must be provided.");
    }
    // A null details object is rejected here with IllegalArgumentException, before any parameter
    // object is built.
    for (c.a.a.a.j details : skuDetailsList) {
      if (details == null) {
        throw new IllegalArgumentException("SKU cannot be null.");
      }
    }
    if (skuDetailsList.size() > 1) {
      c.a.a.a.j oldDetails = skuDetailsList.get(0);
      for (c.a.a.a.j details : skuDetailsList) {
        // All SKUDetails must be for the same sku type.
        if (!oldDetails.b().equals(details.b())) {
          throw new IllegalArgumentException(
              "SKUs should have the same type.");
        }
      }
    }
    if (skuDetailsList.size() > 1) {
      c.a.a.a.j oldDetails = skuDetailsList.get(0);
      for (c.a.a.a.j details : skuDetailsList) {
        // All SKUDetails must have the same packageName.
        if (!oldDetails.c().equals(details.c())) {
          throw new IllegalArgumentException(
              "All SKUs must have the same package name.");
        }
      }
    }

    c.a.a.a.f flowParams = new c.a.a.a.f();
    // This flag is true only when the first entry's c() string is non-empty.
    flowParams.a = !skuDetailsList.get(0).c().isEmpty();
    flowParams.b = null;
    flowParams.e = null;
    flowParams.c = null;
    flowParams.d = null;
    flowParams.f = 0;
    flowParams.g = skuDetailsList;
    flowParams.h = false;
    c.a.a.a.g billingResult = 
        client.a(activity, flowParams);
    purchaseHelper.showPurchaseError(billingResult);
  }
}
