package streaming;

/**
 * Receives each key/value pair of a traversed JSON config (StreamRequestCoroutine hands the request
 * config over this way: BookDetailCallbackHandler adds each pair to the StreamMakeupInput).
 */
public interface ActionCallback {
    void onStep(String key, String value);
}
