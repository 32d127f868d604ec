/*
 * Queries in-app purchases and hands the outcome to the subclass's onQueryResult. When the client
 * check b() fails, onReady returns a result built from a status constant. Otherwise it submits a
 * query through billingClient.f and waits up to 5000 ms for it. onError shows the
 * query_purchases_fail toast unless quiet is set, then calls onQueryResult with null, so
 * implementations must accept a null argument.
 */
package app.tempo;

import android.text.TextUtils;

import com.bbrister.tempodrone.R;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class QueryPurchasesTask extends BillingRequest {
  // Whether we should suppress user error messages
  public boolean quiet;
  
  public b.b.k.h activity;
  
  public abstract void onQueryResult(c.a.a.a.h.a_2 purchases);
  
  public QueryPurchasesTask(b.b.k.h activity, 
                            c.a.a.a.i listener, 
                            boolean quiet) {
    super(activity, listener);
    this.activity = activity;
    this.quiet = quiet;
    // quiet is set before start(), so an error raised from start() already respects the caller's
    // choice.
    start();
  }
  
  @Override
  public void onError(String msg) {
    if (!quiet) {
      Toasts.show(activity.l(), String.format(
        activity.getString(R.string.query_purchases_fail), msg));
    }
    onQueryResult(null);
  }

  @Override
  public void onReady() {
    c.a.a.a.h.a_2 purchasesResult;
    c.a.a.a.d billingClient = (c.a.a.a.d)client;

    if (!billingClient.b()) {
      purchasesResult = new c.a.a.a.h.a_2(c.a.a.a.t.l, null);
    } else {
      String SKU_TYPE = "inapp";
      if (TextUtils.isEmpty(SKU_TYPE)) {
        c.c.b.b.e.e.a_2.b("BillingClient", "Please provide a valid SKU type.");
        purchasesResult = new c.a.a.a.h.a_2(c.a.a.a.t.f, null);
      } else {
        TimeUnit TIMEOUT_UNIT = TimeUnit.MILLISECONDS;
        long TIMEOUT = 5000;
        
        Future future = billingClient.f(
          new c.a.a.a.m(billingClient, SKU_TYPE), TIMEOUT, null);
        
        try {
          purchasesResult = (c.a.a.a.h.a_2) future.get(TIMEOUT, TIMEOUT_UNIT);
        } catch (TimeoutException | CancellationException e) {
          purchasesResult = new c.a.a.a.h.a_2(c.a.a.a.t.m, null);
        } catch (Exception e) {
          purchasesResult = new c.a.a.a.h.a_2(c.a.a.a.t.j, null);
        }
      }
    }
    this.onQueryResult(purchasesResult);
  }
}
