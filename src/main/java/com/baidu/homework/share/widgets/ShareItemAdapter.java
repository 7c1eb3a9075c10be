/*
 * A BaseAdapter that shows share targets as icon-and-title cells, one per ShareItemInfo in its own
 * items list. updateItems replaces the whole contents and notifies observers, and getCount,
 * getItem and getView read from that list by position. Each method other than the constructor and
 * getItemId first consults PatchProxy and returns the proxy's result when it reports the call as
 * handled.
 */
package com.baidu.homework.share.widgets;

import com.baidu.homework.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.share.ShareItemInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public final class ShareItemAdapter<T extends ShareItemInfo> extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owned by the adapter: updateItems copies entries in, so later changes to the caller's list
     * are not seen until the next update.
     */
    public final ArrayList<T> items = new ArrayList<>();
    public final LayoutInflater inflater;

    /**
     * Kept in each row view's tag so recycled rows skip the findViewById lookups.
     */
    public final class ViewHolder {
        public TextView title;
        public ImageView icon;
    }

    public ShareItemAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The list must not be null, since ArrayList.addAll throws on null; an empty list clears the
     * grid.
     */
    public final void updateItems(List<T> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 25343, new Class[]{List.class}, Void.TYPE).isSupported) {
            this.items.clear();
            this.items.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * The id is just the position; items have no stable ids.
     */
    public final long getItemId(int i) {
        return (long) i;
    }

    public final int getCount() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25344, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        return this.items.size();
    }

    public final Object getItem(int i) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 25347, new Class[]{Integer.TYPE}, Object.class);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        // A second proxy check under another id lets a patch typed to return ShareItemInfo take
        // over as well.
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 25345, new Class[]{Integer.TYPE}, ShareItemInfo.class);
        if (patchProxyResult2.isSupported) {
            return (ShareItemInfo) patchProxyResult2.result;
        }
        if (this.items == null) {
            return null;
        }
        // An out-of-range position throws IndexOutOfBoundsException from ArrayList.get.
        return (ShareItemInfo) this.items.get(i);
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, 25346, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }
        ShareItemInfo shareItemInfo = (ShareItemInfo) this.items.get(i);
        ViewHolder viewHolder = null;
        // A new row is inflated with a null parent and its holder stored in the tag; a recycled
        // row reuses the holder stored there.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = this.inflater.inflate(R.layout.share_view_list_item, (ViewGroup) null);
            viewHolder.icon = view.findViewById(R.id.image);
            viewHolder.title = view.findViewById(R.id.text);
            StateLinearLayout stateLinearLayout = view.findViewById(R.id.ll_state_bg);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // A null entry leaves the row showing whatever the recycled view displayed before.
        if (shareItemInfo != null) {
            viewHolder.icon.setImageResource(shareItemInfo.getIconRes());
            viewHolder.title.setText(shareItemInfo.getTitle());
        }
        return view;
    }
}
