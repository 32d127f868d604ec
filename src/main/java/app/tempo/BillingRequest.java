/*
 * Each request creates its own client around the given listener. start() hands the client a
 * callback, and that callback routes the result either to onReady or to onError, which subclasses
 * implement.
 */
package app.tempo;

import android.content.Context;

/**
 * One request to the billing client. start() connects, and the answer arrives later on the main
 * thread: onReady once the client is ready, otherwise onError with the reason.
 */
public abstract class BillingRequest {
  public final Context context;
  public final c.a.a.a.d client;

  public abstract void onReady();

  public abstract void onError(String msg);

  public BillingRequest(Context context, c.a.a.a.i listener) {
    this.context = context;
    this.client = new c.a.a.a.d(context, listener);
  }

  public final void start() {
    client.g(new c.a.a.a.e() {
      @Override
      public void a(c.a.a.a.g result) {
        // A result whose a is zero goes to onReady; any other value passes its b to onError.
        if (result.a == 0) {
          onReady();
        } else {
          onError(result.b);
        }
      }
    });
  }
}
