package androidx.room;

import android.view.View;
import android.widget.TextView;

import com.baidu.homework.activity.midario.adapter.MidaRioNewGradeAdapter;
import com.baidu.homework.feature.home.pages.feed.list.holder.FollowerRecContentHolder;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument function over one captured object. Kind picks the object's type; any kind outside
 * 0 to 3 expects a View.
 */
public final class ViewHolderFunction implements Function0 {

    public final int kind;

    public final Object row;

    public ViewHolderFunction(Object commandBarFactory, int requestHeaders) {
        this.kind = requestHeaders;
        this.row = commandBarFactory;
    }

    @Override
    public final Object invoke() {
        int i2 = this.kind;
        Object commandBarFactory = this.row;
        if (i2 == 0) {
            // Kind 0 was a lambda of the Room library, merged into this class when the app was shrunk; the
            // served Room library keeps its own, so nothing builds kind 0 here.
            throw new UnsupportedOperationException("kind 0 belongs to the Room library");
        }
        if (i2 == 1) {
            PatchProxyResult LifecycleCoroutineScope = PatchProxy.proxy(new Object[]{commandBarFactory}, null, FollowerRecContentHolder.changeQuickRedirect, true, 23483, new Class[]{FollowerRecContentHolder.class}, TextView.class);
            if (LifecycleCoroutineScope.isSupported) {
                return (TextView) LifecycleCoroutineScope.result;
            }
            View WebRoutePage = ((FollowerRecContentHolder) commandBarFactory).itemView;
            // Searches only within the holder's itemView.
            return WebRoutePage.findViewById(2131297404);
        }
        if (i2 == 2 || i2 == 3) {
            // Kinds 2 and 3 were lazy views of another version's KsSplashAd and
            // HideVipVideoFELeftMaskAction (these hold no such lazy); nothing builds them here.
            throw new UnsupportedOperationException("kind " + i2 + " belongs to another version's "
                    + (i2 == 2 ? "KsSplashAd" : "HideVipVideoFELeftMaskAction"));
        }
        PatchProxyResult LifecycleCoroutineScope2 = PatchProxy.proxy(new Object[]{commandBarFactory}, null, MidaRioNewGradeAdapter.ViewHolder.changeQuickRedirect, true, 10077, new Class[]{View.class}, TextView.class);
        if (LifecycleCoroutineScope2.isSupported) {
            return (TextView) LifecycleCoroutineScope2.result;
        }
        // Same id lookup as kind 6 of ViewLookupFunction, applied to the captured View.
        return (TextView) ((View) commandBarFactory).findViewById(2131301937);
    }
}
