// Stand-in for Play Billing's sku-details listener.
package c.a.a.a;

import java.util.List;

public interface k {
  void a(g result, List<j> details);
}
