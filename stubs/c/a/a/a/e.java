// Stand-in for Play Billing's connection listener: setup finished.
package c.a.a.a;

public interface e {
  void a(g result);
}
