/*
 * Base of the typed settings. Each subclass reads and writes one key of the default shared
 * preferences and calls changed only after a real write.
 */
package app.tempo.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

/**
 * A value kept in the app's SharedPreferences under key.
 */
public abstract class Pref {
  public ChangeListener listener;
  public final SharedPreferences prefs;
  public final String key;

  public Pref(Context context, String key) {
    this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    this.key = key;
  }

  /**
   * Tells the listener from the main looper, never from inside the caller: NoteManager's
   * constructor sets values before its service is known.
   */
  public final void changed() {
    // Copied to a local so the posted runnable calls the listener that was set at this moment,
    // even if the field changes before it runs.
    final ChangeListener listener = this.listener;
    if (listener != null) {
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          listener.onChange();
        }
      });
    }
  }
}
