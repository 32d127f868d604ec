// Stand-in for AppCompat's action bar base.
package b.b.k;

public abstract class a_2 {
    /** Called when the bar is replaced or its activity destroyed. */
    public void h() {
    }
}
