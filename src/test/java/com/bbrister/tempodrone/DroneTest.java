/*
 * Robolectric tests of the drone's playback, note rows, tempo entry, stored settings and
 * NoteManager's key rules. Each test calls start() itself, which launches the app through
 * Launch.start and keeps the bound service, its NoteManager and the synth's sounding map;
 * noteManagerRules builds a DroneNotes alone, without any screen. Tests click views or change
 * NoteManager values, then advance the main looper's clock with idle(ms) so that posted and
 * delayed work runs before the service and views are checked.
 */
package com.bbrister.tempodrone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import app.tempo.NoteManager;
import app.tempo.NoteNames;
import app.tempo.SetupException;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DroneTest {
    MainActivity activity;
    DroneService service;
    NoteManager notes;
    /**
     * Keys now sounding, mapped to their velocity, read straight from the synth.
     */
    Map<Integer, Float> sounding;

    void start() throws Exception {
        activity = (MainActivity) Launch.start();
        service = activity.serviceBinder.service;
        notes = service.noteManager;
        sounding = service.synth.sounding;
    }

    /**
     * Advances the looper clock by ms and runs every task due by then; idle(0) runs only what is
     * due now.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    int rows() {
        return ((LinearLayout) activity.findViewById(R.id.noteRows)).getChildCount();
    }

    /**
     * Column 0 of the first row is the pitch spinner; column 1 is the octave spinner.
     */
    Spinner spinner(int col) {
        LinearLayout rows = activity.findViewById(R.id.noteRows);
        return (Spinner) ((LinearLayout) rows.getChildAt(0)).getChildAt(col);
    }

    String bpmText() {
        return ((EditText) activity.findViewById(R.id.bpmText)).getText().toString();
    }

    /**
     * Static so it can read the play button of any screen that has one; here that is both the main
     * and the settings screen.
     */
    static int icon(Activity screen) {
        ImageButton button = screen.findViewById(R.id.playPauseButton);
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playSoundsTheNotesOnTheBeatAndPauseSilences() throws Exception {
        start();
        // Built before playing, so the test also checks that a screen already open follows the
        // play state.
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Set before play so the first note uses them: velocity 0.5 reaches the sounding map,
        // reverb 2 reaches the synth as 0.5, and boost gives a gain of 2.
        notes.velocity.set(0.5f);
        notes.reverb.set(2);
        notes.boostVolume.set(true);
        click(R.id.playPauseButton);
        assertEquals(R.drawable.ic_pause_button, icon(activity));
        assertEquals(R.drawable.ic_pause_button, icon(settings));
        assertEquals(Collections.singletonMap((int) notes.getNoteValue(0), 0.5f), sounding);
        assertEquals(service.instrument.get(), service.synth.program);
        assertEquals(0.5f, service.synth.reverb, 0);
        assertEquals(2f, service.synth.gain, 0);
        idle(720); // 80 bpm: a beat of 750 ms, held for 712
        assertTrue(sounding.isEmpty());
        // 720 + 30 = 750 ms, one full beat at 80 bpm, so the note sounds again.
        idle(30);
        assertFalse(sounding.isEmpty());

        click(R.id.playPauseButton);
        assertEquals(R.drawable.ic_play_button, icon(activity));
        assertEquals(R.drawable.ic_play_button, icon(settings));
        // A whole second, more than one beat, passes after pause without any note sounding again.
        idle(1000);
        assertTrue(sounding.isEmpty());
    }

    @Test
    public void plusAndMinusKeepOneToFourRowsAndAreHeard() throws Exception {
        start();
        // Minus is ignored at one row, so one row is the floor.
        click(R.id.decrementButton);
        assertEquals(1, rows());
        click(R.id.playPauseButton);
        notes.setNoteValue(0, (byte) 70);
        // Four clicks from one row stop at four rows, the ceiling.
        for (int i = 0; i < 4; i++) {
            click(R.id.incrementButton);
        }
        assertEquals(4, rows());
        assertEquals(70, notes.getNoteValue(3)); // new notes start at the last key set
        notes.setNoteValue(3, (byte) 60);
        idle(0);
        // Rows 0 to 2 all hold 70 and row 3 holds 60; the map is keyed by note, so the shared key
        // counts once.
        assertEquals(new HashSet<>(Arrays.asList(60, 70)), sounding.keySet());
        click(R.id.decrementButton);
        assertEquals(3, rows());
        // Removing the last row drops only 60, because 70 still sounds from the rows that are
        // left.
        assertEquals(Collections.singleton(70), sounding.keySet());
    }

    @Test
    public void pitchAndOctaveSpinnersSetTheKeyHeardAtOnce() throws Exception {
        start();
        click(R.id.playPauseButton);
        spinner(0).setSelection(1);
        idle(0);
        assertEquals(NoteNames.toKey(1, 3), notes.getNoteValue(0)); // the octave stays
        assertEquals("A#", spinner(0).getSelectedItem().toString());
        // With every octave allowed, the octave spinner's item at position 5 is the number 5.
        spinner(1).setSelection(5);
        idle(0);
        assertEquals(NoteNames.toKey(1, 5), notes.getNoteValue(0));
        assertEquals(5, spinner(1).getSelectedItem());
        assertEquals(Collections.singleton((int) NoteNames.toKey(1, 5)), sounding.keySet());
        // Turning sharps off relabels the same key as Bb without changing the note.
        service.useSharps.set(false);
        idle(0);
        assertEquals("Bb", spinner(0).getSelectedItem().toString());

        // Pitch 1 only in octaves 4 and 5: the octave spinner offers those two
        for (int octave = 0; octave <= 7; octave++) {
            notes.enabled[NoteNames.toKey(1, octave)] = octave == 4 || octave == 5;
        }
        // enabled is a plain array, so writing to it notifies nothing; refreshViews rebuilds the
        // spinners from it.
        activity.refreshViews();
        assertEquals(2, spinner(1).getCount());
    }

    @Test
    public void typedTempoTakesOnlyPositiveNumbers() throws Exception {
        start();
        EditText bpm = activity.findViewById(R.id.bpmText);
        // Only 120 is accepted; empty, non-numeric and zero input each leave the tempo at 120 and
        // put 120 back in the field.
        for (String typed : new String[] {"120", "", "x", "0"}) {
            bpm.setText(typed);
            bpm.onEditorAction(EditorInfo.IME_ACTION_DONE);
            idle(0);
            assertEquals(120, notes.bpm.get());
            assertEquals("120", bpmText());
        }
    }

    // Instrumenting app.tempo makes its System.currentTimeMillis() follow the looper's clock.
    @Test
    @Config(instrumentedPackages = "app.tempo")
    public void tapTempoSetsTheMeanIntervalTwoSecondsAfterTheLastTap() throws Exception {
        start();
        // Three taps 500 ms apart give two intervals of 500 ms, a mean of 60000 / 500 = 120 bpm.
        // It is applied only once two seconds pass with no tap; until then bpm stays at its start
        // value of 80.
        for (int tap = 0; tap < 3; tap++) {
            idle(500);
            click(R.id.tempoButton);
        }
        idle(1999);
        assertEquals(80, notes.bpm.get());
        idle(1);
        assertEquals(120, notes.bpm.get());
        assertEquals("120", bpmText());

        // A new pair of taps 600 ms apart gives 60000 / 600 = 100 bpm, so the earlier taps no
        // longer count.
        click(R.id.tempoButton);
        idle(600);
        click(R.id.tempoButton);
        idle(2000);
        assertEquals(100, notes.bpm.get());
    }

    @Test
    public void settingsAreKeptForANewServiceAndScreen() throws Exception {
        start();
        click(R.id.incrementButton);
        notes.setNoteValue(1, (byte) 70);
        notes.bpm.set(100);
        notes.reverb.set(3);
        notes.boostVolume.set(true);
        service.useSharps.set(false);
        // idle(0) lets posted work run before start() replaces the service and the screen.
        DroneService.setInstrument(service, 20);
        idle(0);

        // A second start() builds a new service and screen, so every value checked below must come
        // back from storage.
        start();
        assertEquals(2, rows());
        assertEquals(70, notes.getNoteValue(1));
        assertEquals("100", bpmText());
        assertEquals(3, notes.reverb.get());
        assertTrue(notes.boostVolume.get());
        assertFalse(service.useSharps.get());
        assertEquals(20, service.synth.program);
    }

    @Test
    public void noteManagerRules() {
        // Built from the application context alone, without a service or screen.
        NoteManager notes = new DroneService.DroneNotes(RuntimeEnvironment.getApplication(), 4, 5);
        // Note 1 is not active yet, so looking it up throws SetupException.
        assertThrows(SetupException.class, () -> notes.findNote(1));
        // setPitch changes the pitch and keeps octave 3.
        notes.setPitch(0, 3);
        assertEquals(NoteNames.toKey(3, 3), notes.getNoteValue(0));

        // Pitch 5 allowed in octaves 2..4 only: a pitch change clamps the octave
        for (int octave = 0; octave <= 7; octave++) {
            notes.enabled[NoteNames.toKey(5, octave)] = octave >= 2 && octave <= 4;
        }
        // From octave 6 the pitch change clamps down to 4, the highest allowed octave; from octave
        // 0 it clamps up to 2.
        notes.setNoteValue(0, NoteNames.toKey(0, 6));
        notes.setPitch(0, 5);
        assertEquals(NoteNames.toKey(5, 4), notes.getNoteValue(0));
        notes.setNoteValue(0, NoteNames.toKey(0, 0));
        notes.setPitch(0, 5);
        assertEquals(NoteNames.toKey(5, 2), notes.getNoteValue(0));

        // Key 60 disabled: the enabled key just above wins over one far below
        Arrays.fill(notes.enabled, false);
        notes.enabled[30] = notes.enabled[61] = true;
        notes.assignKey(0, (byte) 60);
        assertEquals(61, notes.getNoteValue(0));
        // All keys are allowed again before more notes are activated.
        Arrays.fill(notes.enabled, true);

        // Three more notes are activated, and a further activation throws SetupException.
        for (int i = 0; i < 3; i++) {
            notes.activateNextNote();
        }
        assertThrows(SetupException.class, notes::activateNextNote);
    }
}
