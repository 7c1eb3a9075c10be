/*
 * Adapts a two-argument Kotlin function to EHPListFragment. invoke unboxes the second argument as
 * a Boolean and passes it, with the first argument, to the fragment's handleResult. It always
 * returns Unit.INSTANCE unless the PatchProxy redirect claims the call. The second argument must
 * be a Boolean, or the cast fails.
 */
package app.feed;

import com.baidu.homework.feature.home.pages.feed.article.EHPListFragment;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import results.Result;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class EhpListLoadCallback implements Function2 {
    public final EHPListFragment fragment;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object result = obj;
        int checked = ((Boolean) obj2).booleanValue() ? 1 : 0;
        EHPListFragment fragment = this.fragment;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment, result, new Byte((byte) checked)}, null,
                EHPListFragment.changeQuickRedirect, true, 23014,
                new Class[]{EHPListFragment.class, kotlin.Result.class, boolean.class}, Unit.class);
        // A supported redirect's result is returned as is, and handleResult is skipped.
        if (proxyResult.isSupported) {
            return (Unit) proxyResult.result;
        }
        fragment.handleResult(result, checked != 0);
        return Unit.INSTANCE;
    }

    public EhpListLoadCallback(EHPListFragment this_)  {
        this.fragment = this_;
    }
}
