// Stand-in for Play Billing's internal logger.
package c.c.b.b.e.e;

import android.util.Log;

public class a_2 {
  public static void b(String tag, String msg) {
    Log.w(tag, msg);
  }
}
