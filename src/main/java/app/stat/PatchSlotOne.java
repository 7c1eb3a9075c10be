package app.stat;

import com.meituan.robust.ChangeQuickRedirect;

public final class PatchSlotOne {
    public static ChangeQuickRedirect changeQuickRedirect;
}
