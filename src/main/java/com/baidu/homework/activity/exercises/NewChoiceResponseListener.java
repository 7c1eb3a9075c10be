/*
 * Applies the book selector response to the new textbook-choice activity. It shows the main view,
 * stores the converted book data and selects the version named in the response's selected entry.
 * It then looks up display names for the selected version and book and logs a view event with
 * them. The lookup and logging sit behind their own patch check, so a patch there leaves the
 * screen filled but can skip the event.
 */
package com.baidu.homework.activity.exercises;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.PracBookSelector;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.stat2.StatisticsLogger;
import textbook.choice.PracBookSelectorMapper;

public final class NewChoiceResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final TextbookNewChoiceActivity activity;

    public NewChoiceResponseListener(TextbookNewChoiceActivity textbookNewChoiceActivity) {
        this.activity = textbookNewChoiceActivity;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Object.class};
        Class cls = Void.TYPE;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 2467, clsArr, cls).isSupported) {
            return;
        }
        PracBookSelector pracBookSelector = (PracBookSelector) obj;
        Object[] objArr2 = {pracBookSelector};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        Class[] clsArr2 = {PracBookSelector.class};
        if (PatchProxy.proxy(objArr2, this, changeQuickRedirect3, false, 2466, clsArr2, cls).isSupported) {
            return;
        }
        TextbookNewChoiceActivity textbookNewChoiceActivity = this.activity;
        textbookNewChoiceActivity.loadingHelper.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
        // The converted data replaces bookListData before the selected version is applied below.
        textbookNewChoiceActivity.bookListData = PracBookSelectorMapper.convert(pracBookSelector);
        TextbookNewChoiceActivity.selectMajor(textbookNewChoiceActivity, pracBookSelector.selected.versionId);
        if (PatchProxy.proxy(new Object[]{pracBookSelector}, textbookNewChoiceActivity, TextbookNewChoiceActivity.changeQuickRedirect, false, 2459, new Class[]{PracBookSelector.class}, cls).isSupported) {
            return;
        }
        // Look up the names of the selected version and book for the statistics event
        for (int i = 0; i < pracBookSelector.result.size(); i++) {
            PracBookSelector.ResultItem resultItem = pracBookSelector.result.get(i);
            if (resultItem != null) {
                if (resultItem.versionId.equals(pracBookSelector.selected.versionId)) {
                    // selectedMajorId and selectedSubId are filled with display names here, not
                    // ids.
                    textbookNewChoiceActivity.selectedMajorId = resultItem.versionName;
                }
                for (int j = 0; j < resultItem.items.size(); j++) {
                    PracBookSelector.ResultItem.ItemsItem itemsItem = resultItem.items.get(j);
                    if (itemsItem != null && itemsItem.bookId.equals(pracBookSelector.selected.bookId)) {
                        textbookNewChoiceActivity.selectedSubId = itemsItem.bookName;
                    }
                }
            }
        }
        StringBuilder builder = new StringBuilder();
        // Key-value pairs in order: grade, version, book and bookId; bookId is the raw id, while
        // version and book are the names found above.
        String[] params = {
                "grade", android.support.v4.media.RouterAndAppendHelper.c(textbookNewChoiceActivity.gradeId, builder, ""),
                "version", textbookNewChoiceActivity.selectedMajorId,
                "book", textbookNewChoiceActivity.selectedSubId,
                "bookId", pracBookSelector.selected.bookId
        };
        StatisticsLogger.logEvent("SYNC_CHOOSEBOOKS_VIEW_SHOW", params);
    }
}
