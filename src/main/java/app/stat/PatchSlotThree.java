package app.stat;

import com.meituan.robust.ChangeQuickRedirect;

public final class PatchSlotThree {
    public static ChangeQuickRedirect changeQuickRedirect;
}
