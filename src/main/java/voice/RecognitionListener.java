/*
 * Callbacks a recognizer sends to its consumer: start, volume, error, stop and text results with a
 * final flag.
 */
package voice;

import org.jetbrains.annotations.Nullable;

public interface RecognitionListener {
    void onRecording(int volume);
    void onStart();
    void onError(int error, @Nullable String errorString);
    void onStop();
    void onResult(@Nullable String result, boolean isFinal, @Nullable String combResult);
}
