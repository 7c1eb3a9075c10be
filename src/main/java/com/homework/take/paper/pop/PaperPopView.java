/*
 * Drives an export pop-up: it binds the panel's views, shows a paper's photos in a horizontal
 * list, and lets the user pick pages, a tab mode, PDF or picture format, and a share or save
 * target. Selection state and the export itself live in a BaseExportPresenter. currentSelector
 * points at printSelector for tabs 0 and 1, or at wrongSelector for tab 2, which exists only when
 * setData finds photos with rects. Calls must run bindView, then setData, because most methods
 * return early while currentSelector is null. Each export button goes through the
 * PaperLegalManager wait in export, then through the checks in shareOrSave, before the presenter
 * exports.
 */
package com.homework.take.paper.pop;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.homework.take.paper.R;
import com.homework.take.paper.codec.PaperTool;
import com.homework.take.paper.codec.ViewHelper;
import com.homework.take.paper.model.PhotoInfo;
import com.homework.take.paper.export.BaseExportPresenter;
import com.homework.take.paper.export.ExportStats;
import com.homework.take.paper.export.ImageExportPresenter;
import com.homework.take.paper.export.PdfExportPresenter;
import com.homework.take.paper.task.PaperLegalManager;
import com.homework.take.paper.util.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.dialog.DialogBuilder;
import com.syronix.design.tabbar.TabBarView;
import com.syronix.design.tabbar.indicators.TabItem;
import com.syronix.design.tabbar.indicators.TabPageIndicatorV2;

import java.util.ArrayList;
import java.util.List;

/**
 * 导出view
 */
