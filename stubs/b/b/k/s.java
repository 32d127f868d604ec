// Stand-in for AppCompat's toolbar action bar: makes the toolbar the platform action bar of its activity.
package b.b.k;

import android.app.Activity;
import android.view.Window;
import android.widget.Toolbar;

public class s extends a_2 {
    /** The window callback to install. */
    public final Window.Callback c;

    public s(Toolbar toolbar, CharSequence title, Window.Callback callback) {
        Activity activity = (Activity) toolbar.getContext();
        activity.setActionBar(toolbar);
        toolbar.setTitle(title);
        // Ignores the callback argument, which AppCompat wraps.
        c = activity.getWindow().getCallback();
    }
}
