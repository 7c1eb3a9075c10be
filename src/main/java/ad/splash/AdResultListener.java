/*
 * Receives an ad request's outcome, which may carry an error, and a separate finish signal.
 */
package ad.splash;

import org.jetbrains.annotations.Nullable;

public interface AdResultListener {

    void onResult(@Nullable ZybAdError error, boolean result);

    void onFinish();
}
