/*
 * A task factory that accepts a request only when the system context carries a token whose value
 * is non-null, and builds its task asynchronously on the injected executor. The constructor sets
 * the context, config, executor and helper once, as public final fields.
 */
package app.tasks.executor;

import android.content.Context;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class ContextTaskFactory implements TaskFactory<TaskResult> {
    public final Context context;
    public final TaskConfig config;
    public final Executor executor;
    public final TaskHelper helper;

    @Override
    public final boolean canHandle(TrackingContext trackingContext, SystemContext systemContext) {
        Token eesToken = systemContext.token;
        // Both a missing token and a token with a null value reject the request.
        if (eesToken == null || eesToken.value == null) {
            return false;
        }
        return true;
    }

    @Override
    public final ListenableFuture<TaskResult> createTask(TrackingContext trackingContext, SystemContext systemContext) {
        // Starting from an already-completed null future makes CreateTaskFunction, which receives
        // this factory and both contexts, run on this.executor rather than on the calling thread.
        return Futures.transformAsync(Futures.immediateFuture(null), new CreateTaskFunction(this, trackingContext, systemContext), this.executor);
    }

    public ContextTaskFactory(TaskConfig config, Context context, Executor executor, TaskHelper helper) {
        this.context = context;
        this.config = config;
        this.executor = executor;
        this.helper = helper;
    }
}
