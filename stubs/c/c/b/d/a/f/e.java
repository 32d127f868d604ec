// Stand-in for Play Core's module install status listener.
package c.c.b.d.a.f;

public interface e {
    void a(Object state);
}
