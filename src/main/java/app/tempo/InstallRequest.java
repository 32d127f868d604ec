/*
 * Holds one install's activity, package name, title and silent flag, plus an optional
 * ResultCallback that stays null unless set; DownloadInstaller calls it with the outcome and then
 * clears it.
 */
package app.tempo;

public class InstallRequest {
    public interface ResultCallback {
        void onResult(boolean success);
    }

    public ResultCallback resultCallback = null;
    public String packageName;
    public String title;
    public b.b.k.h activity;
    public boolean silent;

    public InstallRequest(b.b.k.h activity, String packageName, String title, boolean silent) {
        this.packageName = packageName;
        this.title = title;
        this.activity = activity;
        this.silent = silent;
    }
}
