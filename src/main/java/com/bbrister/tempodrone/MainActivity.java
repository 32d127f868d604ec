/*
 * Main screen, built once the service is bound. onServiceReady fills the sound spinner from the
 * sounds array, installs the preinstall sounds quietly, lists the loaded sound's instruments and
 * wires the bpm controls. refreshViews rebuilds one pitch and octave row per active note and runs
 * again on every playback change. Writes to the note manager and service happen while holding the
 * binder's lock, the same lock the tap timer and settings screen take.
 */
package com.bbrister.tempodrone;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

import app.tempo.DecrementClickListener;
import app.tempo.DownloadInstaller;
import app.tempo.EditorActionListener;
import app.tempo.IncrementClickListener;
import app.tempo.InstrumentAdapter;
import app.tempo.InstrumentSelectListener;
import app.tempo.NoteManager;
import app.tempo.NoteNames;
import app.tempo.OctaveSpinnerAdapter;
import app.tempo.PitchSpinnerAdapter;
import app.tempo.SoundItem;
import app.tempo.SoundSelectListener;
import app.tempo.SpinnerItem;
import app.tempo.TempoActivity;
import app.tempo.settings.Preference;

/**
 * The drone's screen: one row of pitch and octave per note, the note count, the bpm, the sound and
 * its instrument.
 */
