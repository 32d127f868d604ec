// Stand-in for Play Billing's purchases-updated listener.
package c.a.a.a;

import java.util.List;

public interface i {
  void d(g result, List<h> purchases);
}
