// Stand-in for Play Core's module install session state.
package c.c.b.d.a.f;

public class f {
    public int a; // session id
    public int b; // status
    public long d; // bytes downloaded
    public long e; // total bytes
}
