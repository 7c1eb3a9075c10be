/*
 * Pages through search records of type 11, the composition search tab, newest first and grouped by
 * date. The selection is fixed with no subject filter. The tab reports the TAB scope and the CROP
 * category to the base fragment, and when it is empty it offers a button that opens the camera
 * through CameraLauncher on the host activity. queryRecords, createEmptyView and the click handler
 * first defer to PatchProxy whenever its result is marked supported.
 */
package com.baidu.homework.activity.user.searchhistory.update.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.android.db.table.SearchRecordTable;
import com.baidu.homework.R;
import com.baidu.homework.activity.user.searchhistory.update.RecordFilter;
import com.baidu.homework.activity.user.searchhistory.update.SearchMode;
import com.baidu.homework.common.camerasdk.CameraLauncher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.searchrecord.SearchOptions;
import app.searchrecord.SearchRecordCopier;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍照搜题 - 作文搜索
 */
public class PhotoCompositionRecordFragment extends BaseSearchRecordFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    @NonNull
    public final List<SearchOptions> queryRecords() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12514, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<String> conditionValueList = new ArrayList<>();
        // Type 11 binds the single '?' in the fixed selection. Subject ids from the base fragment
        // are not added here.
        conditionValueList.add(String.valueOf(11));
        // Newest first; the "offset,count" limit built from pageOffset and getPageSize means each
        // call returns only the current page.
        return groupRecordsByDate(SearchRecordCopier.copyRecords(SearchRecordTable.query(false, null,
                " (type = ?  ) ",
                conditionValueList.toArray(), null, null, "time DESC", pageOffset + "," + getPageSize())));
    }

    @Override
    public final String getTypeId() {
        // Fixed tab id, different from the other fragments here.
        return "6";
    }

    @Override
    public final RecordFilter getRecordScope() {
        // Like HandWritingRecordFragment, this tab reports the TAB scope; the photo search tabs do
        // not override it.
        return RecordFilter.TAB;
    }

    @Override
    public final SearchMode getCategory() {
        // Shares the CROP category with PhotoPicRecordFragment.
        return SearchMode.CROP;
    }

    @Nullable
    @Override
    public final View createEmptyView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12515, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Tip reads "No records yet, go search for compositions~" and the button "Search
        // compositions".
        View view = View.inflate(activity, R.layout.fragment_record_empty, null);
        if (view != null) {
            TextView textView = view.findViewById(R.id.tv_empty_tips);
            if (textView != null) {
                textView.setText("暂无记录，快去搜作文吧~");
            }
            Button button = view.findViewById(R.id.btn_tiku);
            if (button != null) {
                button.setText("去搜作文");
                button.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(
                                new Object[]{view}, this,
                                changeQuickRedirect, false, 12516, new Class[]{
                                        View.class
                                }, Void.TYPE).isSupported) {
                            return;
                        }
                        // Opens the camera directly on the host activity. Unlike the other camera
                        // tabs, it does not start the camera for a result from this fragment.
                        CameraLauncher.INSTANCE.openCamera(activity);
                    }
                });
            }
        }
        return view;
    }
}
