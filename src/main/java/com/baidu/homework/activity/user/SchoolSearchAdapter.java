/*
 * A list adapter for school search results, backed by schoolList. A null list counts as empty.
 * getView reuses row views through a ViewHolder2 stored as the view tag, shows the tag label only
 * on the first row, and fills in the name and area. The name goes through KeywordHighlighter with
 * a null keyword.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.common.net.model.v1.SchoolSearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class SchoolSearchAdapter extends BaseAdapter {
    /**
     * Serves as the context for inflating rows and resolving colors, so it must be set before
     * getView runs.
     */
    public UserSearchSchoolActivity activity;
    /**
     * May be null. getCount and getSchoolItem treat null as an empty list.
     */
    public ArrayList<SchoolSearch.SchoolInfoItem> schoolList;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null when the list is null or the index is at or past the end. Example: with 3
     * items, index 3 gives null.
     */
    public final SchoolSearch.SchoolInfoItem getSchoolItem(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 11025, new Class[]{Integer.TYPE}, SchoolSearch.SchoolInfoItem.class);
        if (proxy.isSupported) {
            return (SchoolSearch.SchoolInfoItem) proxy.result;
        }
        return (this.schoolList == null || this.schoolList.size() <= i) ? null : this.schoolList.get(i);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11024, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return this.schoolList == null ? 0 : this.schoolList.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 11027, new Class[]{Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return getSchoolItem(i);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder2 viewHolder2;
        View inflate;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, 11026, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        Context context = this.activity;
        if (view == null) {
            viewHolder2 = new ViewHolder2();
            inflate = LayoutInflater.from(context).inflate(R.layout.wx_school_search_item_layout, (ViewGroup) null);
            viewHolder2.nameText = inflate.findViewById(R.id.school_name_tx);
            viewHolder2.areaText = inflate.findViewById(R.id.sub_school_name_tx);
            viewHolder2.tagText = inflate.findViewById(R.id.school_tag_tx);
            viewHolder2.container = inflate.findViewById(R.id.school_item_container);
            // Storing the holder as the tag lets a recycled row skip the findViewById lookups.
            inflate.setTag(viewHolder2);
        } else {
            viewHolder2 = (ViewHolder2) view.getTag();
            inflate = view;
        }
        // Visibility is set in both branches because a recycled view may have been position 0 and
        // still have the tag visible.
        if (i == 0) {
            viewHolder2.tagText.setVisibility(View.VISIBLE);
        } else {
            viewHolder2.tagText.setVisibility(View.GONE);
        }
        // Reads the list directly rather than through getSchoolItem, so it relies on the caller
        // keeping i below getCount.
        SchoolSearch.SchoolInfoItem schoolInfoItem = this.schoolList.get(i);
        // With a null keyword, escapeRegex returns null and no spans are added. The unproxied
        // result is therefore a plain, non-null copy of the name.
        SpannableString highlight = KeywordHighlighter.highlight(context.getResources().getColor(R.color.color_0F8FFF), schoolInfoItem.schoolName, null, true);
        if (highlight != null) {
            viewHolder2.nameText.setText(highlight);
        } else {
            viewHolder2.nameText.setText(schoolInfoItem.schoolName);
        }
        viewHolder2.areaText.setText(schoolInfoItem.schoolArea);
        // A new listener is attached on every bind. Apart from its proxy check, it does nothing.
        viewHolder2.container.setOnClickListener(new View.OnClickListener() { // from class: com.baidu.homework.activity.user.SchoolSearchAdapter.1
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                if (PatchProxy.proxy(new Object[]{view2}, this, changeQuickRedirect, false, 11028, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
            }
        });
        return inflate;
    }

    /**
     * Caches the four row views looked up when a row is inflated.
     */
    public final class ViewHolder2 {
        public TextView nameText;
        public TextView areaText;
        public TextView tagText;
        public LinearLayout container;
    }
}
