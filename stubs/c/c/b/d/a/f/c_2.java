// Stand-in for Play Core's module install request and its builder.
package c.c.b.d.a.f;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public final List<String> a; // modules

    public c_2(a_2 builder) {
        a = builder.a;
    }

    public static class a_2 {
        public List<String> a = new ArrayList<>();

        public a_2(Void ignored) {
        }
    }
}
