// Stand-in for AppCompat's activity delegate: holds the host, its window and the action bar.
package b.b.k;

import android.app.Activity;
import android.view.MenuInflater;
import android.view.Window;

public class k {
    public Object d_3;
    public Window f_3;
    public Window.Callback g_3;
    public a_2 i_2;
    public MenuInflater j_2;
    public CharSequence k;

    public k(Activity activity) {
        d_3 = activity;
        f_3 = activity.getWindow();
        g_3 = f_3.getCallback();
        k = activity.getTitle();
    }

    /** Makes the window-decor action bar where the window has one and none exists yet. */
    public void F() {
        if (i_2 == null && f_3.hasFeature(Window.FEATURE_ACTION_BAR)) {
            i_2 = new v();
        }
    }

    public void g() {
        ((Activity) d_3).invalidateOptionsMenu();
    }
}
