/*
 * Bridges ListPullView's pull callback to StudyCoinRechargeHistoryActivity.CoinRecordLoader.
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.common.ui.list.ListPullView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RechargeHistoryPullListener implements ListPullView.ListPullUpdateListener {
    public final StudyCoinRechargeHistoryActivity.CoinRecordLoader listener;
    public static ChangeQuickRedirect changeQuickRedirect;

    public RechargeHistoryPullListener(StudyCoinRechargeHistoryActivity.CoinRecordLoader coinRecordLoader) {
        this.listener = coinRecordLoader;
    }

    @Override // com.baidu.homework.common.ui.list.ListPullView.ListPullUpdateListener
    public final void onUpdate(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10664, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The boolean is passed to loadData unchanged. Its meaning is defined by ListPullView and
        // the loader, not here.
        this.listener.loadData(z);
    }
}
