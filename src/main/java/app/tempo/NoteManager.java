package app.tempo;

import android.content.Context;

import com.bbrister.tempodrone.DroneService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import app.tempo.prefs.BooleanPref;
import app.tempo.prefs.ChangeListener;
import app.tempo.prefs.FloatPref;
import app.tempo.prefs.IntPref;
import app.tempo.prefs.NoteKey;

// Keeps track of the currently playing notes
public abstract class NoteManager {
  
  /**
   * The key given to a newly activated note. Every setNoteValue updates it, so new notes start
   * near the last key set.
   */
  public byte lastNote = NoteNames.toKey(0, 3);

  public List<NoteKey> notes; // keys in the shared preference store
  public List<Integer> inactiveNotes; // indices of notes currently not in use
  public List<Integer> activeNotes; // indices of playing notes
  /**
   * One flag per MIDI key from 0 to 127, indexed by key. A negative key throws
   * ArrayIndexOutOfBoundsException.
   */
  public boolean[] enabled = new boolean[128];
  
  public FloatPref velocity;
  public FloatPref duration;
  
  public IntPref bpm;
  public IntPref reverb;
  public BooleanPref boostVolume;
  
  public int maxValue;
  
  {
    Arrays.fill(enabled, true);
  }
  
  public ChangeListener changeListener = new ChangeListener() {
    @Override
    public void onChange() {
      // This instance must be a DroneService.DroneNotes, otherwise the cast throws
      // ClassCastException.
      DroneService service = ((DroneService.DroneNotes) NoteManager.this).service;
      if (service.playing) {
        service.stop();
      }
      service.update();
    }
  };
  
  public NoteManager(Context context,
                     int initNotes,
                     int maxNotes) {
    // Create boost volume
    boostVolume = new BooleanPref(context, "boostVolume", false);
    boostVolume.listener = changeListener;
    
    // Create bpm
    bpm = new IntPref(context, "bpm", 80);
    bpm.listener = changeListener;
    
    // Create velocity
    velocity = new FloatPref(context, "velocity", 1.0F);
    velocity.listener = changeListener;
    
    // Create duration
    duration = new FloatPref(context, "duration", 0.95F);
    duration.listener = changeListener;
    
    // Create reverb
    reverb = new IntPref(context, "reverb", 1);
    reverb.listener = changeListener;
    
    // Set max value of reverb
    maxValue = maxNotes - 1;
    reverb.set(Math.min(reverb.get(), maxValue));

    // Create a key in the shared preferences file for each note
    notes = new ArrayList<NoteKey>(initNotes);
    
    inactiveNotes = new LinkedList<Integer>();
    activeNotes = new LinkedList<Integer>();
    
    for (int noteIdx = 0; noteIdx < initNotes; noteIdx++) {
      String prefName = String.format("note_%d", noteIdx);
      NoteKey note = new NoteKey(context, prefName, (byte) -1);
      note.pref.listener = changeListener;
      notes.add(note);
      
      // Check if the note has a valid key saved
      byte key = note.get();
      // The default of -1, or any other negative byte, marks an unused slot.
      if (key < 0) {
        // Note was not set, mark as inactive
        inactiveNotes.add(noteIdx);
        continue;
      }
      
      activeNotes.add(noteIdx);
      // assignKey moves a stored key to an enabled one and sets lastNote, so after the loop
      // lastNote holds the last active note's key.
      assignKey(noteIdx, key);
    }
    
    // Guarantees at least one active note. If initNotes is 0 there is no inactive slot, so this
    // throws SetupException.
    if (activeNotes.isEmpty()) {
      activateNextNote();
    }
  }
  
  /**
   * Throws SetupException when no key in the searched range is enabled. With every key enabled,
   * key 60 gives above 60, below 60, and 60 is stored unchanged.
   */
  public void assignKey(int noteIndex, byte key) {
    // Find the first enabled key at or above the requested one
    int above = -1;
    for (int i = key; i <= 127; i++) {
      if (enabled[i]) {
        above = i;
        break;
      }
    }
    
    // Search downwards, no farther than the key found above
    int lowest = above >= 0 ? Math.max(0, key - (above - key)) : 0;
    int below = -1;
    for (int i = key; i >= lowest; i--) {
      if (enabled[i]) {
        below = i;
        break;
      }
    }
    
    if (above < 0 && below < 0) {
      throw new SetupException();
    }
    
    // Prefer the key found below
    setNoteValue(noteIndex, below >= 0 ? (byte) below : (byte) above);
  }
  
  /**
   * Goes through findNote, so noteIndex must be active.
   */
  public final void setNoteValue(int noteIndex, byte key) {
    findNote(noteIndex).pref.set(key);
    lastNote = key;
  }
  
  /**
   * Throws SetupException when getAllowedOctaves(pitch) is empty.
   */
  public void setPitch(int noteIndex, int pitch) {
    List<Integer> allowed = getAllowedOctaves(pitch);
    if (allowed.isEmpty()) {
      throw new SetupException();
    }
    
    byte key = findNote(noteIndex).get();
    int midiKey = NoteNames.toKey(pitch, 
        NoteNames.getOctave(key)) - NoteNames.LOWEST_A;
    
    // Find which step and octave the new note lies in
    int octave = midiKey / 12;
    // Java's / and % truncate toward zero, so midiKey 27 gives octave 2 and step 3, while a
    // negative midiKey gives a negative step.
    int step = midiKey % 12;
    allowed = getAllowedOctaves(step);
    
    // Clamp the octave
    if (octave < allowed.get(0)) {
      octave = allowed.get(0);
    }
    else if (octave > allowed.get(allowed.size() - 1)) {
      octave = allowed.get(allowed.size() - 1);
    }
    
    setNoteValue(noteIndex, NoteNames.toKey(step, octave));
  }

  /**
   * Takes the oldest inactive slot, makes it active and gives it a key near lastNote. Throws
   * SetupException when every slot is already active.
   */
  public int activateNextNote() {
    if (inactiveNotes.isEmpty()) {
      throw new SetupException();
    }

    int newNoteIdx = inactiveNotes.get(0);
    // The index must be active before assignKey runs, because setNoteValue goes through findNote,
    // which rejects inactive indices.
    activeNotes.add(newNoteIdx);
    inactiveNotes.remove(0);
    assignKey(newNoteIdx, lastNote);
    
    return newNoteIdx;
  }
  
  /**
   * @param idx  Index of the note, in the shared preferences file
   */
  public byte getNoteValue(int idx) {
    return findNote(idx).get();
  }
  
  /**
   * Finds the note with the given index, ensuring that it is active
   */
  public final NoteKey findNote(int idx) {
    // Any index that is not active is rejected, even though its preference exists.
    if (activeNotes.indexOf(idx) < 0) {
      throw new SetupException();
    }
    return notes.get(idx);
  }
  
  /**
   * Returns in ascending order the octaves 0..7 whose key toKey(pitch, octave) is enabled, so the
   * first and last entries are the minimum and maximum.
   */
  public List<Integer> getAllowedOctaves(int pitch) {
    ArrayList<Integer> ret = new ArrayList<Integer>();
    
    for (int i = 0; i <= 7; i++) {
      byte key = NoteNames.toKey(pitch, i);
      if (enabled[key]) {
        ret.add(i);
      }
    }

    return ret;
  }
}
