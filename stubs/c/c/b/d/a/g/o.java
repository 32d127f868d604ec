// Stand-in for Play Core's task: completes once; listeners, even late ones, run on their executor.
package c.c.b.d.a.g;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class o<T> {
    private T result;
    private Exception error;
    private List<Runnable> pending = new ArrayList<>(); // null once complete

    public o<T> c(Executor executor, b_2 listener) {
        return add(executor, listener);
    }

    public o<T> b(Executor executor, a_2 listener) {
        return add(executor, listener);
    }

    /** Ends the task: it fails if error is not null, else succeeds with result. */
    public void complete(T result, Exception error) {
        this.result = result;
        this.error = error;
        for (Runnable call : pending) call.run();
        pending = null;
    }

    private o<T> add(Executor executor, Object listener) {
        Runnable call = () -> executor.execute(() -> {
            if (error == null && listener instanceof b_2) ((b_2) listener).a(result);
            if (error != null && listener instanceof a_2) ((a_2) listener).b(error);
        });
        if (pending == null) call.run();
        else pending.add(call);
        return this;
    }
}
