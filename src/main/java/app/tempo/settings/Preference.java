/*
 * The value is read through the supplier, so each read sees the current state rather than a copy.
 */
package app.tempo.settings;

import java.util.function.Supplier;

/**
 * A setting that a screen reads; value gives its current state.
 */
public class Preference<T> {
  public final Supplier<T> value;

  public Preference(Supplier<T> value) {
    this.value = value;
  }
}
