/*
 * Pages through search records of type 8, the search tab of photo search, filtered by the subjects
 * chosen in the base fragment, newest first and grouped by date. queryRecords joins the subject
 * clause after "type = ? " and binds the type value before the subject ids, in placeholder order.
 * The empty view's button starts the camera with a CustomConfigEntity set to type 1 (search);
 * PhotoPicRecordFragment sets type 2 (print). Every method with logic first returns a supported
 * PatchProxy result when one exists.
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
import com.dradenor.camera.entity.CustomConfigEntity;

import app.searchrecord.SearchOptions;
import app.searchrecord.SearchRecordCopier;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍照搜题 - 搜题tab
 */
public class PhotoManyRecordFragment extends BaseSearchRecordFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    @NonNull
    public final List<SearchOptions> queryRecords() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12518, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // The selection starts with the type placeholder. "And" and the subject clause are added
        // only when that clause is non-empty.
        StringBuilder selectionBuilder = new StringBuilder("type = ? ");
        List<String> selectionArgList = new ArrayList<>();
        String subjectClause = getSubjectWhereClause();
        if (!TextUtils.isEmpty(subjectClause)) {
            selectionBuilder.append("And ").append(subjectClause);
        }
        // 拍照搜题-搜题tab
        selectionArgList.add(String.valueOf(8));
        // Subject ids follow the type value in the same order as their placeholders, and their
        // count must equal the clause's '?' count.
        selectionArgList.addAll(getSubjectIds());
        // Newest first; a limit such as "20,20" skips the first page of 20 rows and returns the
        // second.
        return groupRecordsByDate(SearchRecordCopier.copyRecords(SearchRecordTable.query(
                false, null, selectionBuilder.toString(),
                selectionArgList.toArray(), null, null, "time DESC", pageOffset + "," + getPageSize())));
    }

    @Override
    public final String getTypeId() {
        // Fixed tab id, distinct from the sibling fragments.
        return "1";
    }

    @Override
    public final boolean isAllRecordPage() {
        // Marks this tab as an all-records page for the base fragment.
        return true;
    }

    @Nullable
    @Override
    public final View createEmptyView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12519, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Tip reads "No records yet, go take a photo to search~" and the button "Search".
        View view = View.inflate(activity, R.layout.fragment_record_empty, null);
        if (view != null) {
            TextView textView = view.findViewById(R.id.tv_empty_tips);
            if (textView != null) {
                textView.setText("暂无记录，快去拍照搜题吧~");
            }
            Button button = view.findViewById(R.id.btn_tiku);
            if (button != null) {
                button.setText("去搜题");
                button.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(
                                new Object[]{view}, this,
                                changeQuickRedirect, false, 12520, new Class[]{
                                        View.class
                                }, Void.TYPE).isSupported) {
                            return;
                        }

                        // The type set here is the only difference from PhotoPicRecordFragment's
                        // launch. Both pass the same 10 and the same text to
                        // createCameraIntentWith.
                        CustomConfigEntity valueByType = new CustomConfigEntity();
                        valueByType.draroLioIntentSetType = 1; // 1是搜题 2是印题
                        // Started from this fragment, so the camera is launched on behalf of this
                        // tab.
                        CameraIntentLauncher.startCameraForResultFromFragment(PhotoManyRecordFragment.this, CameraIntents.createCameraIntentWith(activity, 10, "", valueByType));
                    }
                });
            }
        }
        return view;
    }
}
