// Stand-in for Play Billing's purchase: sku, state, acknowledged flag, signed data and signature.
package c.a.a.a;

import java.util.List;

public class h {
  public final String a; // signed data
  public final String b; // signature
  final String sku;
  final int state;
  volatile boolean acknowledged;

  public h(String sku, int state, boolean acknowledged, String signedData, String signature) {
    this.sku = sku;
    this.state = state;
    this.acknowledged = acknowledged;
    a = signedData;
    b = signature;
  }

  // 0 unspecified, 1 purchased, 2 pending
  public int a() {
    return state;
  }

  public String b() {
    return sku;
  }

  public boolean c() {
    return acknowledged;
  }

  // Stand-in for Play Billing's purchases result: the purchases a query found.
  public static class a_2 {
    public final List<h> a;

    public a_2(g result, List<h> purchases) {
      // Drops the result argument, which Play Billing's purchases result keeps.
      a = purchases;
    }
  }
}
