/*
 * Pitch and octave come from dividing by twelve the distance of a key from key 21.
 */
package app.tempo;

/**
 * Converts between MIDI keys and (pitch, octave) pairs. Pitch 0 is A, and octave 0 starts at the
 * lowest A of a piano, key 21.
 */
public final class NoteNames {
  public static final int LOWEST_A = 21;

  public static byte toKey(int pitch, int octave) {
    // Example: pitch 3 in octave 4 gives 21 + 48 + 3 = 72.
    return (byte) (LOWEST_A + 12 * octave + pitch);
  }

  public static int getOctave(byte key) {
    return (key - LOWEST_A) / 12;
  }

  public static int getPitch(byte key) {
    return (key - LOWEST_A) % 12;
  }
}
