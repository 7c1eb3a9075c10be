/*
 * Lists stored search records of type 20, newest first and one page at a time, grouped by date
 * through the base fragment, and supplies this tab's id, scope and empty state. queryRecords
 * builds a selection with one placeholder, reads the page window from pageOffset and getPageSize,
 * copies the rows and hands them to groupRecordsByDate. When the list is empty, createEmptyView
 * offers a button that builds a camera intent limited to search mode 6 and starts the camera from
 * this fragment. queryRecords, createEmptyView and the click handler first ask PatchProxy, and
 * they return its result whenever that result is marked supported.
 */
package com.baidu.homework.activity.user.searchhistory.update.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.baidu.android.db.table.SearchRecordTable;
import com.baidu.homework.R;
import com.baidu.homework.activity.search.core.AbstractSearchActivity;
import com.baidu.homework.activity.user.searchhistory.update.RecordFilter;
import com.baidu.homework.common.camera.CameraIntentLauncher;
import com.baidu.homework.common.camerasdk.CameraIntentHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import search2.SearchLauncher;
import app.search.config.SearchTypeConfig;
import app.searchrecord.SearchOptions;
import app.searchrecord.SearchRecordCopier;

import java.util.ArrayList;
import java.util.List;

public class HandWritingRecordFragment extends BaseSearchRecordFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    @NonNull
    public final List<SearchOptions> queryRecords() {
        // When a patch supports this call, its result is returned as is and the local query below
        // is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, HandWritingRecordFragment.changeQuickRedirect,
                false, 12504, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<String> conditionValueList = new ArrayList<>();
        ChangeQuickRedirect changeQuickRedirect = AbstractSearchActivity.changeQuickRedirect;
        // The single value fills the one '?' in the selection, so the list must hold exactly one
        // entry; 20 is the record type this tab shows.
        conditionValueList.add(String.valueOf(20));
        // Rows come back newest first, limited by an "offset,count" string. With pageOffset 40 and
        // a page size of 20, the limit is "40,20": the 40 newest rows are skipped and the next 20
        // are returned. Those rows are then copied and grouped by date.
        return groupRecordsByDate(SearchRecordCopier.copyRecords(SearchRecordTable.query(
                false, null, " (type = ?  ) ", conditionValueList.toArray(), null, null, "time DESC",
                pageOffset + "," + getPageSize())));
    }

    @Override
    public final String getTypeId() {
        // Fixed tab id; each fragment in these files returns a different one.
        return "7";
    }

    @Override
    public final RecordFilter getRecordScope() {
        return RecordFilter.TAB;
    }

    @Nullable
    @Override
    public final View createEmptyView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12505, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflated without a parent. The null checks let the view still be returned when either
        // child is missing, just without that child's text or listener.
        View view = View.inflate(activity, R.layout.fragment_record_empty, null);
        if (view != null) {
            TextView textView = view.findViewById(R.id.tv_empty_tips);
            if (textView != null) {
                textView.setText("暂无记录，快去拍照吧~");
            }
            Button button = view.findViewById(R.id.btn_tiku);
            if (button != null) {
                button.setText("去拍照");
                button.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(
                                new Object[]{view}, this,
                                changeQuickRedirect, false, 12506, new Class[]{
                                        View.class
                                }, Void.TYPE).isSupported) {
                            return;
                        }
                        BaseRecordFragment fragment = HandWritingRecordFragment.this;
                        FragmentActivity activity = fragment.activity;
                        // The camera is limited to search mode 6, and the same 6 is used below as
                        // the location position and the search type.
                        int[] searchModes = {6};
                        // A patched SearchLauncher entry may supply the intent directly; otherwise
                        // the intent is built locally in the else branch.
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, Integer.valueOf(6), searchModes},
                                null, SearchLauncher.changeQuickRedirect, true, 219,
                                new Class[]{Context.class, int.class, int[].class}, Intent.class);
                        Intent intent;
                        if (result.isSupported) {
                            intent = (Intent) result.result;
                        } else {
                            // Sets a shared static before building, so locationPosition reads 6
                            // here, and any later reader of SearchTypeConfig.defaultType also sees
                            // 6.
                            SearchTypeConfig.defaultType = 6;
                            intent = CameraIntentHelper.createCameraIntentBuilder(activity).searchModes(searchModes)
                                    .locationPosition(SearchTypeConfig.defaultType).searchType(6).build();
                        }
                        // Launched through the fragment rather than the activity, with the intent
                        // from either branch.
                        CameraIntentLauncher.startCameraForResultFromFragment(fragment, intent);
                    }
                });
            }
        }
        return view;
    }
}
