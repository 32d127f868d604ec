// Stand-in for AppCompat's compat activity base, on the platform Activity.
package b.b.k;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public class h extends Activity {
    private k delegate;
    private FragmentManager fragments;

    /** The compat delegate, one per activity. */
    public k p() {
        if (delegate == null) {
            delegate = new k(this);
        }
        return delegate;
    }

    /** The fragment manager that dialogs are shown on. */
    public FragmentManager l() {
        if (fragments == null) {
            fragments = new FragmentManager(this);
        }
        return fragments;
    }
}
