/*
 * Builds a task result from the system context's token value alone and returns it as a future that
 * is already complete, whatever the input is.
 */
package app.tasks.executor;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class CreateTaskFunction implements AsyncFunction<Object, TaskResult> {
    public final ContextTaskFactory factory;
    public final TrackingContext trackingContext;
    public final SystemContext systemContext;

    public CreateTaskFunction(ContextTaskFactory factory, TrackingContext trackingContext, SystemContext systemContext) {
        this.factory = factory;
        this.trackingContext = trackingContext;
        this.systemContext = systemContext;
    }

    @Override
    public ListenableFuture<TaskResult> apply(Object input) {
        // A null token makes this throw NullPointerException rather than return a failed future.
        return Futures.immediateFuture(new TaskResult(systemContext.token.value));
    }
}
