package app.tempo;

/**
 * Thrown when the app's setup or its state is broken beyond recovery.
 */
public class SetupException extends RuntimeException {
}
