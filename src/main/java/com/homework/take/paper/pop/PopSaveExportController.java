/*
 * Turns clicks in the export dialog into selection changes, print or original mode switches and
 * exports, using the dialog's views, the thumbnail adapter and a PhotoSelectionBase selector.
 * Selection is the isSel flag on shared PhotoInfo objects, and updateCounts recounts it to refresh
 * the selected-page text, the select-all label and whether the original option is enabled. export
 * registers a LegalCheckState callback that collects the selected photos and deselects the first
 * one failing the legality check. If none fails, the callback passes them to selector.startExport.
 * Most methods do nothing while selector is null, so PopSaveExportDialog.initViews must wire the
 * fields first.
 */
package com.homework.take.paper.pop;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import animation.ResultCallback;

import app.dialog2.DialogFactory;
import app.paper.ui.DialogViewUtils;
import app.belnoto.LegalCheckState;

import com.homework.take.paper.model.PhotoInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.tabbar.TabBarView;

import export.ExportPresenter;
import export.PaperExportCollector;
import export.PhotoSelectionBase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.ToastUtil;

public final class PopSaveExportController implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    public PopPicItemAdapter photoAdapter;
    public RecyclerView photoList;
    public TextView printOption;
    /**
     * Source of the photo list and target of exports; the dialog assigns the same ExportPresenter
     * here and to exportTask, and a null value makes isDataMissing true.
     */
    public PhotoSelectionBase selector;
    public DialogDismissAction resultListener;
    public TabBarView tabBar;
    public TextView selectAllText;
    public TextView selectedCountText;
    public TextView originalOption;
    /**
     * Created by the dialog's setPhotos only when at least one photo has wrong-question
     * rectangles; otherwise it stays as it was.
     */
    public PaperExportCollector printTask;
    /**
     * Shows the waiting dialog while a legality check result is pending, and the export callback
     * dismisses it; the dialog hands the same instance to the presenter and collector.
     */
    public DialogFactory loader;
    public TextView errorTypeOne;
    /**
     * Checked by updateCounts, where value 2 forces print mode just as selecting more than one
     * page does.
     */
    public int mode;
    public TextView errorTypeTwo;
    public TextView errorTypeThree;
    public TextView wrongCountText;
    public ExportPresenter exportTask;
    public Context context;
    /**
     * Set by the dialog's setPhotos and passed unchanged to startExport.
     */
    public String source;

    public final void refreshAdapter() {
        // Copies the selector's photo list into the adapter's list with clear then addAll, so both
        // hold the same PhotoInfo objects and a tap in the adapter changes the selector's
        // selection too; the copy is skipped when either list is null.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31908, new Class[0], Void.TYPE).isSupported && !isDataMissing()) {
            PopPicItemAdapter popPicItemAdapter = this.photoAdapter;
            ArrayList list = this.selector.photos;
            ArrayList adapterPhotos = popPicItemAdapter.photos;
            if (!PatchProxy.proxy(new Object[]{list}, popPicItemAdapter, PopPicItemAdapter.changeQuickRedirect, false, 31938, new Class[]{List.class}, Void.TYPE).isSupported && adapterPhotos != null && list != null) {
                adapterPhotos.clear();
                adapterPhotos.addAll(list);
                popPicItemAdapter.notifyDataSetChanged();
            }
            this.photoAdapter.notifyDataSetChanged();
        }
    }

    public final void export(final int mode2) {
        // The waiting dialog is shown only when registerCallback returns false; the callback
        // dismisses it before anything else, and its argument must be an Integer because it is
        // cast.
        if (!PatchProxy.proxy(new Object[]{new Integer(mode2)}, this, changeQuickRedirect, false, 31918, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && !LegalCheckState.INSTANCE.registerCallback(new ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void callback(Object o) {
                // Starts true, so any path that never clears it, such as a failed legality check,
                // ends without exporting.
                boolean blocked = true;
                if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 31932, new Class[]{Object.class}, Void.TYPE).isSupported
                        && !PatchProxy.proxy(new Object[]{(Integer) o}, this, changeQuickRedirect, false, 31931, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                    PopSaveExportController controller = PopSaveExportController.this;
                    controller.loader.dismissWaitingDialog();
                    if (!PatchProxy.proxy(new Object[]{controller, new Integer(mode2)}, null, PopSaveExportController.changeQuickRedirect, true, 31925, new Class[]{PopSaveExportController.class, Integer.TYPE}, Void.TYPE).isSupported
                            && !PatchProxy.proxy(new Object[]{new Integer(mode2)}, controller, PopSaveExportController.changeQuickRedirect, false, 31919, new Class[]{Integer.TYPE}, Void.TYPE).isSupported
                            && !controller.isDataMissing()) {
                        PhotoSelectionBase photoSelection = controller.selector;
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], photoSelection, PhotoSelectionBase.changeQuickRedirect, false, 31814, new Class[0], List.class);
                        List selectedPhotos;
                        if (result.isSupported) {
                            selectedPhotos = (List) result.result;
                        } else {
                            // Collects the photos whose isSel is set, in list order; with nothing
                            // selected the list is empty.
                            ArrayList list = new ArrayList();
                            selectedPhotos = list;
                            ArrayList allPhotos = photoSelection.photos;
                            int size = allPhotos.size();
                            int i = 0;
                            while (i < size) {
                                Object element = allPhotos.get(i);
                                i++;
                                PhotoInfo info = (PhotoInfo) element;
                                if (info.isSel) {
                                    list.add(info);
                                }
                            }
                        }
                        PatchProxyResult checkResult = PatchProxy.proxy(new Object[]{selectedPhotos}, controller, PopSaveExportController.changeQuickRedirect, false, 31920, new Class[]{List.class}, Boolean.TYPE);
                        if (checkResult.isSupported) {
                            blocked = (Boolean) checkResult.result;
                        } else {
                            PatchProxyResult removeResult = PatchProxy.proxy(new Object[]{selectedPhotos}, controller, PopSaveExportController.changeQuickRedirect, false, 31921, new Class[]{List.class}, Boolean.TYPE);
                            boolean removed;
                            if (!removeResult.isSupported) {
                                // Deselect the first selected photo that failed the content check
                                removed = false;
                                Iterator iterator = selectedPhotos.iterator();
                                while (iterator.hasNext()) {
                                    PhotoInfo info = (PhotoInfo) iterator.next();
                                    // Only the first failing photo is reported and deselected.
                                    // Example: with three selected and the second failing, one
                                    // toast appears, the second is deselected and nothing is
                                    // exported on this tap.
                                    if (info.isSel && !LegalCheckState.INSTANCE.isLegal(info.originPid)) {
                                        ToastUtil.showToast("检测到图片违规，导出失败");
                                        info.isSel = false;
                                        removed = true;
                                        break;
                                    }
                                }
                            } else {
                                removed = (Boolean) removeResult.result;
                            }
                            // A removal keeps blocked true and only redraws the list; with no
                            // failing photo blocked turns false and the export goes ahead.
                            if (removed) {
                                RecyclerView.Adapter adapter = controller.photoAdapter;
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                blocked = false;
                            }
                        }
                        if (!blocked) {
                            // A selection that passed the check but is empty shows a toast asking
                            // for at least one image instead of exporting.
                            if (selectedPhotos != null && selectedPhotos.size() != 0) {
                                controller.selector.startExport(mode2, controller.source, selectedPhotos);
                                return;
                            }
                            ToastUtil.showToast("请至少选择一张图片");
                            return;
                        }
                    }
                }
            }
        })) {
            this.loader.showWaitingDialog(this.activity, "", true);
        }
    }

    public final void setPrintMode(boolean printMode) {
        // Writes the choice into selector.multiSelect and swaps the two left drawables, so the
        // print and original options always show opposite images, like a pair of radio buttons.
        if (!PatchProxy.proxy(new Object[]{new Byte(printMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31917, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && !isDataMissing()) {
            this.selector.multiSelect = printMode;
            if (printMode) {
                DialogViewUtils.setLeftDrawable(this.printOption, 2131233315);
                DialogViewUtils.setLeftDrawable(this.originalOption, 2131233316);
                return;
            }
            DialogViewUtils.setLeftDrawable(this.printOption, 2131233316);
            DialogViewUtils.setLeftDrawable(this.originalOption, 2131233315);
        }
    }

    public final void updateCounts() {
        // Runs only when selectAllText, originalOption and selector are all set; selectedCountText
        // and wrongCountText are used without a check, so they must be bound as well.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31907, new Class[0], Void.TYPE).isSupported && this.selectAllText != null && this.originalOption != null) {
            PhotoSelectionBase photoSelection = this.selector;
            if (photoSelection != null) {
                ArrayList allPhotos = photoSelection.photos;
                PatchProxyResult result = PatchProxy.proxy(new Object[0], photoSelection, PhotoSelectionBase.changeQuickRedirect, false, 31815, new Class[0], Integer.TYPE);
                int selectCnt;
                if (result.isSupported) {
                    selectCnt = (Integer) result.result;
                } else {
                    int size = allPhotos.size();
                    selectCnt = 0;
                    int i = 0;
                    while (i < size) {
                        Object element = allPhotos.get(i);
                        i++;
                        if (((PhotoInfo) element).isSel) {
                            selectCnt++;
                        }
                    }
                    // allSelected is true exactly when every photo is selected, and an empty list
                    // counts as all selected since 0 equals 0; only the unpatched path updates it.
                    if (selectCnt == allPhotos.size()) {
                        photoSelection.allSelected = true;
                    } else {
                        photoSelection.allSelected = false;
                    }
                }
                this.selectedCountText.setText("已选" + selectCnt + "页");
                // The selector's getSelectedCount value decides whether wrongCountText appears; 0
                // or less hides it.
                int selectedWrongPaperCount = this.selector.getSelectedCount();
                if (selectedWrongPaperCount > 0) {
                    this.wrongCountText.setVisibility(View.VISIBLE);
                    this.wrongCountText.setText("（" + selectedWrongPaperCount + "道错题）");
                } else {
                    this.wrongCountText.setVisibility(View.GONE);
                }
                // Example: one selected page in a mode other than 2 keeps the original option
                // enabled. Two pages, or mode 2, call setPrintMode(true) and disable the original
                // option.
                if (selectCnt <= 1 && this.mode != 2) {
                    this.originalOption.setEnabled(true);
                } else {
                    setPrintMode(true);
                    this.originalOption.setEnabled(false);
                }
                PhotoSelectionBase currentSelection = this.selector;
                PatchProxyResult totalResult = PatchProxy.proxy(new Object[0], currentSelection, PhotoSelectionBase.changeQuickRedirect, false, 31811, new Class[0], Integer.TYPE);
                // The label offers select-all while fewer photos than the selector's total are
                // selected, and deselect-all otherwise, including the empty case where 0 is not
                // below 0.
                if (selectCnt < (totalResult.isSupported ? ((Integer) totalResult.result).intValue() : currentSelection.photos.size())) {
                    this.selectAllText.setText("全选");
                    return;
                }
                this.selectAllText.setText("取消全选");
            }
        }
    }

    /**
     * Guard used by most methods: with no selector they do nothing.
     */
    public final boolean isDataMissing() {
        return this.selector == null;
    }

    public final void refreshDisplay() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31911, new Class[0], Void.TYPE).isSupported && !isDataMissing()) {
            this.selector.clearNetData();
        }
    }

    public final void updateSelection() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31916, new Class[0], Void.TYPE).isSupported && !isDataMissing()) {
            // The label follows toggleSelectAll's result, but updateCounts below rewrites it from
            // the actual counts whenever it runs its body.
            if (this.selector.toggleSelectAll()) {
                this.selectAllText.setText("全选");
            } else {
                this.selectAllText.setText("取消全选");
            }
            this.photoAdapter.notifyDataSetChanged();
            updateCounts();
            refreshDisplay();
        }
    }

    @Override
    public final void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31915, new Class[]{View.class}, Void.TYPE).isSupported) {
            // These ids are the ones the dialog's initViews looks up: the select-all text, the
            // print and original options, and three export buttons mapped to modes 1, 2 and 3. Any
            // other id is ignored.
            int id = v.getId();
            if (id == 2131301085) {
                updateSelection();
            } else if (id == 2131300105) {
                setPrintMode(true);
            } else if (id == 2131300106) {
                setPrintMode(false);
            } else if (id == 2131300119) {
                export(1);
            } else if (id == 2131300118) {
                export(2);
            } else if (id == 2131300111) {
                export(3);
            }
        }
    }

    /**
     * Leaves every field unset; PopSaveExportDialog.initViews fills them, and until selector is
     * set the guarded methods do nothing.
     */
    public PopSaveExportController() {
    }
}
