/*
 * Exposes the inclusive integer range from start to end as an indexed item source.
 */
package collection.adapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.data2.ItemSource;

public final class IntRangeList implements ItemSource {
    public final int start;
    public final int end;

    public static ChangeQuickRedirect changeQuickRedirect;

    public IntRangeList(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public int count() {
        // Both ends count, so start 3 and end 5 give 3 items.
        return (this.end - this.start) + 1;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 35195, new Class[]{Integer.TYPE}, Object.class);
        // Position p maps to start + p, and an out-of-range position yields Integer 0 instead of
        // throwing. With start 3 and end 5, position 2 gives 5 and position 3 gives 0.
        return proxy.isSupported ? proxy.result : (position < 0 || position >= count()) ? 0 : Integer.valueOf(this.start + position);
    }
}
