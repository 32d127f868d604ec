// Stand-in for AndroidX's FragmentManager: keeps its activity and hands on to the platform's manager.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentManager {
    public final Activity activity;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }
}
