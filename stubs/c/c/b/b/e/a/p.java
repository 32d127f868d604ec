// Stand-in for the ads SDK's feature flag, with its default value.
package c.c.b.b.e.a;

public class p<T> {
    public final String a;
    public final T b;

    public p(String a, T b) {
        this.a = a;
        this.b = b;
    }
}
