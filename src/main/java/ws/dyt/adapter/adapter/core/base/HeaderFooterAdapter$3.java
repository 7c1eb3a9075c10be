/*
 * Span lookup that HeaderFooterAdapter installs on a GridLayoutManager when it is attached. It
 * keeps a reference to the adapter that created it.
 */
package ws.dyt.adapter.adapter.core.base;

import androidx.recyclerview.widget.GridLayoutManager;

public class HeaderFooterAdapter$3 extends GridLayoutManager.SpanSizeLookup {
    public final HeaderFooterAdapter adapter;

    public HeaderFooterAdapter$3(HeaderFooterAdapter adapter, final GridLayoutManager manager, final GridLayoutManager.SpanSizeLookup lookup) {
        this.adapter = adapter;
    }


    @Override
    public final int getSpanSize(int position) {
        throw null;
    }
}
