package app.knowledge.response;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds only a hot-patch redirect slot, and Callback declares no members.
 */
public final class PatchRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface Callback {
    }
}
