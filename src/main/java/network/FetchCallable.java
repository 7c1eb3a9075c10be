/*
 * Wraps an AnimationFetcher as a Callable so an executor can run its blocking Lottie fetch off the
 * calling thread.
 */
package network;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;

import java.util.concurrent.Callable;

/** Runs an AnimationFetcher on the task's thread. */
public final class FetchCallable implements Callable<LottieResult<LottieComposition>> {
    private final AnimationFetcher fetcher;

    public FetchCallable(AnimationFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public LottieResult<LottieComposition> call() {
        // Failures return inside the LottieResult, not thrown.
        return fetcher.fetch();
    }
}
