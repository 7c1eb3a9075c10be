/*
 * Backs a school-search result list, binding each search item to a row that shows the school name
 * followed by its area. getView inflates a row once and keeps its two text views in a holder
 * stored as the view tag, so recycled rows skip the lookups. The keyword set through setKeyword is
 * read each time a row is bound, so it must be set before rows are drawn for the name to be
 * highlighted.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.UcenterSchSearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import java.util.ArrayList;
import java.util.List;

public class UcenterSchoolAdapter extends BaseAdapter {
    /**
     * Hook read by the PatchProxy.proxy call at the start of getCount, getItem and getView; when
     * proxy.isSupported is true, that method returns proxy.result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The empty list is replaced by the constructor argument, which is held by reference, so later
     * changes the caller makes to that list are what the adapter reads.
     */
    private List<UcenterSchSearch.ListItem> itemList = new ArrayList<>();
    private Context context;
    private String keyword;

    public UcenterSchoolAdapter(Context context, List<UcenterSchSearch.ListItem> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8879, new Class[0], Integer.TYPE);
        // A null list counts as zero rows.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.itemList != null ? this.itemList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8880, new Class[]{Integer.TYPE}, Object.class);
        // Positions at or past the end return null instead of throwing.
        return proxy.isSupported ? proxy.result : (this.itemList == null || this.itemList.size() <= position) ? null : this.itemList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UcenterViewHolder viewHolder;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 8881, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        if (convertView == null) {
            viewHolder=new UcenterViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.school_search_list_item,null);
            viewHolder.nameView=convertView.findViewById(R.id.tv_item_school_name);
            viewHolder.resultView=convertView.findViewById(R.id.tv_school_search_result);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(UcenterViewHolder) convertView.getTag();
        }

        // Both branches are needed because rows are recycled: a reused row from position 0 would
        // otherwise keep the result header visible further down the list.
        if (position == 0) {
            viewHolder.resultView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.resultView.setVisibility(View.GONE);
        }

        // Set school name with keyword highlight
        String schoolName = itemList.get(position).schoolName;
        SpannableString name = null;
        // Highlighting runs only when both the name and the keyword are non-empty, and the keyword
        // is trimmed first, so a keyword of "  North " is matched as "North".
        if (!TextUtils.isEmpty(schoolName) && !TextUtils.isEmpty(keyword)) {
            name = KeywordHighlighter.highlight(
                    context.getResources().getColor(com.dradenor.jump.R.color.f_1), schoolName, keyword.trim(), true);
        }
        // Falls back to the plain name when highlighting was skipped or gave null.
        viewHolder.nameView.setText(name != null ? name : schoolName);

        // The area is appended after whatever text was just set, so "North School" with area
        // "(East)" shows as "North School(East)".
        viewHolder.nameView.append(itemList.get(position).schoolArea);
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position.
        return position;
    }

    /**
     * Holds the row's views so findViewById runs only when a row is first inflated.
     */
    public class UcenterViewHolder {
        TextView nameView;
        TextView resultView;

        UcenterViewHolder() {}
    }
}
