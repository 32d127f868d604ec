// Stand-in for Play Core's module install exception.
package c.c.b.d.a.f;

public class a_2 extends RuntimeException {
    public int b; // error code

    public a_2(int b) {
        super("Module install error " + b);
        this.b = b;
    }
}
