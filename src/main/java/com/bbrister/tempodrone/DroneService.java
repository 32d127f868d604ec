/*
 * Owns the note manager, the sound settings and the synthesizer. The beat runnable reposts itself
 * every 60000 / bpm ms and schedules release for the duration's share of each beat. update pushes
 * the settings to the synth, restarts the beat while playing and then tells the listeners. Screens
 * bind to get a ServiceBinder and change notes through it, locking on that binder.
 */
package com.bbrister.tempodrone;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import app.tempo.NoteManager;
import app.tempo.SetupException;
import app.tempo.prefs.BooleanPref;
import app.tempo.prefs.IntPref;
import synth.SoundFontSynth;

/**
 * Plays the drone: while playing, each active note is struck once a beat and held for the note
 * duration's share of the beat. Bound screens hear of every change through their listener.
 */
public class DroneService extends Service {
    public static final int NOTE_SLOTS = 4;
    public static final int REVERB_STEPS = 5;

    public interface PlaybackListener {
        void onStateChanged();
    }

    public class ServiceBinder extends Binder {
        public final DroneService service = DroneService.this;

        public int getCount() {
            return noteManager.activeNotes.size();
        }

        /**
         * Activates or frees the last active notes until count notes are active, keeping at least
         * one and at most every slot.
         */
        public void setCount(int count) {
            // Clamps the count to 1..number of notes; e.g. with 4 notes, 0 becomes 1 and 9 becomes
            // 4.
            count = Math.max(1, Math.min(count, noteManager.notes.size()));
            // The loop relies on each activateNextNote call adding one active note.
            while (noteManager.activeNotes.size() < count) {
                noteManager.activateNextNote();
            }
            while (noteManager.activeNotes.size() > count) {
                // Frees notes from the end of the list, so the earliest ones stay; remove by index
                // returns the freed slot's index.
                int noteIdx = noteManager.activeNotes.remove(noteManager.activeNotes.size() - 1);
                // -1 marks the slot unused, following NoteKey's rule that a negative key is
                // unused.
                noteManager.notes.get(noteIdx).pref.set(-1);
                noteManager.inactiveNotes.add(noteIdx);
            }
        }

        public String getSoundFile() {
            return soundFile;
        }
    }

    public static class DroneNotes extends NoteManager {
        public DroneService service;

        public DroneNotes(Context context, int initNotes, int maxNotes) {
            super(context, initNotes, maxNotes);
        }
    }

    public boolean playing;
    public int nextListenerId;
    public final Map<Integer, PlaybackListener> listeners = new HashMap<>();
    public DroneNotes noteManager;
    public IntPref instrument;
    public BooleanPref useSharps;
    public String soundFile;
    public final SoundFontSynth synth = new SoundFontSynth();
    public final Handler handler = new Handler();

    public final Runnable release = new Runnable() {
        @Override
        public void run() {
            // Cuts every sounding note at once, not only the notes struck by the last beat.
            synth.allNotesOff();
        }
    };

    public final Runnable beat = new Runnable() {
        @Override
        public void run() {
            // Integer division: at 120 bpm a beat lasts 500 ms.
            long beatMillis = 60000 / noteManager.bpm.get();
            for (int noteIdx : noteManager.activeNotes) {
                synth.noteOn(noteManager.getNoteValue(noteIdx), noteManager.velocity.get());
            }
            // Example: a duration of 0.5 at 120 bpm sounds the notes for 250 ms of each 500 ms
            // beat.
            handler.postDelayed(release, (long) (beatMillis * noteManager.duration.get()));
            // Reposting itself keeps the beat going until stop removes it.
            handler.postDelayed(this, beatMillis);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The note manager comes first because the prefs below take their listener from it.
        noteManager = new DroneNotes(this, NOTE_SLOTS, REVERB_STEPS);
        noteManager.service = this;
        instrument = new IntPref(this, "instrument", 0);
        instrument.listener = noteManager.changeListener;
        useSharps = new BooleanPref(this, "useSharps", true);
        useSharps.listener = noteManager.changeListener;
        // Each entry of the sound list starts with its file name
        String firstSound = getResources().getStringArray(R.array.sounds)[0].split(",")[0];
        // The saved file is used when there is one; otherwise the first entry of the sound list
        // is.
        loadSound(PreferenceManager.getDefaultSharedPreferences(this)
                .getString("soundFile", firstSound));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, and every binder reaches this same service.
        return new ServiceBinder();
    }

    /**
     * Loads a sound file from the assets. The instrument stays when the file has it, otherwise
     * it becomes the file's first preset.
     */
    public void loadSound(String fileName) {
        // Try-with-resources closes the asset stream, and any read failure becomes a
        // SetupException.
        try (InputStream input = getAssets().open(fileName)) {
            synth.load(input);
        } catch (IOException e) {
            throw new SetupException();
        }
        // The file is recorded only after a successful load, so a failed load leaves soundFile and
        // the saved choice unchanged.
        soundFile = fileName;
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("soundFile", fileName).apply();
        if (!synth.presets.containsKey(instrument.get())) {
            // If the file has no presets, next() throws NoSuchElementException.
            instrument.set(synth.presets.keySet().iterator().next());
        }
        // update hands the new program to the synth and restarts the beat if it is playing.
        update();
    }

    public static void setInstrument(DroneService service, int instrument) {
        service.instrument.set(instrument);
    }

    public void play() {
        playing = true;
        update();
    }

    public void pause() {
        // playing is cleared first, so a later update does not restart the beat.
        playing = false;
        stop();
    }

    /**
     * Silences the drone and cancels its beat, whether or not it is playing.
     */
    public void stop() {
        // Both pending posts are removed, so neither a late release nor a new beat fires after a
        // stop.
        handler.removeCallbacks(beat);
        handler.removeCallbacks(release);
        synth.allNotesOff();
    }

    /**
     * Hands the settings to the synthesizer, strikes the notes anew while playing and tells the
     * listeners.
     */
    public void update() {
        synth.program = instrument.get();
        // Reverb becomes a fraction of maxValue; e.g. 3 out of 5 gives 0.6.
        synth.reverb = noteManager.reverb.get() / (float) noteManager.maxValue;
        // A boost doubles the gain; otherwise it stays 1.
        synth.gain = noteManager.boostVolume.get() ? 2 : 1;
        if (playing) {
            // stop comes before run, so only one beat chain is ever pending and the notes are
            // struck anew at once.
            stop();
            beat.run();
        }
        // Listeners hear of every update, whether or not the drone is playing.
        updateState();
    }

    public void updateState() {
        for (PlaybackListener listener : listeners.values()) {
            listener.onStateChanged();
        }
    }
}
