/*
 * Reruns startInstall on the same InstallTask when the install error handler's delayed post fires.
 */
package app.tempo;

public class RetryRunnable implements Runnable {
    public final InstallTask installTask;

    public RetryRunnable(InstallTask installTask) {
        this.installTask = installTask;
    }

    @Override
    public void run() {
        installTask.startInstall();
    }
}
