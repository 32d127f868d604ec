// Stand-in for the ads SDK's request configuration; -1 leaves a value unset.
package c.c.b.b.a;

public class p {
    public int a = -1;
    public int b = -1;
}
