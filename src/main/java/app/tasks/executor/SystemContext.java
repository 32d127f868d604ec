/*
 * Holds the token whose value task creation reads.
 */
package app.tasks.executor;

public final class SystemContext {
    public final Token token;

    public SystemContext(Token token) {
        this.token = token;
    }
}
