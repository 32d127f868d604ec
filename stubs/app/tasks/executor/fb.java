// Stand-in for the ads SDK's adapter registry.
package app.tasks.executor;

import android.content.Context;

public class fb {
    public static fb b;

    public void a(Context context, String unused) {
    }
}
