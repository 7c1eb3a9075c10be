/*
 * Controls the subject list on the plan editor: the type field picks the grid width, the data
 * handed to the adapter, and whether the hint and list are visible, and refreshViews applies that
 * choice. setType and applyPreselected both change the type and then refresh; applyPreselected
 * also marks the items whose id matches a preselected key.
 */
package app.obrizo.edit;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.obrizo.result.PlanResultHelper;
import com.baidu.homework.activity.discover.plan.edit.ObriZoAdapter;
import com.baidu.homework.activity.discover.plan.edit.ObriZoEditActivity;
import com.baidu.homework.activity.discover.plan.edit.PlanItem;
import com.baidu.homework.activity.discover.widget.FullyGridLayoutManager;
import com.baidu.homework.activity.papers.widget.CanTouchEnableScrollRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 计划编辑页的学科模块：按类型切换列表布局、提示文案与可见性。
 */
public final class SubjectSectionController {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 字段
    public ObriZoEditActivity parentActivity;
    public ObriZoEditActivity activity;
    public ObriZoAdapter adapter;
    public CanTouchEnableScrollRecyclerView recyclerView;
    public TextView hintText;
    public ArrayList<PlanItem> items;
    /**
     * 0 hides the section, 1 shows all items two per row, and 2 shows only selected items three
     * per row.
     */
    public int type;

    // 方法
    public int getType() {
        return type;
    }

    public final void setType(int type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 2188, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.type = type;
        refreshViews();
    }

    public final void applyPreselected(String[] preselected) {
        // A patch here receives 2 as its first argument, matching the type this method forces.
        if (PatchProxy.proxy(new Object[]{2, preselected}, this, changeQuickRedirect, false, 2189, new Class[]{Integer.TYPE, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Type becomes 2 even when no keys are given; in that case the existing selection is shown
        // unchanged.
        this.type = 2;
        if (preselected != null && preselected.length != 0) {
            // The previous selection is reset only when keys are given, and this call comes before
            // the null check on items.
            PlanResultHelper.resetSelection(this.items);
            ArrayList<PlanItem> dataList = this.items;
            if (dataList == null) {
                return;
            }
            for (int i = 0; i < dataList.size(); i++) {
                PlanItem item = dataList.get(i);
                StringBuilder sb = new StringBuilder();
                // 以条目 id 拼成的字符串与预选值比较
                String str = android.support.v4.media.RouterAndAppendHelper.c(item.id, sb, "");
                for (int j = 0; j < preselected.length; j++) {
                    String selectedKey = preselected[j];
                    // Empty keys never match; the first matching key marks the item and stops the
                    // key scan for that item.
                    if (!TextUtils.isEmpty(selectedKey) && selectedKey.equals(str)) {
                        item.selected = true;
                        break;
                    }
                }
            }
        }
        refreshViews();
    }

    public final List<PlanItem> getSelectedItems() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2186, new Class[0], List.class);
        // Without a patch, the result is whatever PlanResultHelper.filterSelected returns for
        // items.
        return proxy.isSupported ? (List) proxy.result : PlanResultHelper.filterSelected(this.items);
    }

    public final void refreshViews() {
        ArrayList<PlanItem> items = this.items;
        ObriZoEditActivity activity = this.activity;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2190, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any type other than 0, 1 or 2 leaves the layout, the adapter and visibility untouched.
        if (this.type == 1) {
            recyclerView.setLayoutManager(new FullyGridLayoutManager(activity, 2));
            adapter.setData(items, true);
            hintText.setText("你更想练习的学科是（最多3个）");
            hintText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else if (this.type == 2) {
            recyclerView.setLayoutManager(new FullyGridLayoutManager(activity, 3));
            adapter.setData(PlanResultHelper.filterSelected(items), false);
            hintText.setText("你更想练习的学科是：");
            hintText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else if (this.type == 0) {
            // Type 0 loads the same two-column full list and hint text as type 1 but hides both
            // views.
            recyclerView.setLayoutManager(new FullyGridLayoutManager(activity, 2));
            hintText.setText("你更想练习的学科是（最多3个）");
            adapter.setData(items, true);
            hintText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
