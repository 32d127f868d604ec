/*
 * Holds the string value a completed task yields.
 */
package app.tasks.executor;

public final class TaskResult {
    public final String value;

    public TaskResult(String value) {
        this.value = value;
    }
}
