/*
 * Shows a long toast on the fragment manager's activity.
 */
package app.tempo;

import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

public final class Toasts {
  public static void show(FragmentManager manager, String text) {
    Toast.makeText(manager.activity, text, Toast.LENGTH_LONG).show();
  }
}
