/*
 * Requests details for one in-app product identifier, with a SkuDetailsListener handling the
 * result. When the client check b() fails, or f returns no future, onReady calls the listener
 * directly with a status and a null list. With a null list the listener ends in onError's sku_fail
 * toast. When a future is returned, onReady returns and leaves the listener to the submitted
 * query.
 */
package app.tempo;

import android.text.TextUtils;

import com.bbrister.tempodrone.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public abstract class SkuDetailsTask extends BillingRequest {
  public String sku;
  public b.b.k.h activity;
  
  public SkuDetailsTask(b.b.k.h activity, c.a.a.a.i listener, String sku) {
    super(activity, listener);
    this.sku = sku;
    this.activity = activity;
    start();
  }
  
  @Override
  public void onError(String msg) {
    Toasts.show(activity.l(), String.format(
      activity.getString(R.string.sku_fail), sku, msg));
  }

  @Override
  public void onReady() {
    List<String> skuList = new ArrayList<>();
    skuList.add(sku);
    String skuType = "inapp";
    
    final SkuDetailsListener listener = 
      new SkuDetailsListener(this);
      
    c.a.a.a.g skuDetailsResult;

    if (!client.b()) {
      skuDetailsResult = c.a.a.a.t.l;
    } else if (TextUtils.isEmpty(skuType)) {
      c.c.b.b.e.e.a_2.b("BillingClient", 
        "Please fix the input params. SKU type can't be empty.");
      skuDetailsResult = c.a.a.a.t.f;
    } else {
      final ArrayList<c.a.a.a.v> skus = new ArrayList<>();
      for (String sku : skuList) {
        if (TextUtils.isEmpty(sku)) {
          // An empty sku throws IllegalArgumentException here instead of being reported through
          // onError.
          throw new IllegalArgumentException("SKU must be set.");
        }
        skus.add(new c.a.a.a.v(sku));
      }
      Future task =
          client.f(new c.a.a.a.o(client, skuType, skus, listener),
          30000L, new c.a.a.a.y(listener));
      // The listener is called from this method only when f returns null, with client.c() as the
      // status.
      if (task == null) {
        skuDetailsResult = client.c();
      }
      else {
        return;
      }
    }
    listener.a(skuDetailsResult, null);
  }

}
