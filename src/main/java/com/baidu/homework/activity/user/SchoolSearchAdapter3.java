/*
 * List adapter for UserSchoolChooseActivity's school search results. It reads schools, keyword and
 * highlightKeyword from public fields set by its user, and builds rows from school_search_item
 * with a cached view holder. Each row's name is highlighted with the search term. Tapping a row's
 * more view hands the school to itemClickListener's activity, which either shows a confirm dialog
 * or binds the school at once. The last position is never bound to a school: it only logs the
 * query and hides the more view.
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
import com.baidu.homework.common.net.model.v1.SchoolSearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

import app.stat2.StatisticsLogger;
import ui.ToastUtil;

public final class SchoolSearchAdapter3 extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public UserSchoolChooseActivity activity;
    /**
     * May be null, in which case getCount reports 0. Its final element is never shown as a school,
     * because getView treats the last position as a footer.
     */
    public ArrayList<SchoolSearch.SchoolInfoItem> schools;
    /**
     * A null or empty keyword selects the first-row tag text for the full list, and any other
     * value selects the search-results text. The keyword is also logged when the last row is
     * drawn.
     */
    public String keyword;
    /**
     * Passed to KeywordHighlighter separately from keyword, so the highlighted text can differ
     * from the text that picks the tag.
     */
    public String highlightKeyword;
    /**
     * When null, taps on a row's more view do nothing.
     */
    public ActivityRef itemClickListener;

    @Override
    public final int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10965,
                new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ArrayList<SchoolSearch.SchoolInfoItem> arrayList = this.schools;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public final Object getItem(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false,
                10968, new Class[]{int.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        ArrayList<SchoolSearch.SchoolInfoItem> arrayList = this.schools;
        // getItem makes a second PatchProxy check with the item-typed signature before reading the
        // list, so a patch on either signature can supply the item.
        PatchProxyResult itemResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect,
                false, 10966, new Class[]{int.class}, SchoolSearch.SchoolInfoItem.class);
        if (itemResult.isSupported) {
            return (SchoolSearch.SchoolInfoItem) itemResult.result;
        }
        // A null list, or a position at or past the end, gives null.
        if (arrayList != null && arrayList.size() > i) {
            return arrayList.get(i);
        }
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated with the activity field as context, so activity must be set before the
        // list is drawn.
        Context context = this.activity;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this,
                changeQuickRedirect, false, 10967, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        SchoolItemViewHolder holder;
        // A recycled row reuses the holder stored in its tag, so the findViewById lookups run once
        // per inflated row.
        if (convertView == null) {
            holder = new SchoolItemViewHolder();
            // Inflating with a null parent means the item root's XML layout params are not
            // resolved against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.school_search_item, null);
            holder.nameView = convertView.findViewById(R.id.item_school_name);
            holder.areaView = convertView.findViewById(R.id.item_school_area);
            holder.tagView = convertView.findViewById(R.id.tag);
            holder.dividerView = convertView.findViewById(R.id.divider2);
            holder.moreView = convertView.findViewById(R.id.more);
            convertView.setTag(holder);
        } else {
            holder = (SchoolItemViewHolder) convertView.getTag();
        }

        // The tag text depends only on keyword, so every row gets the same text; only its
        // visibility varies by position.
        String str = "\u5168\u90e8\u5b66\u6821";
        if (!TextUtils.isEmpty(this.keyword)) {
            str = "\u641c\u7d22\u7ed3\u679c";
        }
        holder.tagView.setText(str);
        // Only position 0 shows the tag. The explicit GONE matters because a recycled view that
        // was once row 0 would otherwise keep its tag visible.
        if (position == 0) {
            holder.tagView.setVisibility(View.VISIBLE);
        }
        else {
            holder.tagView.setVisibility(View.GONE);
        }
        // The footer row logs the search query, hides the more view and returns before any school
        // data is bound, so its name and area text are not set here.
        if (position == getCount() - 1) {
            StatisticsLogger.logEvent("JC_N38_4_3", "schoolSearchQuery", this.keyword);
            holder.moreView.setVisibility(View.GONE);
            return convertView;
        } else if (position == getCount() - 2) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        // The more view is made visible again because a recycled view may come from the footer
        // row, which hid it.
        holder.moreView.setVisibility(View.VISIBLE);
        final SchoolSearch.SchoolInfoItem schoolItem = this.schools.get(position);
        int res = this.activity.getResources().getColor(R.color.sub_red);
        // The highlight colour is sub_red. When the highlighter returns null, the plain name is
        // shown instead.
        SpannableString spannableString = KeywordHighlighter.highlight(res, schoolItem.schoolName, this.highlightKeyword, false);
        if (spannableString != null) {
            holder.nameView.setText(spannableString);
        } else {
            holder.nameView.setText(schoolItem.schoolName);
        }
        holder.areaView.setText(schoolItem.schoolArea);
        // A new listener is created on every bind and captures this row's schoolItem, so a
        // recycled more view acts on the school most recently bound to it.
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10969,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                ActivityRef listener = SchoolSearchAdapter3.this.itemClickListener;
                if (listener == null) {
                    return;
                }
                // The listener's hook and then the activity's hook are checked in turn. A patch on
                // either one ends the click at that point.
                if (PatchProxy.proxy(new Object[]{schoolItem}, listener, ActivityRef.changeQuickRedirect, false,
                        10962, new Class[]{SchoolSearch.SchoolInfoItem.class}, void.class).isSupported) {
                    return;
                }
                StatisticsLogger.logEvent("JC_N38_3_2");
                UserSchoolChooseActivity chooseActivity = listener.activity;
                int schoolId = schoolItem.schoolId;
                String schoolName = schoolItem.schoolName;
                if (PatchProxy.proxy(new Object[]{new Integer(schoolId), schoolName}, chooseActivity,
                        UserSchoolChooseActivity.changeQuickRedirect, false, 10924,
                        new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }
                // The toast and the event are issued for both page types, before any dialog or
                // request.
                ToastUtil.showToast("\u8bbe\u7f6e\u6210\u529f");
                StatisticsLogger.logEvent("CHOICEMYSCHOOL_CLICK");
                // The chosen id and name are stored before branching, so both the confirm dialog
                // and requestBindSchool read them from the activity.
                chooseActivity.gradeId = schoolId;
                chooseActivity.schoolName = schoolName;
                // pageType 1 asks for confirmation first, and SchoolChooseButtonListener handles the
                // answer. Any other page type submits at once.
                if (chooseActivity.pageType == 1) {
                    // Ask for confirmation before saving the chosen school
                    if (!PatchProxy.proxy(new Object[0], chooseActivity, UserSchoolChooseActivity.changeQuickRedirect,
                            false, 10925, new Class[0], void.class).isSupported) {
                        // The dialog body is inflated afresh on each tap and shows the stored
                        // schoolName. It is passed with two fixed button labels and
                        // SchoolChooseButtonListener.
                        View dialogView = View.inflate(chooseActivity, 2131494227, null);
                        ((TextView) dialogView.findViewById(2131302038)).setText(chooseActivity.schoolName);
                        chooseActivity.dialogUtil.showViewDialog(chooseActivity, chooseActivity.getString(2131822113),
                                "\u53d6\u6d88", "\u7ee7\u7eed", new SchoolChooseButtonListener(chooseActivity), dialogView,
                                true, null);
                    }
                } else {
                    chooseActivity.requestBindSchool();
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the five row views found once per inflated row. It is kept in the row's tag and read
     * back on recycling.
     */
    public final class SchoolItemViewHolder {
        public TextView nameView;
        public TextView areaView;
        public TextView tagView;
        public View moreView;
        public View dividerView;
    }
}
