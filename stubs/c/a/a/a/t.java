// Stand-in for Play Billing's result constants.
package c.a.a.a;

public class t {
  public static final g f = new g(5, "Developer error.");
  public static final g j = new g(6, "Error.");
  public static final g l = new g(-1, "Service disconnected.");
  public static final g m = new g(-3, "Service timeout.");
}
