/*
 * Lazily supplies one of two views from the captured MidaRioActivity. Kind 0 returns the
 * book-detail pager and every other kind returns a TextView, each found by a fixed id. Each branch
 * first consults PatchProxy, whose supported result is returned in place of the lookup.
 */
package com.baidu.homework.activity.midario;

import android.app.Activity;
import android.widget.TextView;

import com.baidu.homework.activity.midario.widget.BookDetailViewPager;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

/**
 * Lazy view lookup for {@link MidaRioActivity}; {@code kind} selects the view.
 */
public final class MidaRioPagerLazyProvider implements Function0 {
    public final int kind;
    public final MidaRioActivity activity;

    public MidaRioPagerLazyProvider(MidaRioActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Activity activity = this.activity;
        // Only 0 has its own case, so any other value, negatives included, falls into the default
        // branch and yields the TextView.
        switch (kind) {
            case 0: {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null,
                        MidaRioActivity.changeQuickRedirect, true, 9916, new Class[]{MidaRioActivity.class},
                        BookDetailViewPager.class);
                // findViewById returns null when the activity's content has no view with this id,
                // so this is only useful once the layout has been set.
                return result.isSupported ? (BookDetailViewPager) result.result
                        : (BookDetailViewPager) activity.findViewById(2131302589);
            }
            default: {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null,
                        MidaRioActivity.changeQuickRedirect, true, 9910, new Class[]{MidaRioActivity.class},
                        TextView.class);
                return result.isSupported ? (TextView) result.result : (TextView) activity.findViewById(2131302281);
            }
        }
    }
}
