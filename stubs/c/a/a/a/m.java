// Stand-in for Play Billing's purchases query: the store's purchases of one type.
package c.a.a.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class m implements Callable<h.a_2> {
  private final d client;
  private final String type;

  public m(d client, String type) {
    this.client = client;
    this.type = type;
  }

  @Override
  public h.a_2 call() {
    List<h> list = new ArrayList<>();
    synchronized (client.store) {
      // The store sells only "inapp" products.
      if (type.equals(d.TYPE)) {
        list.addAll(client.store.purchases);
      }
    }
    return new h.a_2(d.OK, list);
  }
}
