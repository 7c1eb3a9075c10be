package app.stat;

import com.meituan.robust.ChangeQuickRedirect;

public final class PatchSlotTwo {
    public static ChangeQuickRedirect changeQuickRedirect;
}
