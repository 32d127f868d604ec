// Stand-in for the ads SDK's ad request.
package c.c.b.b.a;

public class e {
    public static class a_2 {
        public e a() {
            return new e();
        }
    }
}
