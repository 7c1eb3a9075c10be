/*
 * Success callback for one page of questions. It logs the page, then stores each returned question
 * in the loader's listItems under consecutive keys starting at the reply's pn. Next it attaches to
 * the loader every data holder whose endIndex equals the requested page number. Last, it writes 0
 * into choiceIndexes for that page.
 */
package com.baidu.homework.activity.papers;

import android.util.SparseArray;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.PaperFormat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import diagnostics.Logger2;

public final class PaperPageLoadListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperAnswerData loader;
    public final int pageNumber;

    public PaperPageLoadListener(PaperAnswerData loader, int pageNumber) {
        this.loader = loader;
        this.pageNumber = pageNumber;
    }

    @Override
    public final void onResponse(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 5472, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        PaperFormat questionPage = (PaperFormat) object;
        if (!PatchProxy.proxy(new Object[]{questionPage}, this, changeQuickRedirect, false, 5471, new Class[]{PaperFormat.class}, Void.TYPE).isSupported) {
            PaperAnswerData paperAnswerData = this.loader;
            Logger2 logger2 = paperAnswerData.logger;
            SparseArray<PaperAnswerData.PaperDataBase> sparseArray = paperAnswerData.dataHolders;
            int pn = this.pageNumber;
            logger2.info("loadPage success page = " + pn);
            // A null page or null question list skips storing, but matching holders are still
            // attached and the choiceIndexes entry is still written.
            if (!(questionPage == null || questionPage.tList == null)) {
                // Keys start at the reply's pn, not at the requested page number. For example, pn
                // 20 with three questions fills keys 20, 21 and 22, overwriting any entries
                // already there.
                int ix = questionPage.pn;
                for (PaperFormat.TListItem questionItem : questionPage.tList) {
                    paperAnswerData.listItems.put(ix, questionItem);
                    ix++;
                }
            }
            int num = sparseArray.size();
            for (int m = 0; m < num; m++) {
                PaperAnswerData.PaperDataBase holder = sparseArray.valueAt(m);
                // Null holders are skipped; holders whose endIndex is any other page are left
                // unattached.
                if (holder != null && holder.endIndex == pn) {
                    paperAnswerData.logger.debug("OnSuccess dataPos = " + holder.startIndex);
                    holder.attach(paperAnswerData);
                }
            }
            paperAnswerData.choiceIndexes.put(pn, 0);
        }
    }
}
