/*
 * Shows every search record, newest first, one page at a time, and offers a camera shortcut when
 * the list is empty. queryRecords builds one database query from getSubjectWhereClause and
 * getSubjectIds, and both extend the parent's versions according to recordType. The rows that come
 * back are copied and then grouped by date with groupRecordsByDate. getPageSize doubles the
 * parent's page size, and the pageOffset inherited from BaseRecordFragment picks which page is
 * read.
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
import com.baidu.homework.common.camera.CameraIntentLauncher;
import com.baidu.homework.common.camerasdk.CameraIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.camera.entity.CustomConfigEntity;

import app.searchrecord.SearchOptions;
import app.searchrecord.SearchRecordCopier;

import java.util.List;

public class AllSearchRecordFragment extends BaseSearchRecordFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 创建空态视图
     *
     * @return 空态视图
     */
    @Nullable
    @Override
    public final View createEmptyView() {
        // When the patch proxy reports the call as supported, its result is returned in place of
        // the method body; every method below that opens with PatchProxy.proxy follows this
        // pattern.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12432, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflates against this.activity, which BaseRecordFragment.onViewCreated sets just before
        // it calls createEmptyView; if inflation gives null, null is returned and there is no
        // empty view.
        View inflate = View.inflate(this.activity, 2131494448, null);
        if (inflate != null) {
            TextView textView = inflate.findViewById(R.id.btn_next);
            if (textView != null) {
                textView.setText("暂无记录，快去拍照搜题吧~");
            }
            Button button = inflate.findViewById(R.id.btn_guide);
            if (button != null) {
                button.setText("去搜题");
                button.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12436,
                                new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        CustomConfigEntity customConfigEntity = new CustomConfigEntity();
                        customConfigEntity.draroLioIntentSetType = 1;
                        BaseRecordFragment fragment = AllSearchRecordFragment.this;
                        // The fragment itself is passed as the launcher, so the camera result is
                        // delivered back to this fragment rather than to its activity.
                        CameraIntentLauncher.startCameraForResultFromFragment(fragment,
                                CameraIntents.createCameraIntentWith(fragment.activity, 10, "", customConfigEntity));
                    }
                });
            }
        }
        return inflate;
    }

    /**
     * 获取每页大小
     *
     * @return 每页默认大小的两倍
     */
    @Override
    public final int getPageSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12435, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // If the parent keeps BaseRecordFragment's value of 50, each page here holds 100 records.
        return super.getPageSize() * 2;
    }

    @Override
    public final String getTypeId() {
        return "0";
    }

    /**
     * 加载记录核心方法
     *
     * @return 按页查询到的记录
     */
    @Override
    @NonNull
    public final List<SearchOptions> queryRecords() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12431, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Rows are ordered by time, newest first, and the limit string is pageOffset followed by
        // the page size, for example "0,100" for the first page when the size is 100.
        return groupRecordsByDate(SearchRecordCopier.copyRecords(SearchRecordTable.query(false, null, getSubjectWhereClause(),
                getSubjectIds().toArray(), null, null, "time DESC",
                this.pageOffset + "," + getPageSize())));
    }

    @Override
    public final RecordFilter getRecordScope() {
        return RecordFilter.ALL;
    }

    /**
     * 获取数据库查询sql条件
     *
     * @return SubjectWhereClause
     */
    @Override
    @NonNull
    public final String getSubjectWhereClause() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12433, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Each fragment added below carries its own ? marks, and getSubjectIds appends the values
        // for them in the same order, so the two methods have to be changed together for any
        // recordType.
        String subjectWhereClause = super.getSubjectWhereClause();
        int i = this.recordType;
        // For recordType 4, the conditions type != 11 and subjectId != 21 are added, taking 11 and
        // 21 from getSubjectIds in that order.
        if (i == 4) {
            return androidx.concurrent.futures.SuffixText.d(subjectWhereClause, "And type != ? And subjectId != ?");
        }
        // recordType 2 widens the clause with OR type = 11 and recordType 1 with OR subjectId =
        // 21; any other recordType leaves the parent's clause unchanged.
        if (i == 2) {
            return androidx.concurrent.futures.SuffixText.d(subjectWhereClause, "Or type = ? ");
        }
        if (i == 1) {
            return androidx.concurrent.futures.SuffixText.d(subjectWhereClause, "Or subjectId = ? ");
        }
        return subjectWhereClause;
    }

    /**
     * 获取数据库查询参数
     *
     * @return 查询参数列表
     */
    @Override
    public final List<String> getSubjectIds() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12434, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }

        // The values follow the parent's own arguments, which matches the position of the ? marks
        // appended after the parent's clause; for recordType 4 the list ends with "11" and then
        // "21".
        List<String> subjectIds = super.getSubjectIds();
        if (this.recordType == 2) {
            subjectIds.add(String.valueOf(11));
        }
        if (this.recordType == 4) {
            subjectIds.add(String.valueOf(11));
            subjectIds.add(String.valueOf(21));
        }
        if (this.recordType == 1) {
            subjectIds.add(String.valueOf(21));
        }
        return subjectIds;
    }

}
