/*
 * Handles the close tap on the knowledge page's floating campaign button. It logs the current
 * campaign id, marks the button closed on the fragment, drops the fragment's operator item and
 * hides the button. Three Robust patch hooks are checked in turn, the listener's own and two for
 * the fragment, and any one that is supported skips the close steps.
 */
package com.baidu.homework.feature.home.pages.knowledge;

import android.view.View;

import com.baidu.homework.feature.home.data.knowledge.OperatorItem;
import com.baidu.homework.feature.home.pages.knowledge.view.KnFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;

public final class CampaignCloseListener implements KnFloatingActionButton.CloseClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Knowledge2Fragment fragment;

    public CampaignCloseListener(Knowledge2Fragment knowledge2Fragment) {
        this.fragment = knowledge2Fragment;
    }

    @Override
    public final void onCloseClick(KnFloatingActionButton button) {
        Object[] args = {button};
        ChangeQuickRedirect changeQuickRedirect = CampaignCloseListener.changeQuickRedirect;
        Class[] paramTypes = {View.class};
        Class<Void> voidType = void.class;
        if (!PatchProxy.proxy(args, this, changeQuickRedirect, false, 23722, paramTypes, voidType).isSupported) {
            Object[] fragmentArgs = new Object[1];
            Knowledge2Fragment fragment = this.fragment;
            fragmentArgs[0] = fragment;
            if (!PatchProxy.proxy(fragmentArgs, null, Knowledge2Fragment.changeQuickRedirect, true, 23716,
                    new Class[]{Knowledge2Fragment.class}, voidType).isSupported && !PatchProxy.proxy(new Object[0], fragment,
                    Knowledge2Fragment.changeQuickRedirect, false, 23690, new Class[0], voidType).isSupported) {
                OperatorItem operatorItem = fragment.operatorItem;
                // The bid is read before operatorItem is cleared below. With no operator item,
                // String.valueOf receives null and the logged campaignid is the text "null".
                StatisticsLogger.logEvent("FA4_001", "campaignid", String.valueOf(operatorItem != null ? Integer.valueOf(operatorItem.bid) : null));
                // The flag is set and the item dropped even when the button view is null.
                fragment.floatingButtonClosed = true;
                fragment.operatorItem = null;
                FloatingActionButton floatingButton = fragment.floatingButton;
                if (floatingButton != null) {
                    // View.GONE, so the button also stops taking layout space.
                    floatingButton.setVisibility(View.GONE);
                }
            }
        }
    }
}
