package animation;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds the Robust redirect of the soft keyboard steps that the paper dialogs run inline.
 */
public final class SoftKeyboardUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
}
