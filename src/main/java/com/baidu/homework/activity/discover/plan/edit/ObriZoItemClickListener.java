/*
 * Handles a tap on one title in ObriZoAdapter. In mode 0 it has the presenter lock the activity's
 * selectors, set its type to 1 and refresh its views. In mode 1 it toggles the selected flag on
 * both the view and the PlanItem, keeping between one and three items selected, and then calls
 * onUserChanged on the activity. The limits are checked with ObriZoAdapter.countSelected before
 * the flag changes, so the count reflects the state before this tap.
 */
package com.baidu.homework.activity.discover.plan.edit;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.obrizo.edit.SubjectSectionController;

import ui.ToastUtil;

public final class ObriZoItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ObriZoAdapter adapter;
    public final PlanItem item;

    public ObriZoItemClickListener(ObriZoAdapter obriZoAdapter, PlanItem obriZoItem) {
        this.adapter = obriZoAdapter;
        this.item = obriZoItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SubjectSectionController subjectSectionController = this.adapter.presenter;
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2158, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The block below is the presenter's own method run inline behind its patch hook; nothing
        // happens when the presenter is null.
        if (this.adapter.mode == 0) {
            if (subjectSectionController != null) {
                if (!PatchProxy.proxy(new Object[0], subjectSectionController, SubjectSectionController.changeQuickRedirect, false, 2193, new Class[0], Void.TYPE).isSupported) {
                    ObriZoEditActivity obriZoEditActivity = subjectSectionController.activity;
                    if (obriZoEditActivity != null) {
                        obriZoEditActivity.lockSelectors();
                    }
                    subjectSectionController.type = 1;
                    subjectSectionController.refreshViews();
                }
                return;
            }
            return;
        }
        boolean isSelected = view.isSelected();
        PlanItem obriZoItem = this.item;
        // A tap selects only when neither the view nor the item is marked selected; in every other
        // case it is treated as a deselect.
        if (!isSelected && !obriZoItem.selected) {
            // Example: with three already selected, a fourth tap shows a toast and changes
            // nothing.
            if (ObriZoAdapter.countSelected(this.adapter) >= 3) {
                ToastUtil.showToast("最多选择3个学科噢");
                return;
            } else {
                view.setSelected(true);
                obriZoItem.selected = true;
            }
        } else if (ObriZoAdapter.countSelected(this.adapter) == 1) {
            ToastUtil.showToast("还是要至少选择一个学科的哦~");
            return;
        } else {
            view.setSelected(false);
            obriZoItem.selected = false;
        }
        // Reached only after a flag has changed, because both toast paths return above, so
        // onUserChanged fires only for real changes.
        if (subjectSectionController != null) {
            if (!PatchProxy.proxy(new Object[0], subjectSectionController, SubjectSectionController.changeQuickRedirect, false, 2192, new Class[0], Void.TYPE).isSupported) {
                ObriZoEditActivity obriZoEditActivity = subjectSectionController.activity;
                if (obriZoEditActivity != null) {
                    obriZoEditActivity.onUserChanged();
                }
            }
        }
    }
}
