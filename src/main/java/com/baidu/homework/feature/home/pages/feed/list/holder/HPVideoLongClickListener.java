package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract;
import com.baidu.homework.common.utils.nps.NPSReportNewUtil;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.parent.utils.VibratorUtil;

/**
 * A long press on a home feed video card buzzes and opens the home feed's feedback survey (scene
 * "jzbhome"); a submitted survey removes the card through the contract.
 */
public final class HPVideoLongClickListener implements View.OnLongClickListener {
    public final HPVideoHolder holder;
    public final FragmentActivity activity;
    public final AskFeedItemContract contract;

    public HPVideoLongClickListener(HPVideoHolder holder, FragmentActivity activity, AskFeedItemContract contract) {
        this.holder = holder;
        this.activity = activity;
        this.contract = contract;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{holder, activity, contract, view}, null, HPVideoHolder.changeQuickRedirect,
                true, 23651, new Class[]{HPVideoHolder.class, FragmentActivity.class, AskFeedItemContract.class, View.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Without an activity no dialog can show, and the press is left to the system.
        if (activity == null) {
            return false;
        }
        VibratorUtil.vibrator(activity, (android.os.Vibrator) holder.getCorrectHelperLazy().getValue());
        NPSReportNewUtil.showNpsReport((NPSReportNewUtil) holder.getUtilLazy().getValue(), activity, "jzbhome", 0, false, null,
                new FeedItemNpsStatusListener(contract, holder), 0);
        return true;
    }
}
