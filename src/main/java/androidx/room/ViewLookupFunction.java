package androidx.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.activity.midario.adapter.MidaRioGradeAdapter;
import com.baidu.homework.activity.midario.widget.BookDetailVipMaskView;
import com.baidu.homework.feature.home.pages.feed.list.holder.FollowerRecContentHolder;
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
            // Kind 1 was the topic list adapter's lazy, which UgcTopicDialogContentView keeps
            // inline (topicListAdapter); nothing builds kind 1 here.
            throw new UnsupportedOperationException("kind 1 is kept inline in UgcTopicDialogContentView");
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
            return WebRoutePage.findViewById(com.syronix.knowledge.R.id.title);
        }
        if (i2 == 4 || i2 == 5) {
            // Kinds 4 and 5 were lazies of another version's BDSplashAd and CacheStrategy (these
            // keep theirs inline or hold none); nothing builds them here.
            throw new UnsupportedOperationException("kind " + i2 + " belongs to another version's "
                    + (i2 == 4 ? "BDSplashAd" : "CacheStrategy"));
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
