package alrato.feed;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Callbacks of one feed ad request made through {@link ExpressAdLoader#load}.
 */
public abstract class FeedAdCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void onAdClicked();

    /** The ad rendered; view is the rendered ad view. */
    public abstract void onRenderSuccess(View view);

    /** The ad was exposed. */
    public abstract void onAdShown();

    public abstract void onAdClosed();

    public abstract void onLoadFailed();

    public abstract void onRenderFailed();

    /** The ad is dropped because the user went ad-free (ExpressAdLoader.onAdFree). */
    public abstract void onAdSkipped();
}
