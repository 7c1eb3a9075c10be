/*
 * Listens to the NPS dialog's status for the record screen and drives the view model's
 * stateLiveData from it. Status 0 sets the live data to false; any other status detaches every
 * observer the activity registered on it.
 */
package com.baidu.homework.activity.user.searchhistory.update;

import androidx.lifecycle.MutableLiveData;

import com.baidu.homework.activity.user.searchhistory.k12.viewmodel.RecordViewModel;
import com.baidu.homework.common.utils.nps.NPSReportNewUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NpsStatusListener implements NPSReportNewUtil.StatusListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserNewAskRecordActivity activity;
    public final RecordViewModel viewModel;

    public NpsStatusListener(RecordViewModel recordViewModel, UserNewAskRecordActivity userNewAskRecordActivity) {
        this.viewModel = recordViewModel;
        this.activity = userNewAskRecordActivity;
    }

    @Override // com.baidu.homework.common.utils.nps.NPSReportNewUtil.StatusListener
    public final void dialogStatus(int i) {
        // Read before the proxy check, so viewModel must be non-null even when the call is handled
        // elsewhere.
        MutableLiveData<Boolean> mutableLiveData = this.viewModel.stateLiveData;
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 12376, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (i == 0) {
                mutableLiveData.setValue(false);
                return;
            }
            // removeObservers with the activity as owner drops only that owner's observers, so
            // later values reach none of them.
            mutableLiveData.removeObservers(this.activity);
        }
    }

    @Override // com.baidu.homework.common.utils.nps.NPSReportNewUtil.StatusListener
    public final void submitStatus(int i) {
        PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 12377, new Class[]{Integer.TYPE}, Void.TYPE);
    }
}
