// Stand-in for Play Core's task success listener.
package c.c.b.d.a.g;

public interface b_2 {
    void a(Object result);
}
