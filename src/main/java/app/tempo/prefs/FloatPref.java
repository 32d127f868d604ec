/*
 * Float setting; set compares with !=, so writing the current value, including the default,
 * neither writes nor notifies.
 */
package app.tempo.prefs;

import android.content.Context;

public class FloatPref extends Pref {
  public final float defaultValue;

  public FloatPref(Context context, String key, float defaultValue) {
    super(context, key);
    this.defaultValue = defaultValue;
  }

  public float get() {
    return prefs.getFloat(key, defaultValue);
  }

  public void set(float value) {
    if (value != get()) {
      prefs.edit().putFloat(key, value).apply();
      changed();
    }
  }
}
