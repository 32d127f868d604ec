/*
 * Runs one package install through installManager and reports its progress to the user. The
 * constructor gives installManager a status listener and then calls startInstall. startInstall
 * builds a request for packageName and stores the Integer its task returns as sessionId, and the
 * listener acts only on events whose a field matches sessionId. Each status code becomes a toast
 * (some are suppressed when silent) or a troubleshooting dialog. Final outcomes reach subclasses
 * through onInstallFinished. Setup errors -1, -7 and -8 post a RetryRunnable that calls
 * startInstall again after 15 seconds.
 */
package app.tempo;

import android.content.IntentSender;
import android.os.Handler;
import android.widget.Toast;

import com.bbrister.tempodrone.R;

abstract public class InstallTask {
    /**
     * Static, so every task shares it; case 8 passes the current value and then increments it, so
     * each call gets a new number.
     */
    public static int requestCounter;
    /**
     * 2^20 = 1,048,576; the progress toast divides byte counts by it, so 5,242,880 bytes shows as
     * 5 and any fraction is dropped by the int cast.
     */
    public static final long BYTES_PER_MEGABYTE = (long) Math.pow(2, 20);

    /**
     * Starts at 0 and is set only when the startInstall task delivers its result, so events that
     * arrive earlier are compared against the old value.
     */
    public int sessionId;
    public String packageName;
    public String appTitle;
    public c.c.b.d.a.f.b_2 installManager;
    public b.b.k.h activity;
    public boolean silent;

    /**
     * Gets true on status 5, and false on statuses 6 and 7 and on every setup error except the
     * retried ones. It can run more than once for one task, for example after a retry that then
     * fails.
     */
    public abstract void onInstallFinished(boolean success);

    public final String getString(int resId) {
        return activity.getString(resId);
    }

    public InstallTask(b.b.k.h activity, String packageName, String appTitle, boolean silent) {
        this.activity = activity;
        this.packageName = packageName;
        this.appTitle = appTitle;
        this.silent = silent;
        this.installManager = c.c.b.b.b.j.j.y(activity);

        c.c.b.d.a.f.e statusChecker = new c.c.b.d.a.f.e() {
            @Override
            public void a(Object event) {
                c.c.b.d.a.f.f install = (c.c.b.d.a.f.f) event;

                // Events for any other session id are dropped here.
                if (install.a != sessionId) {
                    return;
                }

                switch (install.b) {
                    // Status 0 and unrecognized statuses show an error dialog but never call
                    // onInstallFinished, so the install stays unresolved for subclasses.
                    case 0:
                        reportInstallError(new Exception(
                                String.format(
                                    getString(R.string.install_unknown),
                                    appTitle
                                )
                        ));
                        break;
                    // Pending, failed, canceled and canceling toasts ignore silent; only the
                    // progress, download-finished, started and finished toasts are suppressed by
                    // it.
                    case 1:
                        showToast(
                                String.format(
                                    getString(R.string.install_pending),
                                    appTitle
                                )
                        );
                        break;
                    case 2:
                        if (!silent) {
                            // Fields d and e are each divided by BYTES_PER_MEGABYTE and cast to
                            // int before being formatted next to appTitle.
                            showToast(
                                    String.format(
                                        getString(R.string.download_progress),
                                        appTitle,
                                        (int) (install.d / BYTES_PER_MEGABYTE),
                                        (int) (install.e / BYTES_PER_MEGABYTE)
                                    )
                            );
                        }
                        break;
                    case 3:
                        if (!silent) {
                            showToast(
                                    String.format(
                                        getString(R.string.download_finished),
                                        appTitle
                                    )
                            );
                        }
                        break;
                    case 4:
                        if (!silent) {
                            showToast(
                                    String.format(
                                        getString(R.string.install_started),
                                        appTitle
                                    )
                            );
                        }
                        break;
                    case 5:
                        // Only status 5 reports success. Statuses 6 and 7 report failure.
                        onInstallFinished(true);
                        // The finish callback runs before the toast, so success is reported even
                        // when silent suppresses the toast.
                        if (!silent) {
                            showToast(
                                    String.format(
                                        getString(R.string.install_finished),
                                        appTitle
                                    )
                            );
                        }
                        break;
                    case 6:
                        showToast(
                                String.format(
                                    getString(R.string.install_failed),
                                    appTitle
                                )
                        );
                        onInstallFinished(false);
                        break;
                    case 7:
                        showToast(
                                String.format(
                                    getString(R.string.install_canceled),
                                    appTitle
                                )
                        );
                        onInstallFinished(false);
                        break;
                    case 8:
                        try {
                            // Hands the event back to installManager with the activity and the
                            // next requestCounter value. If sending the intent fails, the
                            // exception text goes to a troubleshooting dialog and
                            // onInstallFinished is not called.
                            installManager.a(install, activity, requestCounter++);
                        } catch (IntentSender.SendIntentException e) {
                            showTroubleshootingDialog(
                                    String.format(
                                        getString(R.string.install_confirmation_failed),
                                        e.getLocalizedMessage()
                                    )
                            );
                        }
                        break;
                    case 9:
                        showToast(
                                String.format(
                                    getString(R.string.install_canceling),
                                    appTitle
                                )
                        );
                        break;
                    // Any other status is reported as an error that names the code.
                    default:
                        reportInstallError(new Exception(
                                String.format(
                                    getString(R.string.install_status_unrecognized),
                                    appTitle,
                                    install.b
                                )
                        ));
                }
            }
        };
        installManager.d(statusChecker);

        // startInstall runs inside this constructor, so a subclass starts its install before its
        // own constructor body has run.
        startInstall();
    }

