// Stand-in for Play Billing's billing-flow params.
package c.a.a.a;

import java.util.ArrayList;

public class f {
  public boolean a;
  public String b, c, d, e;
  public int f;
  public ArrayList<j> g;
  public boolean h;
}
