/*
 * Robolectric tests of the toolbar menu and the screens it opens. open() clicks a menu item, takes
 * the intent Robolectric recorded instead of starting it, checks its target class and builds that
 * activity from it, so screens can be chained one to the next. The settings test first changes
 * values through the service and checks that the settings screen shows them. It then changes them
 * on that screen and checks the stored values, the synth and the main screen's pitch label.
 */
package com.bbrister.tempodrone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toolbar;

import app.tempo.NoteManager;
import app.tempo.NoteNames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuSettingsTest {
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a menu item on from and builds the screen it starts. */
    static <T extends Activity> T open(Activity from, int item, Class<T> screen) {
        shadowOf(from).clickMenuItem(item);
        // Robolectric records started activities rather than launching them; this takes the next
        // one and fails with NullPointerException if the click started none.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static Menu menu(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    static String pitchName(MainActivity main) {
        // This is the first note row; its child 0 is the pitch spinner.
        ViewGroup row = (ViewGroup) ((ViewGroup) main.findViewById(R.id.noteRows)).getChildAt(0);
        return ((Spinner) row.getChildAt(0)).getSelectedItem().toString();
    }

    @Test
    public void menuOpensSettingsAndCreditsEachHidingItsOwnItem() throws Exception {
        SettingsActivity settings = open(Launch.start(), R.id.action_settings, SettingsActivity.class);
        // Each screen hides the menu item that would open itself and keeps the other.
        assertFalse(menu(settings).findItem(R.id.action_settings).isVisible());
        assertTrue(menu(settings).findItem(R.id.action_about).isVisible());

        CreditsActivity credits = open(settings, R.id.action_about, CreditsActivity.class);
        assertFalse(menu(credits).findItem(R.id.action_about).isVisible());
        assertTrue(menu(credits).findItem(R.id.action_settings).isVisible());
    }

    @Test
    public void settingsShowStoredValuesAndChangesReachStoreServiceAndMainScreen() throws Exception {
        MainActivity main = (MainActivity) Launch.start();
        DroneService service = main.serviceBinder.service;
        NoteManager notes = service.noteManager;
        // These are set before settings opens, so the screen must show stored values rather than
        // defaults; flats make the main label Bb.
        notes.reverb.set(3);
        service.useSharps.set(false);
        notes.setNoteValue(0, NoteNames.toKey(1, 3));
        idle();
        assertEquals("Bb", pitchName(main));

        SettingsActivity settings = open(main, R.id.action_settings, SettingsActivity.class);
        CheckBox boost = settings.findViewById(R.id.boostVolumeBox);
        SeekBar reverb = settings.findViewById(R.id.reverbBar);
        CheckBox sharps = settings.findViewById(R.id.useSharpsBox);
        assertFalse(boost.isChecked());
        assertEquals(3, reverb.getProgress());
        // The reverb bar spans 0 to notes.maxValue.
        assertEquals(notes.maxValue, reverb.getMax());
        assertFalse(sharps.isChecked());

        boost.performClick();
        reverb.setProgress(notes.maxValue);
        // setProgress from code runs no touch callbacks, so the release is sent by hand; the
        // stored reverb is checked after it.
        shadowOf(reverb).getOnSeekBarChangeListener().onStopTrackingTouch(reverb);
        sharps.performClick();
        idle();
        assertTrue(notes.boostVolume.get());
        assertEquals(2f, service.synth.gain, 0);
        assertEquals(notes.maxValue, notes.reverb.get());
        // A full bar reaches the synth as reverb 1, and boost reaches it as a gain of 2.
        assertEquals(1f, service.synth.reverb, 0);
        assertTrue(service.useSharps.get());
        // Turning sharps back on relabels the main screen, which is still open, to A#.
        assertEquals("A#", pitchName(main));
    }

    @Test
    public void creditsShowTheCreditsText() throws Exception {
        CreditsActivity credits = open(Launch.start(), R.id.action_about, CreditsActivity.class);
        // The credits text is the scroll view's first child.
        ViewGroup content = credits.findViewById(R.id.mainContentScroll);
        assertEquals(credits.getString(R.string.credits),
                ((TextView) content.getChildAt(0)).getText().toString());
    }
}
