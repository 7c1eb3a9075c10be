/*
 * Pages through search records of type 16 (homework correction), narrowed by the subject filter
 * from the base fragment, newest first and grouped by date. queryRecords starts the selection with
 * "type = ? ", appends the clause from getSubjectWhereClause when it is not empty, and builds the
 * argument list in the same order: the type first, then getSubjectIds. Both subject overrides read
 * recordType, and for the values 4 and 1 each adds one extra condition and one extra id, which
 * keeps placeholders and arguments in step. The empty view's button opens the camera with an
 * intent built from the AbTestGate tier.
 */
package com.baidu.homework.activity.user.searchhistory.update.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.android.db.table.SearchRecordTable;
import com.baidu.homework.R;
import com.baidu.homework.common.camera.CameraIntentLauncher;
import com.baidu.homework.common.camerasdk.CameraIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.abtest4.AbTestGate;
import app.searchrecord.SearchOptions;
import app.searchrecord.SearchRecordCopier;

import java.util.ArrayList;
import java.util.List;

public class HomeworkCorrectionRecordFragment extends BaseSearchRecordFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    @NonNull
    public final List<SearchOptions> queryRecords() {
        // A supported patch result replaces the whole query.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12508, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // The type placeholder comes first, so the type value must be the first argument bound.
        StringBuilder selectionBuilder = new StringBuilder("type = ? ");
        List<String> selectionArgList = new ArrayList<>();
        String subjectClause = getSubjectWhereClause();
        // With an empty clause nothing is appended, and the selection stays "type = ? ".
        if (!TextUtils.isEmpty(subjectClause)) {
            selectionBuilder.append("And ").append(subjectClause);
        }
        // 作业批改
        selectionArgList.add(String.valueOf(16));
        // Subject ids are bound after the type value. They must match the clause's '?' marks in
        // both number and order.
        selectionArgList.addAll(getSubjectIds());
        // Newest first, with an "offset,count" limit. For example, pageOffset 0 and a page size of
        // 20 give "0,20", the first page.
        return groupRecordsByDate(SearchRecordCopier.copyRecords(SearchRecordTable.query(
                false, null, selectionBuilder.toString(),
                selectionArgList.toArray(), null, null, "time DESC", pageOffset + "," + getPageSize())));
    }

    @Override
    public final String getTypeId() {
        return "3";
    }

    @Override
    @NonNull
    public final String getSubjectWhereClause() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12511, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String s = super.getSubjectWhereClause();
        int recordType = this.recordType;
        // For recordType 4 the base clause is passed to SuffixText.d with an extra "subjectId !=
        // ?" condition, and for recordType 1 with a "subjectId = ?" alternative. Any other
        // recordType returns the base clause unchanged. Each extra '?' is bound to the "21" that
        // getSubjectIds appends in exactly these two cases.
        if (recordType == 4) {
            return androidx.concurrent.futures.SuffixText.d(s, "And subjectId != ? ");
        }
        return recordType == 1 ? androidx.concurrent.futures.SuffixText.d(s, "Or subjectId = ? ") : s;
    }

    @Override
    public final List<String> getSubjectIds() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12510, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<String> ids = super.getSubjectIds();
        // "21" is added last, matching the condition that getSubjectWhereClause places at the end
        // of the clause. Changing one override without the other would shift the bound values.
        if (recordType == 4 || recordType == 1) {
            ids.add(String.valueOf(21));
        }
        return ids;
    }

    @Override
    public final boolean isAllRecordPage() {
        // Tells the base fragment this tab is an all-records page.
        return true;
    }

    @Nullable
    @Override
    public final View createEmptyView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12509, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Shared empty layout, with the tip "No records yet, take a photo to get it corrected~"
        // and a "Correct" button.
        View view = View.inflate(activity, R.layout.fragment_record_empty, null);
        if (view != null) {
            TextView textView = view.findViewById(R.id.tv_empty_tips);
            if (textView != null) {
                textView.setText("暂无记录，快去拍照批改吧~");
            }
            Button button = view.findViewById(R.id.btn_tiku);
            if (button != null) {
                button.setText("去批改");
                button.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(
                                new Object[]{view}, this,
                                changeQuickRedirect, false, 12512, new Class[]{
                                        View.class
                                }, Void.TYPE).isSupported) {
                            return;
                        }
                        // The intent is built from the tier AbTestGate reports at click time, not
                        // when the empty view was created.
                        CameraIntentLauncher
                                .startCameraForResultFromFragment(HomeworkCorrectionRecordFragment.this, CameraIntents
                                        .createCameraIntent(activity, AbTestGate.INSTANCE.getTier()));
                    }
                });
            }
        }
        return view;
    }
}
