package app.tasks.executor;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class FutureOps {
    // Runs function on executor once input completes.
    public static <I, O> TaskFuture<O> transformAsync(ListenableFuture<I> input, AsyncFunction<? super I, ? extends O> function, Executor executor) {
        return new TaskFuture<O>(Futures.transformAsync(input, function, executor));
    }
}
