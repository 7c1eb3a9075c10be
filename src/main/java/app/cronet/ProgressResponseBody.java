package app.cronet;

/**
 * Has no members; CronetConfig keeps one as its event sink.
 */
public final class ProgressResponseBody {
}
