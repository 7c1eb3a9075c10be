package androidx.room;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.activity.newhomepage.d_home.publish.UgcTopicDialogContentView;
import com.baidu.homework.activity.midario.adapter.MidaRioGradeAdapter;
import com.baidu.homework.activity.midario.widget.BookDetailVipMaskView;
import com.baidu.homework.feature.home.pages.feed.list.holder.FollowerRecContentHolder;
import com.alrato.baidu.half.splash.BDSplashAd;
import com.homework.alrato.strategy.CacheStrategy;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument lookup over one captured object. Kind fixes the object's expected type; any kind
 * outside 0 to 6 expects a CorrectMultiGroupResultActivity.
 */
public final class ViewLookupFunction implements Function0 {

    public final int kind;

    public final Object primary;

    public ViewLookupFunction(Object obj, int i2) {
        this.kind = i2;
        this.primary = obj;
    }

    @Override
    public final Object invoke() {
        int i2 = this.kind;
        Object requestContext = this.primary;
        if (i2 == 0) {
            // Kind 0 was a lambda of the Room library, merged into this class when the app was shrunk; the
            // served Room library keeps its own, so nothing builds kind 0 here.
            throw new UnsupportedOperationException("kind 0 belongs to the Room library");
        }
        if (i2 == 1) {
            // This branch needs a Context, not a view or holder.
            return UgcTopicDialogContentView.createTopicAdapter((Context) requestContext);
        }
        if (i2 == 2) {
            return BookDetailVipMaskView.findPopupContainer((BookDetailVipMaskView) requestContext);
        }
        if (i2 == 3) {
            PatchProxyResult LifecycleCoroutineScope = PatchProxy.proxy(new Object[]{requestContext}, null, FollowerRecContentHolder.changeQuickRedirect, true, 23480, new Class[]{FollowerRecContentHolder.class}, TextView.class);
            if (LifecycleCoroutineScope.isSupported) {
                return (TextView) LifecycleCoroutineScope.result;
            }
            View WebRoutePage = ((FollowerRecContentHolder) requestContext).itemView;
            // Resolves the title through the knowledge module's R class rather than a literal id.
            return (TextView) WebRoutePage.findViewById(com.syronix.knowledge.R.id.title);
        }
        if (i2 == 4) {
            return BDSplashAd.createAdContainer((BDSplashAd) requestContext);
        }
        if (i2 == 5) {
            // Returns whatever CacheStrategy.loadCache yields for the captured strategy.
            return CacheStrategy.loadCache((CacheStrategy) requestContext);
        }
        if (i2 == 6) {
            PatchProxyResult lifecycle = PatchProxy.proxy(new Object[]{requestContext}, null, MidaRioGradeAdapter.ViewHolder.changeQuickRedirect, true, 10066, new Class[]{View.class}, TextView.class);
            if (lifecycle.isSupported) {
                return (TextView) lifecycle.result;
            }
            // Kind 6 expects a plain View and searches only inside it.
            return (TextView) ((View) requestContext).findViewById(2131301937);
        }
        CorrectMultiGroupResultActivity this_viewTreeObserver = (CorrectMultiGroupResultActivity) requestContext;
        PatchProxyResult dispatchFragment = PatchProxy.proxy(new Object[]{this_viewTreeObserver}, null, CorrectMultiGroupResultActivity.changeQuickRedirect, true, 39705, new Class[]{CorrectMultiGroupResultActivity.class}, ImageView.class);
        return dispatchFragment.isSupported ? (ImageView) dispatchFragment.result : (ImageView) this_viewTreeObserver.findViewById(2131299404);
    }
}
