// Stand-in for Play Billing's sku details: sku, type and package name.
package c.a.a.a;

public class j {
  private final String sku, type, packageName;

  j(String sku, String type, String packageName) {
    this.sku = sku;
    this.type = type;
    this.packageName = packageName;
  }

  public String a() {
    return sku;
  }

  public String b() {
    return type;
  }

  public String c() {
    return packageName;
  }
}
