/*
 * Backs the list of book sets on the textbook-choice screen: each row shows a version name and a
 * grid of books filled by a nested VBookListAdapter. That grid adapter receives this adapter's
 * selectedBook so the chosen book is highlighted. BookSetResponseListener fills bookSets and
 * selectedBook before calling notifyDataSetChanged. Each overridden method first lets the Robust
 * patch proxy run a replacement.
 */
package com.baidu.homework.activity.exercises;

import com.baidu.homework.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.activity.circle.gridviewpager.WrapContentGridView;
import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.net.model.v1.PracBookList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public final class BookSetListAdapter extends BaseListAdapter2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Rows in display order; replaced as a whole, not merged, on each successful response.
     */
    public final ArrayList<PracBookList.BookSetListItem> bookSets = new ArrayList<>();

    /**
     * Holds the activity's BookSelectCallback; when null, bindView attaches no click listener to
     * the grids.
     */
    public final BookSetSelectListener listener;

    /**
     * The book to highlight, matched by bookSetId in VBookListAdapter and copied into each row's
     * grid adapter on every bind.
     */
    public PracBookList.BookSetListItem.VBooklistItem selectedBook;

    public interface BookSetSelectListener {
    }

    public final class BookSetViewHolder implements BaseListAdapter2.BaseViewHolder2 {
        public TextView titleView;
        public WrapContentGridView gridView;
        public View versionView;
    }

    /**
     * Rows inflate from item_book_set_row. Storing the callback in a BookSetSelectListener field
     * compiles only because BookSelectCallback is a subtype of that interface.
     */
    public BookSetListAdapter(TextbookChoiceActivity textbookChoiceActivity, TextbookChoiceActivity.BookSelectCallback bookSelectCallback) {
        super(textbookChoiceActivity, R.layout.item_book_set_row);
        this.listener = bookSelectCallback;
    }

    @Override // com.baidu.homework.base.BaseListAdapter2
    public final BaseListAdapter2.BaseViewHolder2 onCreateViewHolder(View view, int i) {
        // Two patch checks run in turn, one for this generic override and one for the step that
        // builds the typed holder; a patch on either supplies the holder instead.
        Object[] objArr = {view, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {View.class, Integer.TYPE};
        Class cls = Integer.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 2416, clsArr, BaseListAdapter2.BaseViewHolder2.class);
        if (proxyResult.isSupported) {
            return (BaseListAdapter2.BaseViewHolder2) proxyResult.result;
        }
        Object[] objArr2 = {view, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        Class[] clsArr2 = {View.class, cls};
        PatchProxyResult proxyResult2 = PatchProxy.proxy(objArr2, this, changeQuickRedirect3, false, 2413, clsArr2, BookSetViewHolder.class);
        if (proxyResult2.isSupported) {
            return (BookSetViewHolder) proxyResult2.result;
        }
        BookSetViewHolder bookSetViewHolder = new BookSetViewHolder();
        bookSetViewHolder.titleView = view.findViewById(R.id.row_title);
        bookSetViewHolder.gridView = view.findViewById(R.id.gridview);
        bookSetViewHolder.versionView = view.findViewById(R.id.secat);
        return bookSetViewHolder;
    }

    @Override // com.baidu.homework.base.BaseListAdapter2
    public final void bindView(int i, BaseListAdapter2.BaseViewHolder2 baseViewHolder2, Object obj) {
        Object[] objArr = {Integer.valueOf(i), baseViewHolder2, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Integer.TYPE, BaseListAdapter2.BaseViewHolder2.class, Object.class};
        Class cls = Void.TYPE;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 2417, clsArr, cls).isSupported) {
            return;
        }
        // Both casts are unchecked: the base adapter must pass a BookSetViewHolder and a
        // BookSetListItem, or a ClassCastException follows.
        BookSetViewHolder bookSetViewHolder = (BookSetViewHolder) baseViewHolder2;
        PracBookList.BookSetListItem bookSetListItem = (PracBookList.BookSetListItem) obj;
        Object[] objArr2 = {Integer.valueOf(i), bookSetViewHolder, bookSetListItem};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        Class[] clsArr2 = {Integer.TYPE, BookSetViewHolder.class, PracBookList.BookSetListItem.class};
        if (PatchProxy.proxy(objArr2, this, changeQuickRedirect3, false, 2412, clsArr2, cls).isSupported) {
            return;
        }
        bookSetViewHolder.titleView.setText(bookSetListItem.versionName);
        // TextUtils.isEmpty treats null like an empty string, so a row without a version name
        // hides its version marker while still setting the title.
        if (TextUtils.isEmpty(bookSetListItem.versionName)) {
            bookSetViewHolder.versionView.setVisibility(View.GONE);
        } else {
            bookSetViewHolder.versionView.setVisibility(View.VISIBLE);
        }
        // Reuse the grid's adapter only when it was bound to the same position
        VBookListAdapter vBookListAdapter;
        // A non-null plain tag marks a grid that was bound before; the keyed tag holds its
        // position. A row rebound at position 3 keeps its existing grid adapter, while a view
        // recycled from 3 to 5 gets a new one.
        if (bookSetViewHolder.gridView.getTag() != null && bookSetViewHolder.gridView.getTag(R.id.tag_key_index).equals(Integer.valueOf(i))) {
            vBookListAdapter = (VBookListAdapter) bookSetViewHolder.gridView.getAdapter();
        } else {
            vBookListAdapter = new VBookListAdapter(this.context);
            bookSetViewHolder.gridView.setAdapter(vBookListAdapter);
        }
        bookSetViewHolder.gridView.setTag(R.id.tag_key_index, Integer.valueOf(i));
        List<PracBookList.BookSetListItem.VBooklistItem> vBooklist = bookSetListItem.vBooklist;
        PracBookList.BookSetListItem.VBooklistItem selectedBook = this.selectedBook;
        // Replaces the grid adapter's books with this row's list and hands it the shared selection
        // unless a patch handles that step; notifyDataSetChanged runs in both cases.
        if (!PatchProxy.proxy(new Object[]{vBooklist, selectedBook}, vBookListAdapter, VBookListAdapter.changeQuickRedirect, false, 2419, new Class[]{List.class, PracBookList.BookSetListItem.VBooklistItem.class}, cls).isSupported) {
            vBookListAdapter.books.clear();
            vBookListAdapter.books.addAll(vBooklist);
            vBookListAdapter.selectedBook = selectedBook;
        }
        vBookListAdapter.notifyDataSetChanged();
        // The plain tag now holds this row's item, which also satisfies the non-null test on the
        // next bind.
        bookSetViewHolder.gridView.setTag(bookSetListItem);
        if (this.listener != null) {
            // A new listener is made on each bind so a click refers to the row now shown, not to
            // the one a recycled view held before.
            bookSetViewHolder.gridView.setOnItemClickListener(new BookSetItemClickListener(this, bookSetListItem));
        }
    }

    @Override // com.baidu.homework.base.BaseListAdapter2, android.widget.Adapter
    public final int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2411, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        ArrayList<PracBookList.BookSetListItem> arrayList = this.bookSets;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override // com.baidu.homework.base.BaseListAdapter2, android.widget.Adapter
    public final Object getItem(int i) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 2415, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        PatchProxyResult proxyResult2 = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 2414, new Class[]{Integer.TYPE}, PracBookList.BookSetListItem.class);
        if (proxyResult2.isSupported) {
            return (PracBookList.BookSetListItem) proxyResult2.result;
        }
        // ArrayList.get throws IndexOutOfBoundsException for any position outside 0 to getCount()
        // minus 1.
        return (PracBookList.BookSetListItem) this.bookSets.get(i);
    }
}
