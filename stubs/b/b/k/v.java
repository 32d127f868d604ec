// Stand-in for AppCompat's window-decor action bar.
package b.b.k;

public class v extends a_2 {
}
