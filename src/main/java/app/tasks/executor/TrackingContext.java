/*
 * Empty context type passed to factories alongside the system context.
 */
package app.tasks.executor;

public final class TrackingContext {
}
