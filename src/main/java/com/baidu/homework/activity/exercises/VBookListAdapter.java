/*
 * Fills the grid of books inside one book-set row. Each cell shows a title and is drawn in blue on
 * the selected background when its bookSetId equals selectedBook's, otherwise in grey on the
 * normal background. BookSetListAdapter keeps one instance per grid, writes books and selectedBook
 * directly and then calls notifyDataSetChanged. Each overridden method first lets the Robust patch
 * proxy run a replacement.
 */
package com.baidu.homework.activity.exercises;

import com.baidu.homework.R;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.net.model.v1.PracBookList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class VBookListAdapter extends BaseListAdapter2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Items for this grid in display order; cleared and refilled whenever the parent row is bound.
     */
    public final ArrayList<PracBookList.BookSetListItem.VBooklistItem> books = new ArrayList<>();

    /**
     * Starts as a fresh item; bindView treats a null selection, or one whose bookSetId is null, as
     * no selection.
     */
    public PracBookList.BookSetListItem.VBooklistItem selectedBook = new PracBookList.BookSetListItem.VBooklistItem();

    public final class VBookListViewHolder implements BaseListAdapter2.BaseViewHolder2 {
        public TextView titleView;
    }

    public VBookListAdapter(Context context) {
        super(context, R.layout.item_book_set_grid);
    }

    @Override // com.baidu.homework.base.BaseListAdapter2
    public final BaseListAdapter2.BaseViewHolder2 onCreateViewHolder(View view, int i) {
        Object[] objArr = {view, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {View.class, Integer.TYPE};
        Class cls = Integer.TYPE;
        // As in BookSetListAdapter, the generic override and the step that builds the typed holder
        // each get a patch check before the holder is built.
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 2425, clsArr, BaseListAdapter2.BaseViewHolder2.class);
        if (proxyResult.isSupported) {
            return (BaseListAdapter2.BaseViewHolder2) proxyResult.result;
        }
        Object[] objArr2 = {view, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        Class[] clsArr2 = {View.class, cls};
        PatchProxyResult proxyResult2 = PatchProxy.proxy(objArr2, this, changeQuickRedirect3, false, 2421, clsArr2, VBookListViewHolder.class);
        if (proxyResult2.isSupported) {
            return (VBookListViewHolder) proxyResult2.result;
        }
        VBookListViewHolder vBookListViewHolder = new VBookListViewHolder();
        vBookListViewHolder.titleView = view.findViewById(R.id.book_title);
        return vBookListViewHolder;
    }

    @Override // com.baidu.homework.base.BaseListAdapter2
    public final void bindView(int i, BaseListAdapter2.BaseViewHolder2 baseViewHolder2, Object obj) {
        Object[] objArr = {Integer.valueOf(i), baseViewHolder2, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Integer.TYPE, BaseListAdapter2.BaseViewHolder2.class, Object.class};
        Class cls = Void.TYPE;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 2426, clsArr, cls).isSupported) {
            return;
        }
        VBookListViewHolder vBookListViewHolder = (VBookListViewHolder) baseViewHolder2;
        PracBookList.BookSetListItem.VBooklistItem vBooklistItem = (PracBookList.BookSetListItem.VBooklistItem) obj;
        Object[] objArr2 = {Integer.valueOf(i), vBookListViewHolder, vBooklistItem};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        Class[] clsArr2 = {Integer.TYPE, VBookListViewHolder.class, PracBookList.BookSetListItem.VBooklistItem.class};
        if (PatchProxy.proxy(objArr2, this, changeQuickRedirect3, false, 2420, clsArr2, cls).isSupported) {
            return;
        }
        vBookListViewHolder.titleView.setText(vBooklistItem.title);
        PracBookList.BookSetListItem.VBooklistItem vBooklistItem2 = this.selectedBook;
        // Matching uses bookSetId alone, compared with equals: a selection with bookSetId "12"
        // highlights only cells whose bookSetId is "12", and a null selection or null id leaves
        // every cell plain.
        if (vBooklistItem2 == null || vBooklistItem2.bookSetId == null || !vBooklistItem2.bookSetId.equals(vBooklistItem.bookSetId)) {
            // Both colour and background are set in each branch because cell views are recycled;
            // leaving either out would let a previous cell's highlight linger.
            vBookListViewHolder.titleView.setTextColor(Color.parseColor("#333333"));
            vBookListViewHolder.titleView.setBackgroundResource(R.drawable.item_book_set_grid);
        } else {
            vBookListViewHolder.titleView.setTextColor(Color.parseColor("#45b7ff"));
            vBookListViewHolder.titleView.setBackgroundResource(R.drawable.item_book_set_grid_sel);
        }
    }

    @Override // com.baidu.homework.base.BaseListAdapter2, android.widget.Adapter
    public final int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2422, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Returns 0 until books is filled, which gives an empty grid.
        return this.books.size();
    }

    @Override // com.baidu.homework.base.BaseListAdapter2, android.widget.Adapter
    public final Object getItem(int i) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 2424, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        PatchProxyResult proxyResult2 = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 2423, new Class[]{Integer.TYPE}, PracBookList.BookSetListItem.VBooklistItem.class);
        if (proxyResult2.isSupported) {
            return (PracBookList.BookSetListItem.VBooklistItem) proxyResult2.result;
        }
        // ArrayList.get throws IndexOutOfBoundsException for any position outside 0 to getCount()
        // minus 1.
        return (PracBookList.BookSetListItem.VBooklistItem) this.books.get(i);
    }
}
