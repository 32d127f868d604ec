/*
 * Base for purchase prompts. Subclasses supply the two button labels and the action for
 * confirming, and the message comes from the fragment's arguments. The dismiss button has no
 * listener, so it only closes the dialog.
 */
package app.tempo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Shows the "message" argument with a dismiss and a confirm button. Confirming calls
 * startPurchase.
 */
public abstract class UpgradeDialogBase extends DialogFragment {
    public abstract int getDismissLabelRes();

    public abstract int getConfirmLabelRes();

    public abstract void startPurchase();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(g())
                .setMessage(getArguments().getString("message"))
                .setNegativeButton(getDismissLabelRes(), null)
                .setPositiveButton(getConfirmLabelRes(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // AlertDialog closes itself after a button click, so startPurchase needs
                        // no dismiss of its own.
                        startPurchase();
                    }
                })
                .create();
    }
}
