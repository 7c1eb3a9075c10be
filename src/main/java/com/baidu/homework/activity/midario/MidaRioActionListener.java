package com.baidu.homework.activity.midario;

import android.view.View;

import com.baidu.homework.activity.user.widget.PopupWindowHelper;
import com.baidu.homework.common.utils.nps.NPSReportNewUtil;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;
import app.nps.NpsTransferInfo;

/**
 * Click listener; {@code type} selects which action runs.
 */
public final class MidaRioActionListener implements View.OnClickListener {
    /**
     * 0 needs a PopupWindowHelper target with a MidaRioActivity extra.
     */
    public final int type;
    public final Object target;
    public final Object extra;

    public MidaRioActionListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            default: {
                PopupWindowHelper popupWindowHelper = (PopupWindowHelper) this.target;
                MidaRioActivity this$0 = (MidaRioActivity) this.extra;
                // Only if no patch takes the click are the event, the dismiss and the feedback
                // run. Otherwise the click does nothing here.
                if (!PatchProxy.proxy(new Object[]{popupWindowHelper, this$0, view}, (Object) null, MidaRioActivity.changeQuickRedirect, true, 9971, new Class[]{PopupWindowHelper.class, MidaRioActivity.class, View.class}, Void.TYPE).isSupported) {
                    StatisticsLogger.logEvent("KHV_007_2");
                    popupWindowHelper.dismissPopup();
                    // The first two NpsTransferInfo fields are empty strings. Only the activity's
                    // share JSON is carried to the feedback screen.
                    new NPSReportNewUtil().showFeedback(this$0, "kf_jf_Detail", 0, false, new NpsTransferInfo("", "", this$0.buildShareJson()));
                    return;
                }
                return;
            }
            // Every other type was the pay view's channel item click, which that view sets
            // itself; nothing builds it here.
        }
    }
}
