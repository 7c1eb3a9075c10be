/*
 * Lists the records of a single fixed type, newest first, one page at a time. Its empty view shows
 * a button that opens the camera, and an AbTestGate eligibility check picks which camera intent is
 * used. queryRecords ignores the parent's subject clause and arguments, so the recordType and
 * subject tabs do not narrow this list. The limit uses the inherited pageOffset and getPageSize.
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

import app.abtest4.AbTestGate;
import app.searchrecord.SearchOptions;
import app.searchrecord.SearchRecordCopier;

import java.util.ArrayList;
import java.util.List;

/**
 * 作文批改记录列表页面
 */
public class CompositionCorrectRecordFragment extends BaseSearchRecordFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    @Override
    public final View createEmptyView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12501, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflates against this.activity, which BaseRecordFragment.onViewCreated sets before it
        // calls createEmptyView; if inflation gives null, null is returned and there is no empty
        // view.
        View inflate = View.inflate(this.activity, 2131494448, null);
        if (inflate != null) {
            TextView textView = inflate.findViewById(R.id.btn_next);
            if (textView != null) {
                textView.setText("暂无记录，快去批改作文吧~");
            }
            Button button = inflate.findViewById(R.id.btn_guide);
            if (button != null) {
                button.setText("去批改");
                button.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12502,
                                new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        // The gate is read at tap time, not when the view is built, so a change in
                        // eligibility takes effect on the next tap.
                        boolean eligible = AbTestGate.instance.isEligible();
                        BaseRecordFragment fragment = CompositionCorrectRecordFragment.this;
                        if (eligible) {
                            // The eligible path sends mode 19 with a null string and a config
                            // whose correctWithEssayCorrectIntentSetType is 3. The other path
                            // sends a plain camera intent with mode 16. In both cases the fragment
                            // is passed, so the result returns here.
                            CustomConfigEntity config = new CustomConfigEntity();
                            config.correctWithEssayCorrectIntentSetType = 3;
                            CameraIntentLauncher.startCameraForResultFromFragment(fragment, CameraIntents.createCameraIntentWith(fragment.activity, 19, null, config));
                        } else {
                            CameraIntentLauncher.startCameraForResultFromFragment(fragment, CameraIntents.createCameraIntent(fragment.activity, 16));
                        }
                    }
                });
            }
        }
        return inflate;
    }

    @Override
    public final String getTypeId() {
        return "4";
    }

    @NonNull
    @Override
    public final List<SearchOptions> queryRecords() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12500, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // The single argument "24" fills the one ? mark in the selection below; adding a condition
        // means adding a matching value here in the same order.
        ArrayList arrayList = new ArrayList();
        arrayList.add(String.valueOf(24));
        // The limit is pageOffset followed by the inherited page size, for example "0,50" on the
        // first page if the parent keeps BaseRecordFragment's 50; rows are then copied and grouped
        // by date.
        return groupRecordsByDate(SearchRecordCopier.copyRecords(SearchRecordTable.query(false, null, " (type = ?  ) ", arrayList.toArray(), null, null, "time DESC", this.pageOffset + "," + getPageSize())));
    }

    @Override
    public final RecordFilter getRecordScope() {
        // Reports TAB as this page's scope, unlike the all-records page's ALL.
        return RecordFilter.TAB;
    }
}
