package com.baidu.homework.activity.midario;

import android.view.View;

import com.baidu.homework.activity.search.newsearchv3.translate.TranslateSearchUIHelper;
import com.baidu.homework.common.utils.NetworkUtils;
import com.homework.aidiagnose.activity.WelneRixActivity;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

/**
 * The which field selects one of three click handlers. Target must be the type that branch casts
 * to, and any value other than 0 and 2 reaches the translate search branch.
 */
public final class MidaRioActionClickListener implements View.OnClickListener {
    public final int which;
    public final Object target;

    public MidaRioActionClickListener(Object obj, int i) {
        this.which = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                MidaRioActivity midaRioActivity = (MidaRioActivity) this.target;
                // The book detail reloads only when no hot patch claims the click.
                if (!PatchProxy.proxy(new Object[]{midaRioActivity, view}, null, MidaRioActivity.changeQuickRedirect, true, 9952, new Class[]{MidaRioActivity.class, View.class}, Void.TYPE).isSupported) {
                    midaRioActivity.loadBookDetail(true);
                    break;
                }
                break;
            // Which 1, 3, 4 and the rest were the search record tab's edit mode, the AI dialog's
            // bottom module, the practice knowledge page and the VIP card holder; those classes set
            // their own listeners, so nothing builds them here.
            case 2:
                WelneRixActivity welneRixActivity = (WelneRixActivity) this.target;
                if (PatchProxy.proxy(new Object[]{welneRixActivity, view}, null, WelneRixActivity.changeQuickRedirect, true, 27766, new Class[]{WelneRixActivity.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Without a connection the reload is skipped and only a failure toast is shown.
                if (NetworkUtils.isNetworkConnected2()) {
                    welneRixActivity.loadData();
                    return;
                } else {
                    ToastUtil.showToast(welneRixActivity, 0, "网络连接失败");
                    return;
                }
            default:
                TranslateSearchUIHelper translateSearchHelper = (TranslateSearchUIHelper) this.target;
                if (!PatchProxy.proxy(new Object[]{translateSearchHelper, view}, null, TranslateSearchUIHelper.changeQuickRedirect, true, 8467, new Class[]{TranslateSearchUIHelper.class, View.class}, Void.TYPE).isSupported) {
                    translateSearchHelper.onClick(view);
                    break;
                }
                break;
        }
    }
}
