/*
 * Adapter base that keeps a list of items, reports its size as the item count and uses each
 * position as the item id.
 */
package com.fenlatra.widget.recycler;

import com.baidu.mobads.container.adrequest.i;
import com.fenlatra.widget.viewpager2.RVAdapter;
import com.fenlatra.widget.viewpager2.RVViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter2<E, VH extends RVViewHolder> extends RVAdapter<VH> {

    protected List<E> items = new ArrayList<>();
    protected final i context;

    public BaseListAdapter2(i context) {
        super(context);
        this.context = context;
    }

    /**
     * Stores the given list reference as is; it must not be null, since getItemCount calls size on
     * it.
     */
    public void setItems(List<E> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
