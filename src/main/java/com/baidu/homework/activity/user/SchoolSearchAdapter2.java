/*
 * Adapter that lists target-school search results, one row per school in schools. Parts of each
 * name that match the keyword are colored, and the school's area is appended after the name. Rows
 * are inflated once and reused through a ViewHolder2 stored in the view's tag, and only the first
 * row shows the header. getCount, getItem and getView each first let a Robust patch on
 * changeQuickRedirect supply the result.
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

import com.baidu.homework.R;
import com.baidu.homework.common.net.model.v1.UcenterSchSearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

// 目标院校搜索结果列表适配器
public final class SchoolSearchAdapter2 extends BaseAdapter {
    /**
     * May be null, and then getCount reports 0.
     */
    public ArrayList<UcenterSchSearch.ListItem> schools;
    public UserSetTargetSchoolActivity activity;
    /**
     * The typed search text. It is trimmed before matching, and when it is empty the name is shown
     * without highlighting.
     */
    public String keyword;
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11029, new Class[0], Integer.TYPE);
        if (result.isSupported)
            return (Integer) result.result;

        ArrayList<UcenterSchSearch.ListItem> list = schools;
        if (list == null)
            return 0;
        return list.size();
    }
    /**
     * Positions at or past the end of the list, or a null list, give null instead of throwing.
     */
    public Object getItem(int position) {
        ArrayList<UcenterSchSearch.ListItem> list = schools;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 11030, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported)
            return result.result;

        if (list == null || list.size() <= position)
            return null;
        return list.get(position);
    }
    /**
     * Row ids are simply positions, so they do not follow a school when the results change.
     */
    public long getItemId(int position) {
        return (long) position;
    }
    /**
     * Reads schools without a null check. It relies on getCount having reported the list's size.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ArrayList<UcenterSchSearch.ListItem> list = schools;
        Context context = activity;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position), convertView, parent}, this, changeQuickRedirect, false, 11031, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported)
            return (View) result.result;

        ViewHolder2 holder;
        View itemView;
        if (convertView == null) {
            holder = new ViewHolder2();

            itemView = LayoutInflater.from(context).inflate(R.layout.sch_target_sch_item, null);
            holder.nameView = itemView.findViewById(R.id.tv_sts_item_name);
            holder.headerView = itemView.findViewById(R.id.tv_sts_item_header);

            // The holder is stored on the view so that a recycled row skips the findViewById
            // lookups.
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();

            itemView = convertView;
        }

        // Visibility is set in both branches because a recycled row may still carry the header
        // state from position 0.
        if (position != 0) {
            holder.headerView.setVisibility(View.GONE);
        }
        else {
            holder.headerView.setVisibility(View.VISIBLE);
        }

        String schoolName = list.get(position).schoolName;
        CharSequence name = schoolName;
        // Highlighting needs both a name and a keyword. Otherwise the plain name is shown.
        if (!TextUtils.isEmpty(schoolName) && !TextUtils.isEmpty(keyword)) {
            int color = context.getResources().getColor(R.color.c_14a0fa);
            String trimmedKeyword = keyword.trim();
            // The static hook on KeywordHighlighter may supply the highlighted text in place of
            // KeywordHighlighter.highlight.
            PatchProxyResult highlightResult = PatchProxy.proxy(new Object[]{Integer.valueOf(color), schoolName, trimmedKeyword}, null,
                    KeywordHighlighter.changeQuickRedirect, true, 10765, new Class[]{Integer.TYPE, String.class, String.class},
                    SpannableString.class);
            SpannableString highlighted;
            if (highlightResult.isSupported) {
                highlighted = (SpannableString) highlightResult.result;
            } else {
                highlighted = KeywordHighlighter.highlight(color, schoolName, trimmedKeyword, false);
            }
            // A null highlight result falls back to the plain name.
            if (highlighted != null) {
                name = highlighted;
            }
        }
        holder.nameView.setText(name);

        // The area is added right after the name with no separator. A name "X High" with area
        // "(City)" shows as "X High(City)".
        holder.nameView.append(list.get(position).schoolArea);
        return itemView;
    }
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Per-row cache of the name and header views, kept in the row's tag.
     */
    public final class ViewHolder2 {
        public TextView nameView;
        public TextView headerView;
    }
}
