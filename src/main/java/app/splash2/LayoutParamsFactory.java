/*
 * Kotlin two-argument function that turns a boxed width and height into a ViewGroup.LayoutParams,
 * unless a Robust patch under AdViewBinder's redirect supplies the result.
 */
package app.splash2;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function2;

public final class LayoutParamsFactory implements Function2 {
    @Override
    public final Object invoke(Object width, Object height) {
        // Both arguments must be Integers; anything else fails the cast with a ClassCastException
        // before the patch check runs.
        int widthValue = ((Integer) width).intValue();
        int heightValue = ((Integer) height).intValue();
        Object[] objArr = {new Integer(widthValue), new Integer(heightValue)};
        ChangeQuickRedirect changeQuickRedirect = AdViewBinder.changeQuickRedirect;
        Class[] clsArr = {Integer.TYPE, Integer.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 28760, clsArr, ViewGroup.LayoutParams.class);
        return proxy.isSupported ? (ViewGroup.LayoutParams) proxy.result : new ViewGroup.LayoutParams(widthValue, heightValue);
    }
}
