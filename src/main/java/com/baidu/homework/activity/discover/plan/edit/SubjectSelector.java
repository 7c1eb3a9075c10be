/*
 * Manages the subject section of the plan editor, showing PlanItem entries in a grid RecyclerView
 * through an ObriZoAdapter. StudyPlanDataUtils.fillDefaultSubjects fills the items list at
 * construction. setTypeAndSelectedIds marks entries from saved ids, and getSelectedIds reads the
 * selection back as a comma-joined id string. refreshView rebuilds the grid for the current type:
 * the full list in two columns for TYPE_CUSTOM and TYPE_UNSET, and the filtered list in three
 * columns for TYPE_PRESET. The grid and title are hidden when the type is unset.
 */
package com.baidu.homework.activity.discover.plan.edit;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.baidu.homework.activity.discover.plan.StudyPlanDataUtils;
import com.baidu.homework.activity.discover.widget.FullyGridLayoutManager;
import com.baidu.homework.activity.papers.widget.CanTouchEnableScrollRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's PlanEditListener and forwards its events to the outer listener. A
 * lockSelectors event also switches this section to TYPE_CUSTOM.
 */
public class SubjectSelector implements PlanEditListener {
    /**
     * A method that starts with a PatchProxy check returns straight away whenever that check's
     * result reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    CanTouchEnableScrollRecyclerView subjectList;
    ObriZoAdapter adapter;
    TextView titleView;
    Activity activity;
    private PlanEditListener listener;
    /**
     * Holds every subject entry; this list reference goes to the adapter in the custom and unset
     * views, while the preset view and getItems use the result of filterSelectedSubjects over it.
     */
    List<PlanItem> items = new ArrayList();
    /**
     * Starts at 0; refreshView does nothing for a type matching none of the three constants.
     */
    private int type = 0;

    public int getType() {
        return type;
    }

    public List<PlanItem> getItems() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2379, new Class[0], List.class);
        // Recomputed from items on every call rather than cached.
        return proxyResult.isSupported ? (List) proxyResult.result : StudyPlanDataUtils.filterSelectedSubjects(items);
    }

    public String getSelectedIds() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2380, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        List<PlanItem> items1 = getItems();
        StringBuilder sb = new StringBuilder("");
        // A null or empty list gives the empty string.
        if (items1 == null || items1.size() <= 0) {
            return "";
        }
        // Only the last id is appended without a trailing comma; for ids 4, 9 and 12 the result is
        // "4,9,12".
        for (int i = 0; i < items1.size(); i++) {
            if (i == items1.size() - 1) {
                sb.append("" + items1.get(i).id);
            } else {
                sb.append(items1.get(i).id + ",");
            }
        }
        return sb.toString();
    }

    /**
     * Only the mode changes; the selection flags in items are untouched.
     */
    public void setType(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 2381, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.type = type;
        refreshView();
    }

    public void setTypeAndSelectedIds(int type, String[] selectedIds) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), selectedIds}, this, changeQuickRedirect, false, 2382, new Class[]{Integer.TYPE, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        this.type = type;
        // With null or empty selectedIds the items are left as they are, and only the type and the
        // view change.
        if (selectedIds != null && selectedIds.length != 0) {
            StudyPlanDataUtils.fillDefaultSubjects(this.items);
            if (this.items == null) {
                return;
            }
            // Mark every subject whose id appears in selectedIds as selected.
            for (int i = 0; i < this.items.size(); i++) {
                PlanItem item = this.items.get(i);
                // Ids are compared as decimal strings, so item 7 matches the entry "7"; empty
                // entries are skipped, and the inner loop stops at the first match.
                String id = "" + item.id;
                int ii = 0;
                while (true) {
                    if (ii < selectedIds.length) {
                        String strId = selectedIds[ii];
                        if (TextUtils.isEmpty(strId) || !strId.equals(id)) {
                            ii++;
                        } else {
                            // This loop only ever sets flags to true and never clears one.
                            item.selected = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
        }
        refreshView();
    }

    public SubjectSelector(Activity activity, PlanEditListener listener) {
        this.activity = activity;
        this.listener = listener;
        // The list is filled before initViews, but the adapter receives it only when refreshView
        // first runs, through setType, setTypeAndSelectedIds or lockSelectors.
        StudyPlanDataUtils.fillDefaultSubjects(this.items);
        initViews();
    }

    private void refreshView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2383, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int i = this.type;
        if (i == ObriZoEditActivity.TYPE_CUSTOM) {
            // A new layout manager replaces the old one on every refresh; the full list goes to
            // the adapter with true here and in the unset case, and the filtered preset list goes
            // with false.
            this.subjectList.setLayoutManager(new FullyGridLayoutManager(this.activity, 2));
            this.adapter.setPlanItems(this.items, true);
            this.titleView.setText("你更想练习的学科是（最多3个）");
            this.titleView.setVisibility(View.VISIBLE);
            this.subjectList.setVisibility(View.VISIBLE);
        } else if (i == ObriZoEditActivity.TYPE_PRESET) {
            this.subjectList.setLayoutManager(new FullyGridLayoutManager(this.activity, 3));
            this.adapter.setPlanItems(StudyPlanDataUtils.filterSelectedSubjects(this.items), false);
            this.titleView.setText("你更想练习的学科是：");
            this.titleView.setVisibility(View.VISIBLE);
            this.subjectList.setVisibility(View.VISIBLE);
        } else if (i == ObriZoEditActivity.TYPE_UNSET) {
            // The unset case still loads the full list into the adapter before it hides the title
            // and the grid.
            this.subjectList.setLayoutManager(new FullyGridLayoutManager(this.activity, 2));
            this.titleView.setText("你更想练习的学科是（最多3个）");
            this.adapter.setPlanItems(this.items, true);
            this.titleView.setVisibility(View.GONE);
            this.subjectList.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2384, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.titleView = this.activity.findViewById(R.id.pp_subject_txt);
        this.subjectList = this.activity.findViewById(R.id.pp_subject_recycler);
        // Scrolling inside the grid is turned off through the widget's own setEnableScroll.
        this.subjectList.setEnableScroll(false);
        // The adapter reports to this selector, not directly to the outer listener, so
        // lockSelectors can also switch the type.
        this.adapter = new ObriZoAdapter(this.activity, this);
        this.subjectList.setItemAnimator(new DefaultItemAnimator());
        // This first two-column manager is replaced each time refreshView runs.
        this.subjectList.setLayoutManager(new FullyGridLayoutManager(this.activity, 2));
        this.subjectList.setAdapter(this.adapter);
    }

    @Override
    public void onUserChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2385, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Adapter edits go straight to the outer listener when there is one, and this selector's
        // state is not changed.
        PlanEditListener planEditListener = this.listener;
        if (planEditListener != null) {
            planEditListener.onUserChanged();
        }
    }

    @Override
    public void lockSelectors() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2386, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The outer listener is told first, while type still holds its old value, and only then
        // does the section switch to custom editing and rebuild.
        PlanEditListener planEditListener = this.listener;
        if (planEditListener != null) {
            planEditListener.lockSelectors();
        }
        this.type = ObriZoEditActivity.TYPE_CUSTOM;
        refreshView();
    }
}
