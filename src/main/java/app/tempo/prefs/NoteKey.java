/*
 * Stores a note's key as an int preference and narrows it back to a byte on every read.
 */
package app.tempo.prefs;

import android.content.Context;

/**
 * The MIDI key of one note slot; a negative key marks the slot unused.
 */
public class NoteKey {
  public final IntPref pref;

  public NoteKey(Context context, String name, byte defaultKey) {
    pref = new IntPref(context, name, defaultKey);
  }

  public byte get() {
    return (byte) pref.get();
  }
}
