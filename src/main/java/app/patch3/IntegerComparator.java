/*
 * Orders Integer values ascending, with two patch hooks able to supply the result before the plain
 * comparison runs.
 */
package app.patch3;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Comparator;

/**
 * Raw Comparator: arguments that are not Integers throw ClassCastException at the casts, and nulls
 * throw NullPointerException when unboxed.
 */
public final class IntegerComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final int compare(Object left, Object right) {
        Object[] objArr = new Object[]{left, right};
        ChangeQuickRedirect changeQuickRedirect = IntegerComparator.changeQuickRedirect;
        Class[] clsArr = new Class[]{Object.class, Object.class};
        Class cls = Integer.TYPE;
        // Lets a Robust hot patch replace this method
        PatchProxyResult patchProxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 1926, clsArr, cls);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        Integer left2 = (Integer) left;
        Integer right2 = (Integer) right;
        // This second hook is typed on Integer arguments. Only when neither hook handles the call
        // are the values compared directly.
        patchProxyResult = PatchProxy.proxy(new Object[]{left2, right2}, this, IntegerComparator.changeQuickRedirect, false, 1925, new Class[]{Integer.class, Integer.class}, cls);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        // Negative when left is smaller, e.g. compare(3, 5) = -1.
        return Integer.compare(left2.intValue(), right2.intValue());
    }
}
