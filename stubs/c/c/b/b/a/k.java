// Stand-in for the ads SDK's interstitial ad: no network; a loaded ad shows as a plain placeholder dialog.
package c.c.b.b.a;

import android.app.AlertDialog;
import android.content.Context;

public class k {
    public final Context context;
    public boolean loaded;

    public k(Context context) {
        this.context = context;
    }

    public void b(String unitId) {
    }

    public void a(e request) {
        loaded = true;
    }

    /** Shows the loaded ad once. */
    public void d() {
        if (loaded) {
            loaded = false;
            new AlertDialog.Builder(context).setMessage("Interstitial ad (placeholder)").show();
        }
    }
}
