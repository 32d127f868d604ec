/*
 * Dialog fragment asking whether to download a module, with the module name and the name shown in
 * the message read from its arguments. The negative button only closes it. The positive one builds
 * an install request and a DownloadInstaller for that module, both with false as the last
 * argument.
 */
package app.tempo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.bbrister.tempodrone.R;

/**
 * Offers to download the module of the "moduleName" argument, titled by "displayName".
 * Confirming starts a visible install.
 */
public class DownloadDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String moduleName = getArguments().getString("moduleName");
        final String displayName = getArguments().getString("displayName");
        // The download_prompt string's format slot receives displayName.
        return new AlertDialog.Builder(g())
                .setMessage(String.format(getString(R.string.download_prompt), displayName))
                .setNegativeButton(R.string.not_now, null)
                .setPositiveButton(R.string.download, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        b.b.k.h activity = (b.b.k.h) g();
                        InstallRequest request =
                                new InstallRequest(activity, moduleName, displayName, false);
                        // MainActivity passes true as this last argument for sounds marked
                        // preinstall; here it is false, so the install is the visible kind.
                        new DownloadInstaller(request, activity, moduleName, displayName, false);
                    }
                })
                .create();
    }
}
