package app.feed;

import com.baidu.homework.feature.home.pages.feed.article.EHPListFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import results.Result;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/**
 * Same forwarding as the load callback, but behind two PatchProxy checks: first the list reload
 * hook, then the fragment's own hook.
 */
public final class EhpListCheckedCallback implements Function2 {
    public final EHPListFragment fragment;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object result = obj;
        int checked = ((Boolean) obj2).booleanValue() ? 1 : 0;
        EHPListFragment fragment = this.fragment;
        ChangeQuickRedirect changeQuickRedirect = EHPListFragment.changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment, result, new Byte((byte) checked)}, null,
                changeQuickRedirect, true, 23018,
                new Class[]{EHPListFragment.class, kotlin.Result.class, boolean.class}, Unit.class);
        // A supported outer redirect returns its result and neither the inner check nor
        // handleResult runs.
        if (proxyResult.isSupported) {
            return (Unit) proxyResult.result;
        }
        Object value = Result.valueOf(result);
        // handleResult runs only when neither redirect claims the call. Unit is returned in
        // either case.
        if (!PatchProxy.proxy(new Object[]{fragment, value, new Byte((byte) checked)}, null,
                EHPListFragment.changeQuickRedirect, true, 23015,
                new Class[]{EHPListFragment.class, Object.class, boolean.class}, void.class).isSupported) {
            fragment.handleResult(value, checked != 0);
        }
        return Unit.INSTANCE;
    }

    public EhpListCheckedCallback(EHPListFragment this_)  {
        this.fragment = this_;
    }
}
