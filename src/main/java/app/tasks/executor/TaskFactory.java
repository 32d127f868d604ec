package app.tasks.executor;

public interface TaskFactory<T> {
    boolean canHandle(TrackingContext trackingContext, SystemContext systemContext);

    TaskFuture<T> createTask(TrackingContext trackingContext, SystemContext systemContext);
}
