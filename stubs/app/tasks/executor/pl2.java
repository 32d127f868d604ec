// Stand-in for the ads SDK's flag reader.
package app.tasks.executor;

public class pl2 {
    public static final pl2 j = new pl2();

    public final Flags f = new Flags();

    public static class Flags {
        /** This stand-in reads every flag as its default. */
        public <T> T a(c.c.b.b.e.a.p<T> flag) {
            return flag.b;
        }
    }
}
