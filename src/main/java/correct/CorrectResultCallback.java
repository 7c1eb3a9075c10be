package correct;

/**
 * Receives the text result of a correct-search step (DispatchCallback hands the String result on).
 */
public interface CorrectResultCallback {
    void onResult(String result);
}
