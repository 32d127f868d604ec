// Stand-in for Play Billing's sku-details query: looks the skus up in the store's one product.
package c.a.a.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class o implements Callable<Void> {
  private final d client;
  private final String type;
  private final List<v> skus;
  private final k listener;

  public o(d client, String type, List<v> skus, k listener) {
    this.client = client;
    this.type = type;
    this.skus = skus;
    this.listener = listener;
  }

  @Override
  public Void call() {
    g failure;
    synchronized (client.store) {
      failure = client.store.detailsFailure;
    }
    final g result = failure != null ? failure : d.OK;
    final List<j> list = failure != null ? null : new ArrayList<j>();
    if (list != null && type.equals(d.TYPE)) {
      for (v sku : skus) {
        // Knows only the one product, where Play Billing asks Google Play about every sku listed.
        if (sku.a.equals(d.PRODUCT)) {
          list.add(new j(d.PRODUCT, d.TYPE, client.context.getPackageName()));
        }
      }
    }
    d.post(new Runnable() {
      @Override
      public void run() {
        listener.a(result, list);
      }
    });
    return null;
  }
}
