/*
 * Runs when the request for one page of paper answer data fails. It writes 0 into the loader's
 * choiceIndexes under the failed page number. PaperPageLoadListener writes the same entry on
 * success, so the entry is set whichever way the load ends.
 */
package com.baidu.homework.activity.papers;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PageLoadErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperAnswerData loader;
    /**
     * Page number of the failed request, used as the key into choiceIndexes.
     */
    public final int pageNumber;

    public PageLoadErrorListener(PaperAnswerData loader, int pageNumber) {
        this.loader = loader;
        this.pageNumber = pageNumber;
    }

    @Override
    public final void onErrorResponse(NetException e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 5473, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        PaperAnswerData paperAnswerData = this.loader;
        int pn = this.pageNumber;
        int size = paperAnswerData.dataHolders.size();
        for (int i = 0; i < size; i++) {
            PaperAnswerData.PaperDataBase mPaperDataStore = paperAnswerData.dataHolders.valueAt(i);
        }
        paperAnswerData.choiceIndexes.put(pn, 0);
    }
}
