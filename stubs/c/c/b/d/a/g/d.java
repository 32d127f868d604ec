// Stand-in for Play Core's main-thread executor.
package c.c.b.d.a.g;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class d {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
