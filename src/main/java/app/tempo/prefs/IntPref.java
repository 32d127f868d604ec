/*
 * Int setting; a set equal to the current or default value neither writes nor notifies.
 */
package app.tempo.prefs;

import android.content.Context;

public class IntPref extends Pref {
  public final int defaultValue;

  public IntPref(Context context, String key, int defaultValue) {
    super(context, key);
    this.defaultValue = defaultValue;
  }

  public int get() {
    return prefs.getInt(key, defaultValue);
  }

  public void set(int value) {
    if (value != get()) {
      // apply commits the change in the background.
      prefs.edit().putInt(key, value).apply();
      changed();
    }
  }
}
