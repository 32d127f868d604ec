// Stand-in for the ads SDK's logger, which also hands out Play Core's module install manager.
package c.c.b.b.b.j;

import android.content.Context;
import android.util.Log;

public class j {
    private static Context application;
    private static c.c.b.d.a.f.b_2 manager;

    public static void p3(String msg, Throwable t) {
        Log.e("Ads", msg, t);
    }

    public static void E3(String msg) {
        Log.w("Ads", msg);
    }

    public static void t3(String msg, Throwable t) {
        Log.w("Ads", msg, t);
    }

    /** The install manager of the context's application: a new Application gets a new one. */
    public static synchronized c.c.b.d.a.f.b_2 y(Context context) {
        Context app = context.getApplicationContext();
        if (app != application) {
            application = app;
            manager = new c.c.b.d.a.f.b_2(app);
        }
        return manager;
    }
}
