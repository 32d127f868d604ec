// Stand-in for Play Billing's sku wrapper in a details query.
package c.a.a.a;

public class v {
  final String a;

  public v(String sku) {
    a = sku;
  }
}
