package util;

/**
 * The reporter the API client looks up around its header and trace steps; the client only asks
 * for it and keeps nothing from it.
 */
public final class ExceptionReporter {
    private static final ExceptionReporter INSTANCE = new ExceptionReporter();

    private ExceptionReporter() {
    }

    public static ExceptionReporter getInstance() {
        return INSTANCE;
    }
}
