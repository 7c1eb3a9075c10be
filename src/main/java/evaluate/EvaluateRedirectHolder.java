/*
 * Declares another standalone static redirect slot, separate from the one in EvaluateDialogs.
 */
package evaluate;

import com.meituan.robust.ChangeQuickRedirect;

/** 仅持有 Robust 热修复的重定向字段。 */
public final class EvaluateRedirectHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
}
