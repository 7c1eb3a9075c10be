package app.token;

/**
 * Names of the push statistics events.
 */
public final class PushEvents {
    public static final String PUSH_TOKEN_BIND_ERROR = "PUSH_TOKEN_BIND_ERROR";

    private PushEvents() {
    }
}
