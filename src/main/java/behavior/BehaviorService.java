package behavior;

/**
 * Records the steps of a measured flow (a key, the step's number and its value) and starts the
 * upload of what was recorded.
 */
public interface BehaviorService {
    void recordBehavior(String key, int step, String value);

    void startUpload();
}
