/*
 * A LoadDialog whose initViews builds a PopSaveExportController and binds it to the inflated
 * views, a horizontal PopPicItemAdapter, the tab bar and an ExportPresenter that serves as both
 * selector and export task. setPhotos copies the list, clears isSelOrignPic on each photo and
 * counts pages with wrong-question rectangles. That count decides whether a PaperExportCollector
 * and a third tab are created; the list then goes to the selector and adapter, and select-all is
 * toggled. With no controller yet, setPhotos only stores the list, so initViews must run first.
 * dismiss replaces the LegalCheckState callback that export registers.
 */
package com.homework.take.paper.pop;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.DialogFactory;
import app.paper.ui.StatisticsHelper;
import app.belnoto.LegalCheckState;

import com.homework.take.paper.controller.LoadDialog;
import com.homework.take.paper.model.PhotoInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.tabbar.TabBarView;

import java.util.ArrayList;
import java.util.List;

import export.ExportPresenter;
import export.ExportReporter;
import export.PaperExportCollector;

import listener.PaperPopCallback;
import listener.PaperViewHolderFactory;
import listener.TabReselectListener;

import pager.ImageTextItemImpl;

public class PopSaveExportDialog extends LoadDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PopSaveExportController controller;
    /**
     * The dialog's own copy of the list passed to setPhotos; it holds the same PhotoInfo objects,
     * so selection changes made through the controller show here too.
     */
    public final ArrayList photos = new ArrayList();
    /**
     * Stored in the controller for exports and logged with the statistics event in show.
     */
    public final String source;

    @Override
    public final int getLayoutId() {
        return 2131494138;
    }

    public PopSaveExportDialog(Activity context, String source2) {
        super(context);
        this.source = source2;
    }

    @Override
    public final void initViews(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31945, new Class[]{View.class}, Void.TYPE).isSupported) {
            Context context = view.getContext();
            PopSaveExportController popSaveExportController = new PopSaveExportController();
            // One DialogFactory instance is shared by the controller, the ExportPresenter below
            // and any PaperExportCollector made in setPhotos.
            DialogFactory loader = popSaveExportController.loader = new DialogFactory();
            popSaveExportController.context = context;
            this.controller = popSaveExportController;
            Context rootContext = view.getContext();
            if (!PatchProxy.proxy(new Object[]{rootContext, view}, popSaveExportController, PopSaveExportController.changeQuickRedirect, false, 31904, new Class[]{Context.class, View.class}, Void.TYPE).isSupported) {
                popSaveExportController.context = rootContext;
                // activity stays null when the view's context is not an Activity, and the adapter
                // and presenter then receive that null.
                if (rootContext instanceof Activity) {
                    popSaveExportController.activity = (Activity) rootContext;
                }
                // These ids are the ones PopSaveExportController.onClick matches, so each
                // clickable view below can share the controller as its listener.
                popSaveExportController.tabBar = view.findViewById(2131300323);
                popSaveExportController.selectedCountText = view.findViewById(2131301086);
                popSaveExportController.wrongCountText = view.findViewById(2131301087);
                popSaveExportController.selectAllText = view.findViewById(2131301085);
                popSaveExportController.photoList = view.findViewById(2131298334);
                popSaveExportController.printOption = view.findViewById(2131300105);
                popSaveExportController.originalOption = view.findViewById(2131300106);
                popSaveExportController.errorTypeOne = view.findViewById(2131300119);
                popSaveExportController.errorTypeTwo = view.findViewById(2131300118);
                popSaveExportController.errorTypeThree = view.findViewById(2131300111);
                view.findViewById(2131300322).setOnClickListener(new ExportClickListener(popSaveExportController));
                LinearLayoutManager manager = new LinearLayoutManager(rootContext);
                // LinearLayoutManager.HORIZONTAL, so thumbnails scroll sideways.
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                popSaveExportController.photoList.setLayoutManager(manager);
                PopPicItemAdapter popPicItemAdapter = new PopPicItemAdapter(popSaveExportController.activity);
                popSaveExportController.photoAdapter = popPicItemAdapter;
                // Item taps reach the controller through this callback, because
                // PhotoItemClickListener calls selectionListener after flipping isSel.
                popPicItemAdapter.selectionListener = new PaperPopCallback(popSaveExportController);
                popSaveExportController.photoList.setAdapter(popPicItemAdapter);
                popSaveExportController.tabBar.setOnTabReselectedListener(new TabReselectListener(popSaveExportController));
                popSaveExportController.selectAllText.setOnClickListener(popSaveExportController);
                popSaveExportController.printOption.setOnClickListener(popSaveExportController);
                popSaveExportController.originalOption.setOnClickListener(popSaveExportController);
                popSaveExportController.errorTypeOne.setOnClickListener(popSaveExportController);
                popSaveExportController.errorTypeTwo.setOnClickListener(popSaveExportController);
                popSaveExportController.errorTypeThree.setOnClickListener(popSaveExportController);
                ExportPresenter exportPresenter = new ExportPresenter(rootContext, popSaveExportController.activity, loader);
                exportPresenter.exportCallback = popSaveExportController.resultListener;
                popSaveExportController.exportTask = exportPresenter;
                // The same ExportPresenter becomes the selector, which makes isDataMissing false
                // and enables the controller's guarded methods from here on.
                popSaveExportController.selector = exportPresenter;
                if (!PatchProxy.proxy(new Object[0], popSaveExportController, PopSaveExportController.changeQuickRedirect, false, 31905, new Class[0], Void.TYPE).isSupported) {
                    // Print mode is the starting choice, which also sets selector.multiSelect to
                    // true.
                    popSaveExportController.setPrintMode(true);
                }
            }
        }
    }

    public final void setPhotos(ArrayList ph) {
        // A supported proxy result skips the whole method, including the copy into photos.
        if (!PatchProxy.proxy(new Object[]{ph}, this, changeQuickRedirect, false, 31944, new Class[]{List.class}, Void.TYPE).isSupported) {
            ArrayList photos = this.photos;
            // Clear then addAll replaces the contents while keeping the final list instance.
            photos.clear();
            photos.addAll(ph);
            PopSaveExportController popSaveExportController = this.controller;
            if (popSaveExportController != null) {
                String source = this.source;
                if (!PatchProxy.proxy(new Object[]{source, photos}, popSaveExportController, PopSaveExportController.changeQuickRedirect, false, 31913, new Class[]{String.class, List.class}, Void.TYPE).isSupported && !popSaveExportController.isDataMissing()) {
                    for (Object item : photos) {
                        ((PhotoInfo) item).isSelOrignPic = false;
                    }
                    popSaveExportController.source = source;
                    // Number of pages that contain wrong questions
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{photos}, null, ExportReporter.changeQuickRedirect, true, 31831, new Class[]{List.class}, Integer.TYPE);
                    int wrongPaperCount;
                    if (result.isSupported) {
                        wrongPaperCount = (Integer) result.result;
                    } else {
                        // Example: four photos with 0, 2, 0 and 1 rectangles give 2, so
                        // hasWrongPaper is true; if all have 0 the count is 0 and no collector or
                        // third tab is made.
                        wrongPaperCount = 0;
                        for (Object item : photos) {
                            if (((PhotoInfo) item).mListRectF.size() > 0) {
                                wrongPaperCount++;
                            }
                        }
                    }
                    boolean hasWrongPaper = wrongPaperCount > 0;
                    if (hasWrongPaper) {
                        Activity activity = popSaveExportController.activity;
                        // The collector gets the list and one toggleSelectAll call; when no wrong
                        // pages exist, printTask keeps its earlier value.
                        PaperExportCollector paperExportCollector = new PaperExportCollector(activity, activity, popSaveExportController.loader);
                        paperExportCollector.exportCallback = popSaveExportController.resultListener;
                        popSaveExportController.printTask = paperExportCollector;
                        paperExportCollector.setPhotos(photos);
                        popSaveExportController.printTask.toggleSelectAll();
                    }
                    // The tab bar always gets the print and original tabs in that order, plus a
                    // wrong-question tab only when hasWrongPaper is true.
                    if (!PatchProxy.proxy(new Object[]{new Byte(hasWrongPaper ? (byte) 1 : (byte) 0)}, popSaveExportController, PopSaveExportController.changeQuickRedirect, false, 31906, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                        ArrayList tabItemList = new ArrayList();
                        ImageTextItemImpl printTab = new ImageTextItemImpl();
                        printTab.text = "打印版";
                        ImageTextItemImpl originalTab = new ImageTextItemImpl();
                        originalTab.text = "原图";
                        tabItemList.add(printTab);
                        tabItemList.add(originalTab);
                        if (hasWrongPaper) {
                            ImageTextItemImpl wrongTab = new ImageTextItemImpl();
                            wrongTab.text = "错题";
                            tabItemList.add(wrongTab);
                        }
                        popSaveExportController.tabBar.refreshNormalBar(tabItemList, new PaperViewHolderFactory(popSaveExportController));
                    }
                    // selector.setPhotos runs before refreshAdapter, which copies whatever
                    // selector.photos holds into the adapter.
                    popSaveExportController.selector.setPhotos(photos);
                    popSaveExportController.refreshAdapter();
                    popSaveExportController.selector.clearNetData();
                }
                // Runs even when the block above was skipped; it toggles select-all on the
                // selector and then recomputes counts and labels.
                this.controller.updateSelection();
                // Replaced on every setPhotos call with a new DialogDismissAction for this dialog.
                this.controller.resultListener = new DialogDismissAction(this);
            }
        }
    }

    @Override
    public final void dismiss() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31947, new Class[0], Void.TYPE).isSupported) {
            // super.dismiss runs first, then the controller's callback registered by export is
            // replaced with null; a dialog dismissed before initViews has no controller and skips
            // that step.
            super.dismiss();
            PopSaveExportController popSaveExportController = this.controller;
            if (popSaveExportController != null) {
                if (!PatchProxy.proxy(new Object[0], popSaveExportController, PopSaveExportController.changeQuickRedirect, false, 31922, new Class[0], Void.TYPE).isSupported) {
                    LegalCheckState.INSTANCE.registerCallback(null);
                }
            }
        }
    }

    @Override
    public final void show() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31946, new Class[0], Void.TYPE).isSupported) {
            // The window animation is set after super.show, and the show is logged with source as
            // its edit type.
            super.show();
            StatisticsHelper.logStatWithEditType("DJT_004", this.source);
            getWindow().setWindowAnimations(2131887277);
        }
    }

    public void call(ResultCallback<String> callback) {
    }

    public interface ResultCallback<ResultType> {
    }
}
