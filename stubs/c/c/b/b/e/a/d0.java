// Stand-in for the ads SDK's flag registry.
package c.c.b.b.e.a;

import android.content.Context;

public class d0 {
    /** Whether the SDK's initialization runs this session. */
    public static final p<Boolean> G2 = new p<>("init_enabled", true);

    /** Loads the flags; this stand-in keeps their defaults. */
    public static void a(Context context) {
    }
}
