/*
 * Wraps another RecyclerView adapter and shows a list of header views before its rows and a list
 * of footer views after them. Outer positions run headers first, then wrapped rows, then footers,
 * and each method maps between these positions and the wrapped adapter's own. View types follow
 * the same split: headers and footers take distinct values counted up from Integer.MIN_VALUE,
 * while wrapped types are shifted up by Integer.MAX_VALUE / 2. onCreateViewHolder undoes this
 * encoding. Header and footer rows are never bound and are stretched across every column of grid
 * and staggered layouts.
 */
package com.baidu.homework.feature.home.pages.feed.list.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class DHeaderRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The order of this list is the display order: header i is shown at outer position i.
     */
    public ArrayList<View> headerViews;     // 头部View的集合
    /**
     * Footer k is shown at outer position headerCount + dataCount + k.
     */
    public ArrayList<View> footerViews;     // 尾部View的集合
    /**
     * Must be assigned before rows are created. getItemCount and getItemViewType treat null as
     * zero rows, but onCreateViewHolder calls it directly for any type that is neither header nor
     * footer.
     */
    public RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;   // 被包装的原始Adapter

    public DHeaderRecyclerViewAdapter() {
        headerViews = new ArrayList<>();
        footerViews = new ArrayList<>();
        /**
         * 数据监听（创建后未注册）
         */
        new HeaderDataObserver(this);
    }

    /**
     * 获取头部View的数量
     *
     * @return 头部View的数量
     */
    public int getHeaderCount() {
        // A supported PatchProxy result replaces this method's own answer; the same check opens
        // most methods below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23366, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return headerViews.size();
    }

    /**
     * 获取尾部View的数量
     *
     * @return 尾部部View的数量
     */
    public int getFooterCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23367, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return footerViews.size();
    }

    /**
     * 是否是HeaderView
     *
     * @param position 位置
     * @return 布尔值
     */
    public boolean isHeader(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 23368, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Header slots are outer positions 0 to headerCount - 1, so with zero headers no position
        // is a header.
        return getHeaderCount() > 0 && position < getHeaderCount();
    }

    /**
     * 是否是FooterView
     *
     * @param position 位置
     * @return 布尔值
     */
    public boolean isFooter(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 23369, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Example: 1 header, 5 rows and 2 footers give 8 items and a lastPosition of 7. Positions
        // above 7 - 2 = 5, that is 6 and 7, are footers.
        int lastPosition = getItemCount() - 1;
        return getFooterCount() > 0 && position > lastPosition - getFooterCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 23370, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Each header and footer has its own type, so RecyclerView pools their holders separately
        // and never reuses one header view's holder for another.
        if (viewType < Integer.MIN_VALUE + getHeaderCount())  // 头部ViewHolder类型
            return new ViewHolder(headerViews.get(viewType - Integer.MIN_VALUE));   // Header的ViewHolder对应的View的viewType从Integer.MIN_VALUE开始排序
        else if (viewType < Integer.MIN_VALUE + getHeaderCount() + getFooterCount())   // 尾部ViewHolder
            return new ViewHolder(footerViews.get(viewType - Integer.MIN_VALUE - getHeaderCount()));   // Footer的ViewHolder对应的View的viewType紧接在Header之后排序
        else { // 原始内容ViewHolder
            // Every type at or above Integer.MIN_VALUE + headerCount + footerCount is taken as a
            // wrapped type. For example, Integer.MAX_VALUE / 2 + 3 is handed back to the wrapped
            // adapter as type 3.
            int old_viewType = viewType - Integer.MAX_VALUE / 2;    // 返回原始的viewType
            return wrappedAdapter.onCreateViewHolder(parent, old_viewType);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23372, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int headerCount = getHeaderCount();
        int footerCount = getFooterCount();
        // Before the wrapped adapter is set, the count is only headerCount + footerCount.
        int dataCount = wrappedAdapter != null ? wrappedAdapter.getItemCount() : 0;
        return headerCount + footerCount + dataCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 23371, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int headerCount = getHeaderCount();

        // Only positions inside the wrapped range are bound, shifted down by headerCount. With 2
        // headers, outer position 2 binds wrapped row 0.
        if (wrappedAdapter != null && position >= headerCount && position < wrappedAdapter.getItemCount() + headerCount) {
            wrappedAdapter.onBindViewHolder(holder, position - headerCount); // 防止position混乱
        } else {
            // Header and footer views are prebuilt and get no binding. In a staggered grid they
            // are made full-span here as well as in onViewAttachedToWindow.
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 23373, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int adapterCount = wrappedAdapter != null ? wrappedAdapter.getItemCount() : 0;
        int headerCount = getHeaderCount();
        if (position < headerCount) // 头部View，对应的ViewHolder的类型从Integer.MIN_VALUE开始排
        {
            return Integer.MIN_VALUE + position;
        } else if (position < headerCount + adapterCount) // 原始内容部分，改造原始的viewType的类型要大于Integer.MAX_VALUE / 2，不然与Header和Footer的int值重叠了
        {
            int old_viewType = wrappedAdapter.getItemViewType(position - headerCount);
            if (old_viewType >= Integer.MAX_VALUE / 2)
                throw new IllegalArgumentException("your adapter's return value of getViewTypeCount() must < Integer.MAX_VALUE / 2");
            // Example: wrapped type 0 becomes Integer.MAX_VALUE / 2 = 1073741823, far above the
            // header and footer types near Integer.MIN_VALUE. The check above keeps this sum from
            // overflowing.
            return old_viewType + Integer.MAX_VALUE / 2;
        } else //尾部View，对应的ViewHolder的类型紧接在头部类型之后排
        {
            // Footer k gets Integer.MIN_VALUE + headerCount + k. With 1 header and 5 rows, position 6
            // yields Integer.MIN_VALUE + 1, which onCreateViewHolder maps to footerViews index 0.
            return Integer.MIN_VALUE + position - adapterCount;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 23358, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager is read only at attach time, so it must be set on the RecyclerView
        // before this adapter is. A grid set later keeps its own lookup.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager tgLayoutManager = (GridLayoutManager) layoutManager;
            // The previous lookup is kept so that data rows keep the spans it gave them. It
            // receives positions in this adapter, headers included.
            final GridLayoutManager.SpanSizeLookup originalSpanSizeLookup = tgLayoutManager.getSpanSizeLookup();

            tgLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int getSpanSize(int position) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 23379, new Class[]{Integer.TYPE}, Integer.TYPE);
                    if (result.isSupported) {
                        return (Integer) result.result;
                    }
                    // Headers and footers take getSpanCount(), the full row. With no previous
                    // lookup, a data row takes 1 span.
                    return (isHeader(position) || isFooter(position))
                            ? tgLayoutManager.getSpanCount() : (originalSpanSizeLookup != null ? originalSpanSizeLookup.getSpanSize(position) : 1);
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 23359, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Staggered grids have no span lookup, so headers and footers are made full-span one
        // holder at a time when it is attached, found by its layout position.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && (isHeader(holder.getLayoutPosition()) || isFooter(holder.getLayoutPosition()))) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    // 不初始化头部/尾部View的集合
    public DHeaderRecyclerViewAdapter(int i) {
    }

    /**
     * ViewHolder类
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            // The view's own layout params are replaced with full width and wrapped height each
            // time a holder is created for it.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
