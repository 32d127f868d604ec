// Stand-in for the ads SDK's request configuration parcel.
package c.c.b.b.e.a;

public class e {
    public final c.c.b.b.a.p a;

    public e(c.c.b.b.a.p a) {
        this.a = a;
    }
}
