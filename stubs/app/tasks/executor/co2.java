// Stand-in for the ads SDK's initialization status.
package app.tasks.executor;

public class co2 {
    public co2(zn2 manager) {
    }
}
