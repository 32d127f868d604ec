// Stand-in for Play Billing's sku-details time-out.
package c.a.a.a;

public class y implements Runnable {
  private final k listener;

  public y(k listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    listener.a(t.m, null);
  }
}
