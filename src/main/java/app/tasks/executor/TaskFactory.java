/*
 * Factory contract: canHandle decides from the two contexts, and createTask returns the task as a
 * future.
 */
package app.tasks.executor;

import com.google.common.util.concurrent.ListenableFuture;

public interface TaskFactory<T> {
    boolean canHandle(TrackingContext trackingContext, SystemContext systemContext);

    ListenableFuture<T> createTask(TrackingContext trackingContext, SystemContext systemContext);
}
