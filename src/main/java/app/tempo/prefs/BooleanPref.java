/*
 * Boolean setting with a default; set writes and notifies only when the new value differs from the
 * stored value, or from the default when nothing is stored.
 */
package app.tempo.prefs;

import android.content.Context;

public class BooleanPref extends Pref {
  public final boolean defaultValue;

  public BooleanPref(Context context, String key, boolean defaultValue) {
    super(context, key);
    this.defaultValue = defaultValue;
  }

  public boolean get() {
    return prefs.getBoolean(key, defaultValue);
  }

  public void set(boolean value) {
    if (value != get()) {
      prefs.edit().putBoolean(key, value).apply();
      changed();
    }
  }
}
