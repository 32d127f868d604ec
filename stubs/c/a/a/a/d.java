// Stand-in for Play Billing's client: a local store kept per application that sells nothing;
// only a test's own call (purchase, failSetup, failDetails) puts a purchase or a failure in it.
package c.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

public class d {
  static final g OK = new g(0, "");
  static final String PRODUCT = "premium";
  static final String TYPE = "inapp";

  // The store of one application; a new application (each Robolectric test) starts a new one.
  static class Store {
    final List<h> purchases = new ArrayList<>();
    g setupFailure;
    g detailsFailure;
    d client; // the most recently created client
  }

  private static Context app;
  private static Store current;

  private static final ExecutorService executor =
      Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
          Thread thread = new Thread(r, "billing");
          thread.setDaemon(true);
          return thread;
        }
      });

  final Context context;
  final Store store;
  private final i listener;
  private volatile boolean ready;

  public d(Context context, i listener) {
    this.context = context.getApplicationContext();
    this.listener = listener;
    store = store(context);
    synchronized (store) {
      store.client = this;
    }
  }

  static synchronized Store store(Context context) {
    Context application = context.getApplicationContext();
    if (application != app) {
      app = application;
      current = new Store();
    }
    return current;
  }

  static void post(Runnable r) {
    new Handler(Looper.getMainLooper()).post(r);
  }

  // Connects; the answer reaches the listener on the main looper.
  public void g(final e listener) {
    final g result;
    synchronized (store) {
      // Answers OK at once without binding to any billing service unless a test hook set a
      // failure, where Play Billing connects to Google Play first.
      result = store.setupFailure != null ? store.setupFailure : OK;
    }
    post(new Runnable() {
      @Override
      public void run() {
        ready = result.a == 0;
        listener.a(result);
      }
    });
  }

  public boolean b() {
    return ready;
  }

  public g c() {
    return ready ? t.j : t.l;
  }

  // Runs the callable off the main thread; onTimeout runs on the main looper if it is late.
  public Future<?> f(Callable<?> callable, long timeoutMillis, final Runnable onTimeout) {
    final Future<?> future = executor.submit(callable);
    if (onTimeout != null) {
      new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
        @Override
        public void run() {
          if (!future.isDone()) {
            future.cancel(true);
            onTimeout.run();
          }
        }
      }, timeoutMillis);
    }
    return future;
  }

  // This store never sells: launching a flow buys nothing.
  public g a(Activity activity, f params) {
    // Always answers code 3 and opens no purchase screen, where Play Billing starts Google Play's
    // purchase flow for the product.
    return new g(3, "Billing unavailable: this stand-in store sells nothing.");
  }

  // Acknowledges a purchase of the store.
  public g e(h purchase) {
    // Marks the purchase on the spot and answers OK, where Play Billing sends the acknowledgement
    // to Google Play.
    purchase.acknowledged = true;
    return OK;
  }

  // Test hook: puts p into the app's store and tells the latest client's listener.
  public static void purchase(Context context, final h p) {
    Store s = store(context);
    final d client;
    synchronized (s) {
      s.purchases.add(p);
      client = s.client;
    }
    if (client != null) {
      post(new Runnable() {
        @Override
        public void run() {
          List<h> list = new ArrayList<>();
          list.add(p);
          client.listener.d(OK, list);
        }
      });
    }
  }

  // Test hook: later connections answer this failure.
  public static void failSetup(Context context, int code, String message) {
    Store s = store(context);
    synchronized (s) {
      s.setupFailure = new g(code, message);
    }
  }

  // Test hook: later details queries answer this failure with a null list.
  public static void failDetails(Context context, int code, String message) {
    Store s = store(context);
    synchronized (s) {
      s.detailsFailure = new g(code, message);
    }
  }
}
