// Stand-in for AndroidX's DialogFragment, on the platform DialogFragment.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;

public class DialogFragment extends android.app.DialogFragment {
    public void S(Bundle args) {
        setArguments(args);
    }

    public void Y(FragmentManager manager, String tag) {
        // Shows on the activity's platform fragment manager instead of the given AndroidX manager,
        // unlike AndroidX.
        show(manager.activity.getFragmentManager(), tag);
    }

    public Activity g() {
        return getActivity();
    }
}
