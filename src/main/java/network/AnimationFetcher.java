package network;

import android.content.Context;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;

/**
 * Fetches a Lottie animation (json or zip) from a URL, through Lottie's own network cache, so a
 * second fetch of the same URL is served from the cache.
 */
public final class AnimationFetcher {
    public final Context context;
    public final String url;

    public AnimationFetcher(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public LottieResult<LottieComposition> fetch() {
        return LottieCompositionFactory.fromUrlSync(context, url);
    }
}
