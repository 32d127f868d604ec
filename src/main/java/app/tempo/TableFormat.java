/*
 * Validates a table's header row and treats an empty table as broken.
 */
package app.tempo;

import java.util.Arrays;
import java.util.List;

public final class TableFormat {
  /**
   * Throws SetupException unless the first row is exactly the given header.
   */
  public static void checkHeader(List<String[]> rows, String[] header) {
    // Arrays.equals compares element by element, so both the order and the count must match.
    if (rows.isEmpty() || !Arrays.equals(rows.get(0), header)) {
      throw new SetupException();
    }
  }
}