public class PaperPopView implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Overwritten by bindView, which also sets activity only when this context is an Activity;
     * otherwise activity stays null and is passed on as null to the adapter, the presenters and
     * the loading dialog.
     */
    private Context context;
    private Activity activity;
    private TabBarView tabBar;
    private TextView selectedCountText;
    private TextView wrongCountText;
    private TextView selectAllText;
    private RecyclerView imageList;
    private TextView pdfText;
    private TextView picText;
    private TextView shareWxText;
    private TextView shareQqText;
    private TextView saveFileText;

    private PopPicItemAdapter adapter;
    /**
     * Last tab index chosen in switchMode: 0 for the print version, 1 for original pictures, 2 for
     * wrong questions. It stays 0 until a tab is reselected.
     */
    private int exportMode;
    private String paperTitle;
    private PopSaveExportDialog.OnExportResultListener exportListener;

    /**
     * Always one of printSelector or wrongSelector. Every count, selection and export in this
     * class goes through it.
     */
    private BaseExportPresenter currentSelector;
    private BaseExportPresenter printSelector;
    private BaseExportPresenter wrongSelector;
    /**
     * One dialog instance is shared by export and by both presenters, so any of them can dismiss a
     * waiting dialog another one showed.
     */
    private DialogBuilder loadingDialog = new DialogBuilder();

    public PaperPopView(Context context) {
        super();
        this.context = context;
    }

    public void setExportListener(PopSaveExportDialog.OnExportResultListener exportListener) {
        this.exportListener = exportListener;
    }

    public void bindView(Context context, View viewRoot) {
        // When the proxy result reports isSupported, the call has already been handled there and
        // this body is skipped. Every method in this class opens with the same guard.
        if (PatchProxy.proxy(new Object[]{context, viewRoot}, this, changeQuickRedirect, false, 22237, new Class[]{Context.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        this.tabBar = viewRoot.findViewById(R.id.pop_tag_linear);
        this.selectedCountText = viewRoot.findViewById(R.id.sel_count);
        this.wrongCountText = viewRoot.findViewById(R.id.sel_count2);
        this.selectAllText = viewRoot.findViewById(R.id.sel_all);
        this.imageList = viewRoot.findViewById(R.id.img_recyclerView);
        this.pdfText = viewRoot.findViewById(R.id.paper_pdf);
        this.picText = viewRoot.findViewById(R.id.paper_pic);
        this.shareWxText = viewRoot.findViewById(R.id.paper_share_wx);
        this.shareQqText = viewRoot.findViewById(R.id.paper_share_qq);
        this.saveFileText = viewRoot.findViewById(R.id.paper_save_file);
        viewRoot.findViewById(R.id.pop_close).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22259, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The listener field is read at click time, so a listener set after bindView still
                // receives this result 1.
                if (exportListener != null) {
                    exportListener.onResult(1);
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.imageList.setLayoutManager(layoutManager);
        adapter = new PopPicItemAdapter(this.activity);
        // Any item result from the adapter, whatever its string, only triggers refreshAll to
        // recount the selection and relabel the controls.
        adapter.setCallback(new ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 22261, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onItemResult((String) o);
            }

            public void onItemResult(String str) {
                if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 22260, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                refreshAll();
            }
        });
        this.imageList.setAdapter(adapter);
        // Switching is wired to reselection, and the indicator is refreshed before switchMode so
        // the bar shows the new tab before the list reloads.
        this.tabBar.setOnTabReselectedListener(new TabPageIndicatorV2.OnTabReselectedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTabReselected(int index) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 22262, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                tabBar.setRefreshIndicator(index);
                switchMode(index);
            }
        });
        selectAllText.setOnClickListener(this);
        pdfText.setOnClickListener(this);
        picText.setOnClickListener(this);
        shareWxText.setOnClickListener(this);
        shareQqText.setOnClickListener(this);
        saveFileText.setOnClickListener(this);
        //Default.
        printSelector = new ImageExportPresenter(context, activity, loadingDialog, exportListener);
        currentSelector = printSelector;
        // Starts in PDF mode, which sets the pdf/pic check drawables before any data arrives.
        initDefaultMode();
    }

    private void initDefaultMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22238, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setExportMode(true);
    }

    /**
     * Builds two tabs, or three when isShowWrongSelector is true. Their positions 0, 1 and 2 are
     * the indices switchMode maps to presenters, so adding or reordering tabs must keep that
     * mapping.
     */
    private void setTabs(boolean isShowWrongSelector) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isShowWrongSelector ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22239, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        List<TabItem> tabList = new ArrayList<>();
        TabItem tab1 = new TabItem();
        tab1.title = "打印版";
        TabItem tab2 = new TabItem();
        tab2.title = "原图";
        tabList.add(tab1);
        tabList.add(tab2);
        if (isShowWrongSelector) {
            TabItem tab3 = new TabItem();
            tab3.title = "错题";
            tabList.add(tab3);
        }
        tabBar.refreshNormalBar(tabList, new TabPageIndicatorV2.TabViewHolderFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public TabPageIndicatorV2.TabItemBase createViewHolder() {
                PatchProxyResult patchProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22263, new Class[0], TabPageIndicatorV2.TabItemBase.class);
                if (patchProxy.isSupported) {
                    return (TabPageIndicatorV2.TabItemBase) patchProxy.result;
                }
                return new PopTabItemView(context);
            }
        });
    }

    /**
     * Recomputes the count labels and the format controls from currentSelector. It returns early
     * if bindView has not set the views or no presenter exists.
     */
    private void updateSelectionUi() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22240, new Class[0], Void.TYPE).isSupported || this.selectAllText == null || this.picText == null || this.currentSelector == null) {
            return;
        }
        int selectedCount = this.currentSelector.refreshSelectAllState();
        this.selectedCountText.setText(String.format("已选%s页", Integer.valueOf(selectedCount)));

        int selectedWrongCount = this.currentSelector.getSelectedWrongCount();
        if (selectedWrongCount > 0) {
            this.wrongCountText.setVisibility(View.VISIBLE);
            this.wrongCountText.setText(String.format("（%s道错题）", Integer.valueOf(selectedWrongCount)));
        } else {
            this.wrongCountText.setVisibility(View.GONE);
        }

        // More than one selected page, or the wrong-question tab, forces PDF and disables the
        // picture option. For example, 3 selected pages give PDF mode with pic disabled, while 1
        // page on tab 0 leaves pic enabled.
        if (selectedCount > 1 || this.exportMode == 2) {
            setExportMode(true);
            this.picText.setEnabled(false);
        } else {
            this.picText.setEnabled(true);
        }
        // The label offers select-all only while some photo is unselected. With 5 photos and 5
        // selected it shows the cancel label, and with 0 photos and 0 selected it also shows the
        // cancel label.
        if (selectedCount < this.currentSelector.getPhotoCount()) {
            this.selectAllText.setText("全选");
        } else {
            this.selectAllText.setText("取消全选");
        }
    }

    /**
     * Hands the current presenter's photo list to the adapter and redraws it. It is needed
     * whenever currentSelector changes, because the adapter does not follow the presenter by
     * itself.
     */
    private void refreshAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22241, new Class[0], Void.TYPE).isSupported || isSelectorMissing()) {
            return;
        }
        List<PhotoInfo> data = this.currentSelector.getPhotos();
        this.adapter.setPhotos(data);
        this.adapter.notifyDataSetChanged();
    }

    private void refreshAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22243, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // clearCache runs before updateSelectionUi reads the counts, so the labels are computed
        // after the cache is reset.
        refreshCount();
        updateSelectionUi();
    }

    private void refreshCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22244, new Class[0], Void.TYPE).isSupported || isSelectorMissing()) {
            return;
        }
        this.currentSelector.clearCache();
    }

    private void switchMode(int tabIndex) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(tabIndex)}, this, changeQuickRedirect, false, 22245, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || isSelectorMissing()) {
            return;
        }
        this.exportMode = tabIndex;
        // Tabs 0 and 1 share printSelector and differ only in the origin-picture flag. Any other
        // index uses wrongSelector, which is set only when setData built it.
        switch (this.exportMode) {
            case 0:
            case 1:// tab 1 exports the original pictures
                this.printSelector.setOriginPicSelected(this.exportMode == 1);
                this.currentSelector = this.printSelector;
                break;
            default:
                this.currentSelector = this.wrongSelector;
                break;
        }
        // The adapter must be reloaded from the new presenter before the counts and labels are
        // refreshed for it.
        refreshAdapter();
        refreshAll();
    }

    public void setData(String paperTitle, List<PhotoInfo> data) {
        // Returns early before bindView has created printSelector, so data given too soon is
        // dropped.
        if (PatchProxy.proxy(new Object[]{paperTitle, data}, this, changeQuickRedirect, false, 22246, new Class[]{String.class, List.class}, Void.TYPE).isSupported || isSelectorMissing()) {
            return;
        }
        // Every photo starts with the origin-picture flag cleared, whatever an earlier session
        // left on these shared PhotoInfo objects.
        for (PhotoInfo info : data) {
            info.isSelOrignPic = false;
        }
        this.paperTitle = paperTitle;
        // The wrong-question tab appears only when at least one photo has rects. The new presenter
        // gets the same list and flips its select-all state once.
        boolean showWrongSelector = ExportStats.countPhotosWithRects(data) > 0;
        if (showWrongSelector) {
            this.wrongSelector = new PdfExportPresenter(context, activity, loadingDialog, exportListener);
            this.wrongSelector.setPhotos(data);
            this.wrongSelector.toggleSelectAll();
        }
        setTabs(showWrongSelector);
        // currentSelector is still printSelector at this point, because setData does not switch
        // tabs.
        this.currentSelector.setPhotos(data);
        refreshAdapter();
        this.currentSelector.clearCache();
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22248, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        if (id == R.id.sel_all) {
            toggleSelectAll();
        } else if (id == R.id.paper_pdf) {
            setExportMode(true);
        } else if (id == R.id.paper_pic) {
            setExportMode(false);
        } else if (id == R.id.paper_share_wx) {
            // Export types: the paper_share_wx button passes 1, paper_share_qq passes 2 and
            // paper_save_file passes 3. shareOrSave forwards the same value to the presenter.
            export(1);
            if (PaperTool.debug) {
                Log.d("PaperPopView", "paper_share_wx");
            }
        } else if (id == R.id.paper_share_qq) {
            export(2);
            if (PaperTool.debug) {
                Log.d("PaperPopView", "paper_share_qq");
            }
        } else if (id == R.id.paper_save_file) {
            export(3);
            if (PaperTool.debug) {
                Log.d("PaperPopView", "paper_save_file");
            }
        }
    }

    public void toggleSelectAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22249, new Class[0], Void.TYPE).isSupported || isSelectorMissing()) {
            return;
        }
        // The label is set from the return value. The cache is then cleared and the label is
        // recomputed from the counts by updateSelectionUi.
        if (this.currentSelector.toggleSelectAll()) {
            this.selectAllText.setText("全选");
        } else {
            this.selectAllText.setText("取消全选");
        }
        // The adapter is redrawn before the recount so the item checkmarks match the new selection
        // state.
        this.adapter.notifyDataSetChanged();
        refreshCount();
        updateSelectionUi();
    }

    /**
     * Sets the format on the current presenter only, so after a tab switch the other presenter
     * keeps its own format. The two drawables are always set as a pair, one checked and one
     * unchecked.
     */
    private void setExportMode(boolean isPdf) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isPdf ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22250, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || isSelectorMissing()) {
            return;
        }
        this.currentSelector.setPdfMode(isPdf);
        if (isPdf) {
            ViewHelper.setDrawableLeft(this.pdfText, R.drawable.paper_pop_sel);
            ViewHelper.setDrawableLeft(this.picText, R.drawable.paper_pop_sel_no);
            return;
        }
        ViewHelper.setDrawableLeft(this.pdfText, R.drawable.paper_pop_sel_no);
        ViewHelper.setDrawableLeft(this.picText, R.drawable.paper_pop_sel);
    }

    private void export(final int type) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(type)}, this, changeQuickRedirect, false, 22251, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Waits for the legality checks; shows a loading dialog while they are still running
        if (!PaperLegalManager.getInstance().whenAllDone(new ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 22265, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onSelected((Integer) o);
            }

            public void onSelected(Integer integer) {
                if (PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 22264, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                    return;
                }
                loadingDialog.dismissWaitingDialog();
                shareOrSave(type);
            }
        })) {
            this.loadingDialog.showWaitingDialog(this.activity, "", true);
        }
    }

    /**
     * Order matters: illegal photos are rejected before the empty check, and only a clean,
     * non-empty selection reaches the presenter's export with the stored paper title.
     */
    private void shareOrSave(int type) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(type)}, this, changeQuickRedirect, false, 22252, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || isSelectorMissing()) {
            return;
        }
        List<PhotoInfo> sel = this.currentSelector.getSelectedPhotos();
        if (rejectViolation(sel)) {
            return;
        }
        if (sel == null || sel.size() == 0) {
            DialogBuilder.showToast("请至少选择一张图片");
            return;
        }
        this.currentSelector.export(sel, type, this.paperTitle);
    }

    private boolean isSelectorMissing() {
        return this.currentSelector == null;
    }

    /**
     * Returns true when findViolation deselected a photo, and then redraws the list so the cleared
     * checkmark shows. The caller aborts that export attempt.
     */
    private boolean rejectViolation(List<PhotoInfo> sel) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{sel}, this, changeQuickRedirect, false, 22253, new Class[]{List.class}, Boolean.TYPE);
        if (patchProxy.isSupported) {
            return ((Boolean) patchProxy.result).booleanValue();
        } else if (!findViolation(sel)) {
            return false;
        } else {
            PopPicItemAdapter popPicItemAdapter = this.adapter;
            if (popPicItemAdapter != null) {
                popPicItemAdapter.notifyDataSetChanged();
            }
            return true;
        }
    }

    private boolean findViolation(List<PhotoInfo> sel) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{sel}, this, changeQuickRedirect, false, 22254, new Class[]{List.class}, Boolean.TYPE);
        if (patchProxy.isSupported) {
            return ((Boolean) patchProxy.result).booleanValue();
        }
        // Stops at the first selected photo whose originPid is illegal, deselects only that photo
        // and shows the failure toast. For example, with A legal and B and C illegal, the first
        // attempt clears B, the second clears C, and the third exports A alone.
        for (PhotoInfo selectedPhoto : sel) {
            if (selectedPhoto.isSel && PaperLegalManager.getInstance().isIllegal(selectedPhoto.originPid)) {
                if (PaperTool.debug) {
                    PaperTool.logPaperData(1, selectedPhoto.originPid);
                }
                DialogBuilder.showToast("检测到图片违规，导出失败");
                selectedPhoto.isSel = false;
                return true;
            }
        }
        return false;
    }

    public void clearListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22255, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passes null where export passes its callback, replacing the callback handed over last.
        PaperLegalManager.getInstance().whenAllDone(null);
    }
}
