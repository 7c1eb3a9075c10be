/*
 * A single Function0 stands in for many unrelated lazy initializers: the int type fixed at
 * construction picks a switch branch, and that branch casts target to the class it expects, so a
 * mismatched pair fails with ClassCastException when invoke runs. Most branches look up a view by
 * id on an activity or a holder, two delegate to static initLazyValue helpers, one builds a new
 * observer, one renders a cropped Bitmap snapshot, and the default branch logs a reward event and
 * triggers auto-play. Branches that do their work inline first ask PatchProxy whether a patch
 * supplies the result.
 */
package com.baidu.homework.activity.feedback;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.widget.MultiCorrectV2ItemView;
import com.baidu.homework.activity.search.newsearchv3.widget.SearchResultV2TouchImageView;
import com.baidu.homework.activity.midario.MidaRioActivity;
import com.baidu.homework.feature.home.components.popup.motivate.MotivateBannerController;
import com.baidu.homework.feature.home.pages.feed.list.holder.ADCardComplexPageHolder;
import com.baidu.homework.feature.home.pages.feed.list.holder.ADNewGroupBaseHolder;
import com.baidu.homework.feature.home.pages.feed.list.holder.PtrStateObserver;
import com.baidu.homework.feature.home.pages.feed.list.holder.HPVideoHolder;
import com.alrato.api.reward.RewardAd2Activity;
import com.alrato.baidu.BDHalfFlowExpressAdapter;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.lib_correct.activity.TestCanvasActivity;
import com.syronix.lib_correct.widget.CorrectNestedScrollWebView;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import reward.motivate.QuotaConfigText;

public final class FeedbackMultiLazyFunction implements Function0 {

    /**
     * Chooses the branch in invoke; any value no case matches, negatives included, falls through
     * to the MotivateBannerController branch.
     */
    public final int type;

    /**
     * The receiver each branch works on, cast without a type check to the class that branch
     * expects.
     */
    public final Object target;

