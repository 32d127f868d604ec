/*
 * Pairs a shown name with a value; toString returns the name, which is what an ArrayAdapter
 * spinner displays.
 */
package app.tempo;

/**
 * A spinner entry: the name it shows and the value it stands for.
 */
public class SpinnerItem<T> {
  public final String name;
  public final T value;

  public SpinnerItem(String name, T value) {
    this.name = name;
    this.value = value;
  }

  @Override
  public String toString() {
    return name;
  }
}
