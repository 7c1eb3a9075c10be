/*
 * Pages through text search records of either of two stored types, newest first and grouped by
 * date, after first asking SearchRecordTable to remove duplicate text records. The tab reports the
 * TEXT category, uses 6dp item spacing, and counts its total as the plain size of the given list.
 * Its empty view opens IndexSearchActivity instead of a camera. Each method with logic first
 * returns a supported PatchProxy result when there is one.
 */
package com.baidu.homework.activity.user.searchhistory.update.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.android.db.table.SearchRecordTable;
import com.baidu.homework.R;
import com.baidu.homework.activity.user.searchhistory.update.SearchMode;
import com.baidu.homework.index.indexsearch.IndexSearchActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.parent.utils.SafeScreenUtil;

import app.searchrecord.SearchOptions;
import app.searchrecord.SearchRecordCopier;

import java.util.ArrayList;
import java.util.List;

public class TextSearchRecordFragment extends BaseSearchRecordFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    @NonNull
    public final List<SearchOptions> queryRecords() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12532, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<String> conditionValueList = new ArrayList<>();
        // Values 2 and 1 are bound in order to the two placeholders of " (type = ? Or type = ? )
        // ". The parentheses keep the Or as one condition.
        conditionValueList.add(String.valueOf(2));
        conditionValueList.add(String.valueOf(1));
        Object[] selectionArgs = conditionValueList.toArray();
        // Runs before the query, so the page read below comes from the table after the removal,
        // and pageOffset counts rows as they stand then.
        SearchRecordTable.removeDuplicatedTextRecordByQuery();
        // Newest first, limited to the current page by the "offset,count" string from pageOffset
        // and getPageSize.
        return groupRecordsByDate(SearchRecordCopier.copyRecords(SearchRecordTable.query(false, null,
                " (type = ? Or type = ? ) ",
                selectionArgs, null, null, "time DESC", pageOffset + "," + getPageSize())));
    }

    @Override
    public final String getTypeId() {
        // Fixed tab id, distinct from the sibling fragments.
        return "8";
    }

    @Override
    public final SearchMode getCategory() {
        // The only tab shown here with the TEXT category.
        return SearchMode.TEXT;
    }

    @Nullable
    @Override
    public final View createEmptyView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12533, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Tip reads "No records yet, go search~" and the button "Search".
        View view = View.inflate(activity, R.layout.fragment_record_empty, null);
        if (view != null) {
            TextView textView = view.findViewById(R.id.tv_empty_tips);
            if (textView != null) {
                textView.setText("暂无记录，快去搜搜吧~");
            }
            Button button = view.findViewById(R.id.btn_tiku);
            if (button != null) {
                button.setText("去搜搜");
                button.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(
                                new Object[]{view}, this,
                                changeQuickRedirect, false, 12536, new Class[]{
                                        View.class
                                }, Void.TYPE).isSupported) {
                            return;
                        }
                        // A plain startActivity is used, so no result returns to this fragment; 5
                        // is passed as createIntent's last argument.
                        startActivity(IndexSearchActivity.createIntent(activity, "", 5));
                    }
                });
            }
        }
        return view;
    }

    @Override
    public final int getItemSpacing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12535, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Converts 6dp to pixels for the current context, for example 18px at density 3.
        // requireContext throws when the fragment is not attached.
        return SafeScreenUtil.dp2px(requireContext(), 6.0F);
    }

    @Override
    public final int getRecordTotal(List<SearchRecordCopier> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12534,
                new Class[]{List.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The total is simply the number of list elements, each record counted once. A null list
        // throws a NullPointerException here.
        return list.size();
    }
}
