package com.baidu.homework.activity.midario;

import android.view.View;

import com.baidu.homework.activity.user.widget.PopupWindowHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;

// Shared click listener; the handler that runs is selected by variant.
public final class MidaRioClickListener2 implements View.OnClickListener {
    public final Object receiver;
    public final Object argument;
    /**
     * Only variant 0, the favorites item of the book detail menu, is handled.
     */
    public final int variant;

    /**
     * Argument order is variant, receiver, argument. The receiver is the object that acts; the
     * argument is the popup helper it acts on.
     */
    public MidaRioClickListener2(int i, Object obj, Object obj2) {
        this.variant = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.variant;
        Object obj = this.argument;
        Object obj2 = this.receiver;
        // Variant 1 (a follower video's follow) and the pay-channel click are set by their own
        // holders and adapters; nothing builds them here.
        MidaRioActivity midaRioActivity = (MidaRioActivity) obj2;
        PopupWindowHelper popupWindowHelper = (PopupWindowHelper) obj;
        Object[] objArr2 = {midaRioActivity, popupWindowHelper, view};
        ChangeQuickRedirect changeQuickRedirect2 = MidaRioActivity.changeQuickRedirect;
        Class[] clsArr2 = {MidaRioActivity.class, PopupWindowHelper.class, View.class};
        if (!PatchProxy.proxy(objArr2, null, changeQuickRedirect2, true, 9970, clsArr2, Void.TYPE).isSupported) {
            StatisticsLogger.logEvent("KHV_006_2");
            // The stat is logged on every click, before login is checked. The favorites work is
            // handed to checkLogin as a callback that holds both the popup helper and the
            // activity.
            midaRioActivity.checkLogin(new MidaRioFavoritesCallback(popupWindowHelper, midaRioActivity));
        }
    }
}
