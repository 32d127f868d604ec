// Stand-in for Play Core's task failure listener.
package c.c.b.d.a.g;

public interface a_2 {
    void b(Exception e);
}
