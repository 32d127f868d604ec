/*
 * Robolectric tests of choosing sounds and instruments on the main screen, driven through its two
 * spinners. start() launches the app with Launch.start before each test and keeps the bound
 * service, both spinners and installs. Each test then changes a selection or clicks a dialog
 * button, runs the main looper with idle() or idleToasts(), and checks service fields, toasts and
 * the download dialog. installFailures skips the spinners: it builds DownloadInstaller objects
 * directly against failures queued on installs and collects each reported outcome in a list.
 */
package app.tempo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Spinner;

import com.bbrister.tempodrone.DroneService;
import com.bbrister.tempodrone.Launch;
import com.bbrister.tempodrone.MainActivity;
import com.bbrister.tempodrone.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SoundsTest {
  MainActivity activity;
  DroneService service;
  Spinner sounds;
  Spinner instruments;
  c.c.b.d.a.f.b_2 installs;

  @Before
  public void start() throws Exception {
    // Launch.start has already idled the main looper, so the service connection has run and
    // serviceBinder.service can be read at once.
    activity = (MainActivity) Launch.start();
    service = activity.serviceBinder.service;
    sounds = activity.findViewById(R.id.soundSpinner);
    instruments = activity.findViewById(R.id.instrumentSpinner);
    installs = c.c.b.b.b.j.j.y(activity);
  }

  static void idle() {
    // Runs only the tasks due at the looper's current time; delayed work such as a retry waits
    // until the clock is advanced.
    shadowOf(Looper.getMainLooper()).idle();
  }

  // Runs the looper task by task, collecting the toast each task shows
  static List<String> idleToasts() {
    List<String> texts = new ArrayList<>();
    ShadowLooper looper = shadowOf(Looper.getMainLooper());
    while (!looper.isIdle()) {
      // Comparing counts around each task catches every toast, although only the latest text can
      // be read afterwards; a task that shows two toasts records only its last.
      int shown = ShadowToast.shownToastCount();
      looper.runOneTask();
      if (ShadowToast.shownToastCount() > shown) texts.add(ShadowToast.getTextOfLatestToast());
    }
    return texts;
  }

  /**
   * Builds a fresh row view for the position, with no view to recycle, and returns the resource id
   * its icon drawable was created from.
   */
  int icon(int position) {
    ImageView view = instruments.getAdapter().getView(position, null, instruments)
        .findViewById(R.id.instrumentIcon);
    return shadowOf(view.getDrawable()).getCreatedFromResId();
  }

  AlertDialog downloadDialog() {
    // Committed fragment transactions run later on their own; executing them first lets a dialog
    // that was just shown be found. Null means no download dialog was shown.
    activity.getFragmentManager().executePendingTransactions();
    DialogFragment fragment =
        (DialogFragment) activity.getFragmentManager().findFragmentByTag("downloadDialog");
    return fragment == null ? null : (AlertDialog) fragment.getDialog();
  }

  static String message() {
    // Reads whichever AlertDialog was shown last, so it must be called right after the dialog
    // under test appears.
    return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
  }

  @Test
  public void instrumentsShowPresetsWithIconsAndChoiceIsKept() throws Exception {
    assertEquals(3, instruments.getCount());
    assertEquals("Reed Organ", instruments.getItemAtPosition(1).toString());
    assertEquals(R.drawable.ic_organ, icon(1)); // contains "organ"
    assertEquals(R.drawable.ic_treble_clef_small, icon(2)); // Warm Pad matches no row
    // Picking Reed Organ at index 1 must reach the synth as program 20. The second Launch.start
    // builds a new service and screen, and both must restore that choice.
    instruments.setSelection(1);
    idle();
    assertEquals(20, service.synth.program);
    MainActivity again = (MainActivity) Launch.start();
    assertEquals(20, again.serviceBinder.service.synth.program);
    assertEquals("Reed Organ",
        ((Spinner) again.findViewById(R.id.instrumentSpinner)).getSelectedItem().toString());
  }

  @Test
  public void missingSoundDownloadsThenLoads() {
    // Index 1 is String Ensemble, which is not installed yet: the choice is refused, the spinner
    // goes back to 0 and the download dialog opens instead.
    sounds.setSelection(1);
    idle();
    assertEquals(0, sounds.getSelectedItemPosition());
    // Accepting starts the download; idleToasts then steps through every stage, and the stage
    // toasts must come in this order.
    downloadDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    assertEquals(Arrays.asList("Starting the download of String Ensemble…",
        "String Ensemble is waiting to install", "Downloading String Ensemble: 2 of 5 MB",
        "Downloading String Ensemble: 5 of 5 MB", "Downloaded String Ensemble",
        "Installing String Ensemble", "Installed String Ensemble"), idleToasts());
    // Finishing the install leaves the current sound playing; only a new choice switches it.
    assertEquals("pipe_organ.sf2", service.soundFile);

    // Now that it is installed, the same choice is kept and loads its file, its two instruments
    // and program 48.
    sounds.setSelection(1);
    idle();
    assertEquals(1, sounds.getSelectedItemPosition());
    assertEquals("string_ensemble.sf2", service.soundFile);
    assertEquals(2, instruments.getCount());
    assertEquals(48, service.synth.program);
    assertEquals(R.drawable.ic_strings, icon(0)); // exact "Strings"
  }

  @Test
  public void refusedChoicesPutSpinnerBack() {
    // With instantApp set, the choice is refused by a toast alone, without offering a download.
    activity.instantApp = true;
    sounds.setSelection(1);
    idle();
    assertEquals("Install the full app to change sounds.", ShadowToast.getTextOfLatestToast());
    assertEquals(0, sounds.getSelectedItemPosition());
    assertNull(downloadDialog());

    activity.instantApp = false;
    sounds.setSelection(1);
    idle();
    assertEquals(0, sounds.getSelectedItemPosition());
    // Declining the dialog installs nothing and keeps the old sound.
    downloadDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    idle();
    assertFalse(installs.c().contains("strings"));
    assertEquals("pipe_organ.sf2", service.soundFile);
  }

  @Test
  public void preinstalledSoundInstallsSilentlyAtStart() {
    // The organ is installed at start with no toast or dialog, and it is the selected sound.
    assertTrue(installs.c().contains("organ"));
    assertEquals("Pipe Organ", sounds.getSelectedItem().toString());
    assertEquals("pipe_organ.sf2", service.soundFile);
    assertFalse(ShadowToast.showedToast("Installed Pipe Organ"));
    assertNull(downloadDialog());
  }

  @Test
  public void installFailures() {
    List<Boolean> results = new ArrayList<>();
    // One request serves every round; resultCallback is set again before each DownloadInstaller so
    // that every outcome lands in results.
    InstallRequest request = new InstallRequest(activity, "strings", "Strings", false);
    // codes and texts are paired by index: each failure code must give the dialog text built from
    // the matching string resource.
    int[] codes = {-6, -5, -10};
    int[] texts = {R.string.download_network_fail, R.string.download_api_unavailable,
        R.string.download_insufficient_storage};
    for (int i = 0; i < codes.length; i++) {
      installs.failNextRequest(codes[i]);
      request.resultCallback = results::add;
      // The constructor alone starts the work, which runs on idle(); the object is not kept.
      new DownloadInstaller(request, activity, "strings", "Strings", false);
      idle();
      assertEquals("Trouble installing Strings. " + activity.getString(texts[i]), message());
    }
    assertEquals(Arrays.asList(false, false, false), results);

    String[] toasts = {"Installing Strings failed", "Installing Strings was canceled"};
    // Statuses 6 and 7 are paired with their toasts by status - 6, and each adds false to results.
    for (int status = 6; status <= 7; status++) {
      installs.endNextSession(status);
      request.resultCallback = results::add;
      new DownloadInstaller(request, activity, "strings", "Strings", false);
      idle();
      assertEquals(toasts[status - 6], ShadowToast.getTextOfLatestToast());
    }
    assertEquals(Arrays.asList(false, false, false, false, false), results);
    request.resultCallback = results::add; // an unknown status reports no result
    installs.endNextSession(42);
    new DownloadInstaller(request, activity, "strings", "Strings", false);
    idle();
    assertEquals("Trouble installing Strings. Could not install Strings: "
        + "The install of Strings reported status 42.", message());

    // This failure shows a refusal toast and a restart toast straight away, but the retry itself
    // waits 15 s. results keeps five entries until idleFor moves the clock past the delay; the
    // retry then succeeds and reports true.
    installs.failNextRequest(-7);
    new DownloadInstaller(request, activity, "strings", "Strings", false);
    idle();
    assertTrue(ShadowToast.showedToast("The download was refused. Retrying in 15 s."));
    assertEquals("Restarting the download of Strings", ShadowToast.getTextOfLatestToast());
    assertEquals(5, results.size());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
    assertEquals(Arrays.asList(false, false, false, false, false, true), results);
    assertTrue(installs.c().contains("strings"));
  }
}
