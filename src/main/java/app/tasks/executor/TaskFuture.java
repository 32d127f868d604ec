package app.tasks.executor;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;

// A Guava future under the app's own name.
public final class TaskFuture<V> extends ForwardingListenableFuture.SimpleForwardingListenableFuture<V> {
    public TaskFuture(ListenableFuture<V> delegate) {
        super(delegate);
    }
}