    public FeedbackMultiLazyFunction(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                throw new UnsupportedOperationException("type 0 names the Kotlin-generated class FeedbackDialog$HeightLazy");
            case 1: {
                MidaRioActivity activity = (MidaRioActivity) this.target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, MidaRioActivity.changeQuickRedirect, true, 9906, new Class[]{MidaRioActivity.class}, TextView.class);
                // Nothing here caches the view, so every invoke repeats the lookup; holding the
                // result is left to whoever calls invoke.
                return result.isSupported ? (TextView) result.result : (TextView) activity.findViewById(R.id.tv_book_order);
            }
            case 2: {
                ADCardComplexPageHolder holder = (ADCardComplexPageHolder) this.target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{holder}, null, ADNewGroupBaseHolder.changeQuickRedirect, true, 23394, new Class[]{ADNewGroupBaseHolder.class}, PtrStateObserver.class);
                // Unlike the view lookups, this branch builds a new PtrStateObserver bound to the
                // holder on each call.
                return result.isSupported ? (PtrStateObserver) result.result : new PtrStateObserver(holder);
            }
            case 3: {
                HPVideoHolder holder = (HPVideoHolder) this.target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{holder}, null, HPVideoHolder.changeQuickRedirect, true, 23635, new Class[]{HPVideoHolder.class}, TextView.class);
                return result.isSupported ? (TextView) result.result : (TextView) holder.itemView.findViewById(R.id.video_title_1);
            }
            case 4:
                // No patch check is made here; building the value is left entirely to
                // RewardAd2Activity's static helper.
                return RewardAd2Activity.initLazyValue((RewardAd2Activity) this.target);
            case 5:
                // Same pattern as the branch above, delegating to BDHalfFlowExpressAdapter's
                // static helper.
                return BDHalfFlowExpressAdapter.initLazyValue((BDHalfFlowExpressAdapter) this.target);
            case 6:
                throw new UnsupportedOperationException("kind 6 stands inline in CorrectAiLoadingView (mTv2Number by lazy)");
            case 7:
                throw new UnsupportedOperationException("kind 7 stands inline in PicAdapter (borderRoundTransformationDelegate by lazy)");
            case 8: {
                NewV2CorrectMultiSearchActivity it3 = (NewV2CorrectMultiSearchActivity) this.target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{it3}, null, NewV2CorrectMultiSearchActivity.changeQuickRedirect, true, 7985, new Class[]{NewV2CorrectMultiSearchActivity.class}, Bitmap.class);
                if (result.isSupported) {
                    return (Bitmap) result.result;
                }
                // Two patch slots apply: 7985 covers the lazy value as a whole and 7933 covers the
                // capture step, and either one being supported skips the snapshot.
                PatchProxyResult captureResult = PatchProxy.proxy(new Object[0], it3, NewV2CorrectMultiSearchActivity.changeQuickRedirect, false, 7933, new Class[0], Bitmap.class);
                if (captureResult.isSupported) {
                    return (Bitmap) captureResult.result;
                }
                // snapshot of the card container, cropped to the image height when it fits
                View view = it3.cardContainer;
                if (view != null) {
                    // Dropping any stale cache first makes the later buildDrawingCache show the
                    // image after the reset below.
                    view.destroyDrawingCache();
                }
                MultiCorrectV2ItemView currentItemView = it3.getCurrentItemView();
                if (currentItemView == null) {
                    // With no current item view there is nothing to capture, so the lazy value
                    // becomes null.
                    return null;
                }
                SearchResultV2TouchImageView touchImageView = currentItemView.getTouchImageView();
                touchImageView.resetMinSize();
                // Shrinks the image to its minimum size and moves it back so its offset becomes
                // (0, defaultTranslateY); for example, an offset of (40, 250) with a default Y of
                // 100 is moved by (-40, -150).
                touchImageView.translate(-touchImageView.getCurrentTransX(), -touchImageView.getCurrentTransY() + touchImageView.getDefaultTranslateY());
                View view2 = it3.cardContainer;
                if (view2 != null) {
                    view2.buildDrawingCache();
                }
                View view3 = it3.cardContainer;
                // The cache is null when the container is missing, which leads to the null result
                // below.
                Bitmap drawingCache = view3 != null ? view3.getDrawingCache() : null;
                Bitmap bitmap;
                try {
                    // Despite the name, currentScale holds the displayed image height in pixels:
                    // intrinsic height times the current zoom, for example 800 × 0.5 = 400.
                    int currentScale = (int) (touchImageView.getDrawable().getIntrinsicHeight() * touchImageView.getCurrentScale());
                    View view4 = it3.cardContainer;
                    // Cropping needs the image to be shorter than the container and no taller than
                    // the cache; a missing container counts as height 0, which rules the crop out.
                    if (currentScale < (view4 != null ? view4.getHeight() : 0) && drawingCache != null
                            && !drawingCache.isRecycled() && currentScale <= drawingCache.getHeight()) {
                        int defaultTranslateY = (int) touchImageView.getDefaultTranslateY();
                        View view5 = it3.cardContainer;
                        // The crop starts at row defaultTranslateY and spans the full container
                        // width, taking the smaller of the image height and the rows below that
                        // offset; an image of 400, a cache of 1000 and an offset of 100 give rows
                        // 100 to 499.
                        bitmap = Bitmap.createBitmap(drawingCache, 0, defaultTranslateY, view5 != null ? view5.getWidth() : 0, Math.min(currentScale, drawingCache.getHeight() - defaultTranslateY));
                    } else if (drawingCache == null || drawingCache.isRecycled()) {
                        bitmap = null;
                    } else {
                        // An image as tall as the container or taller than the cache skips the
                        // crop, and a bitmap is made from the whole cache.
                        bitmap = Bitmap.createBitmap(drawingCache);
                    }
                } catch (Throwable th) {
                    // Any throwable, such as a null drawable or a crop rectangle past the cache
                    // edge, yields a null snapshot instead of escaping invoke.
                    bitmap = null;
                }
                View view7 = it3.cardContainer;
                if (view7 != null) {
                    // The cache is released on every path that gets this far, so the container
                    // does not keep the snapshot buffer.
                    view7.destroyDrawingCache();
                }
                return bitmap;
            }
            case 9: {
                TestCanvasActivity it4 = (TestCanvasActivity) this.target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{it4}, null, TestCanvasActivity.changeQuickRedirect, true, 39842, new Class[]{TestCanvasActivity.class}, CorrectNestedScrollWebView.class);
                // Per-call lookup of the activity's CorrectNestedScrollWebView by id, with patch
                // slot 39842 able to supply it instead.
                return result.isSupported ? (CorrectNestedScrollWebView) result.result : (CorrectNestedScrollWebView) it4.findViewById(R.id.right_event);
            }
            default: {
                // The default branch is reached for any unmatched type, so target must be a
                // MotivateBannerController then.
                MotivateBannerController controller = (MotivateBannerController) this.target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{controller}, null, MotivateBannerController.changeQuickRedirect, true, 22570, new Class[]{MotivateBannerController.class}, Unit.class);
                if (result.isSupported) {
                    return (Unit) result.result;
                }
                int countdownSeconds = controller.countdownSeconds;
                int autoPlayProbability = controller.autoPlayProbability;
                // Patch slot 21944 can replace the stats logging; onAutoPlayHit still runs either
                // way.
                if (!PatchProxy.proxy(new Object[]{new Integer(countdownSeconds), new Integer(autoPlayProbability), new Integer(1)}, null,
                        QuotaConfigText.changeQuickRedirect, true, 21944, new Class[]{int.class, int.class, int.class}, void.class).isSupported) {
                    QuotaConfigText stats = QuotaConfigText.INSTANCE;
                    // The fixed 1 is logged as probability_hit, next to the controller's countdown
                    // and probability fields and the current reward-count and daily-limit texts.
                    stats.logFormatted("KRE_008", new String[]{
                            "countdown_seconds", String.valueOf(countdownSeconds),
                            "auto_play_probability", String.valueOf(autoPlayProbability),
                            "probability_hit", String.valueOf(1),
                            "free_count_obtained", stats.getRewardCountText(),
                            "free_count_limit", stats.getDailyLimitText()});
                }
                // Called only after the event has been logged.
                controller.onAutoPlayHit();
                // Returns Unit.INSTANCE, the same value the other side-effect branches return.
                return Unit.INSTANCE;
            }
        }
    }
}
