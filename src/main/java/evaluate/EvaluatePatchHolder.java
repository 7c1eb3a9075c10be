/*
 * Declares a standalone static Robust redirect slot, distinct from
 * EvaluateDialogs.changeQuickRedirect.
 */
package evaluate;

import com.meituan.robust.ChangeQuickRedirect;

/** 仅持有 Robust 热修复的重定向字段。 */
public final class EvaluatePatchHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
}
