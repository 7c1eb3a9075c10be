package feed;

import android.view.View;

import alrato.feed.FeedAdCallback;

/**
 * A feed ad request's callbacks under the names their implementers use; the loader reports
 * through {@link FeedAdCallback}, whose events are handed on here. A failed load or render is
 * onLoadFail; a dropped ad (the user went ad-free) is onRelease.
 */
public abstract class AdCallback extends FeedAdCallback {

    public abstract void onLoadSuccess(View view);

    public abstract void onClose();

    public abstract void onExpose();

    public abstract void onClick();

    public abstract void onLoadStart();

    public abstract void onLoadFail();

    public abstract void onRelease();

    @Override
    public void onRenderSuccess(View view) {
        onLoadSuccess(view);
    }

    @Override
    public void onAdClosed() {
        onClose();
    }

    @Override
    public void onAdShown() {
        onExpose();
    }

    @Override
    public void onAdClicked() {
        onClick();
    }

    @Override
    public void onLoadFailed() {
        onLoadFail();
    }

    @Override
    public void onRenderFailed() {
        onLoadFail();
    }

    @Override
    public void onAdSkipped() {
        onRelease();
    }
}