public class MainActivity extends TempoActivity {
    public boolean instantApp;
    public Preference<Boolean> useSharps;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instantApp = getPackageManager().isInstantApp();
        addContentLayout(R.layout.content_main);
    }

    @Override
    public void onServiceReady() {
        // A method reference, so the pitch spinners read the sharps setting as it is each time
        // rather than as it was here.
        useSharps = new Preference<>(serviceBinder.service.useSharps::get);

        // Each sound is "file,module,free,preinstall"; preinstalled sounds are installed quietly
        ArrayAdapter<SoundItem> sounds =
                new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        sounds.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        for (String sound : getResources().getStringArray(R.array.sounds)) {
            String[] fields = sound.split(",");
            // An entry with fewer than four fields throws ArrayIndexOutOfBoundsException here.
            SoundItem item = new SoundItem(this, fields[0], fields[1],
                    Boolean.parseBoolean(fields[2]), Boolean.parseBoolean(fields[3]));
            sounds.add(item);
            if (item.silent) {
                // true gives the quiet install, unlike the download dialog's false.
                new DownloadInstaller(item, this, item.packageName, item.title, true);
            }
        }

        Spinner soundSpinner = findViewById(R.id.soundSpinner);
        Spinner instrumentSpinner = findViewById(R.id.instrumentSpinner);
        soundSpinner.setAdapter(sounds);
        resetSpinner(soundSpinner, sounds);
        soundSpinner.setOnItemSelectedListener(
                new SoundSelectListener(this, instrumentSpinner, soundSpinner, sounds));
        // showInstruments casts the spinner's adapter to InstrumentAdapter, so the adapter must be
        // set before it is called.
        instrumentSpinner.setAdapter(new InstrumentAdapter(this, R.layout.instrument_spinner_item,
                R.id.instrumentName));
        showInstruments(instrumentSpinner);
        instrumentSpinner.setOnItemSelectedListener(new InstrumentSelectListener(this));

        findViewById(R.id.incrementButton).setOnClickListener(new IncrementClickListener(this));
        findViewById(R.id.decrementButton).setOnClickListener(new DecrementClickListener(this));
        ((EditText) findViewById(R.id.bpmText))
                .setOnEditorActionListener(new EditorActionListener(this));
        // Builds the note rows and bpm text once the controls are wired.
        refreshViews();
    }

    @Override
    public void onPlaybackChanged() {
        super.onPlaybackChanged();
        refreshViews();
    }

    /**
     * Shows one row per active note and the bpm.
     */
    public void refreshViews() {
        NoteManager notes = serviceBinder.service.noteManager;
        LinearLayout rows = findViewById(R.id.noteRows);
        // Rows are rebuilt from scratch, so the spinners for freed notes disappear.
        rows.removeAllViews();
        for (int noteIdx : notes.activeNotes) {
            LinearLayout row = new LinearLayout(this);
            Spinner pitch = new PitchSpinnerAdapter(this, serviceBinder, useSharps, noteIdx)
                    .createSpinner(row);
            // Pitch spinners hold SpinnerItems and octave spinners plain Integers;
            // NoteSelectListener tells them apart by that.
            pitch.setOnItemSelectedListener(new NoteSelectListener(noteIdx));
            row.addView(pitch);
            Spinner octave = new OctaveSpinnerAdapter(this, serviceBinder, noteIdx)
                    .createSpinner(row);
            octave.setOnItemSelectedListener(new NoteSelectListener(noteIdx));
            row.addView(octave);
            rows.addView(row);
        }
        ((EditText) findViewById(R.id.bpmText)).setText(String.valueOf(notes.bpm.get()));
    }

    /**
     * Takes the typed bpm. Anything but a positive number changes nothing.
     */
    public void readInput(TextView view) {
        try {
            // E.g. "0" and "-5" are ignored, and "abc" throws NumberFormatException, which is
            // caught below.
            int bpm = Integer.parseInt(view.getText().toString());
            if (bpm > 0) {
                // Takes the binder's lock like the other writers.
                synchronized (serviceBinder) {
                    serviceBinder.service.noteManager.bpm.set(bpm);
                }
            }
        } catch (NumberFormatException e) {
            // refreshViews shows the bpm that stays
        }
    }

    /**
     * Puts the sound spinner back on the current sound.
     */
    public void resetSpinner(Spinner spinner, ArrayAdapter adapter) {
        // Matches by file name. If nothing matches, the spinner keeps its position, and if several
        // match, the last one wins.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((SoundItem) adapter.getItem(i)).fileName.equals(serviceBinder.getSoundFile())) {
                spinner.setSelection(i, false);
            }
        }
    }

    /**
     * Has the service load the sound, then lists its instruments.
     */
    public static void loadSound(MainActivity activity, SoundItem item, Spinner spinner) {
        // The lock keeps other writers out while the synth, the instrument and the saved file
        // change.
        synchronized (activity.serviceBinder) {
            activity.serviceBinder.service.loadSound(item.fileName);
        }
        // Runs after the load so the list shows the new file's presets.
        activity.showInstruments(spinner);
    }

    /**
     * Lists the current sound's presets in the instrument spinner and selects the current one.
     */
    public void showInstruments(Spinner spinner) {
        DroneService service = serviceBinder.service;
        InstrumentAdapter adapter = (InstrumentAdapter) spinner.getAdapter();
        // Cleared first because the same adapter is reused on every sound change.
        adapter.clear();
        for (Map.Entry<Integer, String> preset : service.synth.presets.entrySet()) {
            adapter.add(new SpinnerItem<>(preset.getValue(), preset.getKey()));
        }
        // indexOf works because items were added in the presets' key order; e.g. keys [0, 24, 40]
        // with instrument 24 selects position 1.
        spinner.setSelection(new ArrayList<>(service.synth.presets.keySet())
                .indexOf(service.instrument.get()), false);
    }

    /**
     * Sets a note's key from its pitch spinner (keeping the octave) or its octave spinner
     * (keeping the pitch).
     */
    public class NoteSelectListener implements AdapterView.OnItemSelectedListener {
        public final int noteIdx;

        public NoteSelectListener(int noteIdx) {
            this.noteIdx = noteIdx;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            Object item = parent.getItemAtPosition(pos);
            NoteManager notes = serviceBinder.service.noteManager;
            synchronized (serviceBinder) {
                // A SpinnerItem comes from the pitch spinner; anything else is an Integer octave
                // from the octave spinner.
                if (item instanceof SpinnerItem) {
                    notes.setPitch(noteIdx, ((SpinnerItem<Integer>) item).value);
                } else {
                    // Example: key 72 has pitch (72 - 21) % 12 = 3, so choosing octave 2 gives 21
                    // + 24 + 3 = 48.
                    int pitch = NoteNames.getPitch(notes.getNoteValue(noteIdx));
                    notes.setNoteValue(noteIdx, NoteNames.toKey(pitch, (Integer) item));
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
