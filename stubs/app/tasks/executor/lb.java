// Stand-in for the ads SDK's adapter listener.
package app.tasks.executor;

public class lb {
}
