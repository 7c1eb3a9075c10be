package animation;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.LottieTask;

import java.util.concurrent.Callable;

/**
 * Loads a Lottie animation off the main thread and hands the composition, or the failure, to its
 * listeners on the main thread: Lottie's own task, for compositions.
 */
public class AnimationTask extends LottieTask<LottieComposition> {
    public AnimationTask(Callable<LottieResult<LottieComposition>> callable) {
        super(callable);
    }
}
