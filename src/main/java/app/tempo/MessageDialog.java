/*
 * Shows a plain message on the fragment manager's activity, with an OK button that only dismisses
 * it.
 */
package app.tempo;

import android.app.AlertDialog;

import androidx.fragment.app.FragmentManager;

/**
 * A dialog with one message and an OK button.
 */
public final class MessageDialog {
  public static void showMessage(FragmentManager manager, String text) {
    new AlertDialog.Builder(manager.activity)
        .setMessage(text)
        .setPositiveButton(android.R.string.ok, null)
        .show();
  }
}
