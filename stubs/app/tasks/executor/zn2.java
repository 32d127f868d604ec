// Stand-in for the ads SDK's settings manager: starts the (stand-in) ads service once per process.
package app.tasks.executor;

import android.content.Context;

public class zn2 {
    private static zn2 instance;

    public final Object b = new Object();
    public boolean d;
    public boolean e;
    public tm2 c_4;
    public final c.c.b.b.a.p g = new c.c.b.b.a.p();
    public co2 h;

    public static zn2 c() {
        if (instance == null) {
            instance = new zn2();
        }
        return instance;
    }

    /** Connects to the ads service. */
    public void b(Context context) {
        if (c_4 == null) {
            c_4 = new tm2();
        }
    }

    /** The SDK version. */
    public String a() {
        return "0.0.0";
    }
}