    /**
     * Also the retry entry point: RetryRunnable calls it again on the same task, which builds a
     * new request, and sessionId is replaced when that request's result arrives.
     */
    public final void startInstall() {
        c.c.b.d.a.f.c_2.a_2 requestBuilder = new c.c.b.d.a.f.c_2.a_2(null);
        // packageName is the only entry added to the builder's a list, so each request names a
        // single package.
        requestBuilder.a.add(packageName);
        c.c.b.d.a.f.c_2 installRequest = new c.c.b.d.a.f.c_2(requestBuilder);

        // The initiating toast appears on every call, retries included, unless silent.
        if (!silent) {
            Toast.makeText(
                    activity,
                    String.format(
                            getString(R.string.download_initiating),
                            appTitle
                    ),
                    Toast.LENGTH_LONG
            ).show();
        }

        c.c.b.d.a.g.o<Integer> task = installManager.b(installRequest);
        // The Integer passed to this callback becomes sessionId, which the status listener
        // compares against each event.
        task.c(c.c.b.d.a.g.d.a, new c.c.b.d.a.g.b_2() {
            @Override
            public void a(Object resultCode) {
                sessionId = (Integer) resultCode;
            }
        });

        c.c.b.d.a.g.a_2 errorHandler = new c.c.b.d.a.g.a_2() {
            @Override
            public void b(Exception e) {
                // Exceptions of any other type carry no code to switch on, so their message is
                // shown and the install fails at once.
                if (!(e instanceof c.c.b.d.a.f.a_2)) {
                    showTroubleshootingDialog(e.getLocalizedMessage());
                    onInstallFinished(false);
                    return;
                }

                final c.c.b.d.a.f.a_2 cause = (c.c.b.d.a.f.a_2) e;
                switch (cause.b) {
                    // Permanent setup failures
                    case -6:
                        showTroubleshootingDialog(
                                getString(R.string.download_network_fail)
                        );
                        break;
                    case -5:
                        showTroubleshootingDialog(
                                getString(R.string.download_api_unavailable)
                        );
                        break;
                    case -10:
                        showTroubleshootingDialog(
                                getString(R.string.download_insufficient_storage)
                        );
                        break;

                    // Temporary setup failures that warrant a retry
                    case -1:
                    case -7:
                    case -8:
                        // With 15 here, the long toast shows 15 and the retry is posted 15 × 1000
                        // = 15000 ms later.
                        int retrySeconds = 15;
                        Toast.makeText(
                                activity,
                                String.format(
                                    getString(R.string.download_rejected_retrying),
                                    retrySeconds
                                ),
                                Toast.LENGTH_LONG
                        ).show();
                        showToast(
                                String.format(
                                    getString(R.string.download_restart),
                                    appTitle
                                )
                        );
                        // new Handler() binds to the Looper of the thread running this callback,
                        // so that thread needs one.
                        new Handler().postDelayed(
                            new RetryRunnable(InstallTask.this),
                            retrySeconds * 1000
                        );
                        // Returning skips onInstallFinished(false), so a retried install stays
                        // open and DownloadInstaller's callback is still unused.
                        return;
                    default:
                        // Unlisted codes show the fatal-error dialog and then reach the failure
                        // call below, as the three permanent codes do.
                        reportInstallError(e);
                }
                onInstallFinished(false);
            }
        };
        task.b(c.c.b.d.a.g.d.a, errorHandler);
    }

    /**
     * Wraps the exception message with appTitle in install_fatal_error, and that text is wrapped a
     * second time by showTroubleshootingDialog.
     */
    public final void reportInstallError(Exception e) {
        showTroubleshootingDialog(
                String.format(
                    getString(R.string.install_fatal_error),
                    appTitle,
                    e.getLocalizedMessage()
                )
        );
    }

    /**
     * Every dialog message is embedded in install_trouleshooting with appTitle and passed to
     * MessageDialog.showMessage along with activity.l().
     */
    public final void showTroubleshootingDialog(String message) {
        MessageDialog.showMessage(
                activity.l(),
                String.format(
                    getString(R.string.install_trouleshooting),
                    appTitle,
                    message
                )
        );
    }

    /**
     * Always a short toast; the retry notice in startInstall creates its own long toast instead.
     */
    public final void showToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
