/*
 * Value object pairing a subject label with a selected flag, compared and hashed by both fields.
 */
package app.search2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SubjectItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public final String text;
    /**
     * Mutable and part of equals and hashCode, so toggling it changes both; an item toggled while
     * stored in a hash-based collection stays filed under its old hash.
     */
    public boolean selected;

    public SubjectItem(@NotNull String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12381, new Class[]{Object.class}, boolean.class);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        // Two items with the same text but different selection are not equal.
        return (obj instanceof SubjectItem) && this.text.equals(((SubjectItem) obj).text) && this.selected == ((SubjectItem) obj).selected;
    }

    @Override
    public final int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12380, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Matches Boolean.hashCode: a text hash of 10 gives 310 + 1231 = 1541 when selected and
        // 310 + 1237 = 1547 when not.
        return (this.text.hashCode() * 31) + (this.selected ? 1231 : 1237);
    }

    @Override
    @NotNull
    public final String toString() {
        return "SubjectItem(text=" + this.text + ", selected=" + this.selected + ")";
    }
}
