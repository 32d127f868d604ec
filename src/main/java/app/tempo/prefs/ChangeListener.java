/*
 * Callback that Pref.changed posts to the main looper.
 */
package app.tempo.prefs;

/**
 * Told when a stored value really changes.
 */
public interface ChangeListener {
  void onChange();
}
