/*
 * Passes an InstallTask's finish result to the InstallRequest's ResultCallback, then clears the
 * callback so that only the first result reaches it.
 */
package app.tempo;

public class DownloadInstaller extends InstallTask {
    public final InstallRequest request;

    public DownloadInstaller(InstallRequest request, b.b.k.h activity,
                             String packageName, String appTitle, boolean silent) {
        super(activity, packageName, appTitle, silent);
        this.request = request;
    }

    @Override
    public void onInstallFinished(boolean success) {
        if (request.resultCallback != null) {
            request.resultCallback.onResult(success);
            request.resultCallback = null;
        }
    }
}
