package com.baidu.homework.activity.user.user_tab.helper;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

import app.vipcard.VipCardsManager;

/**
 * The VIP card list's own scroll listener: when the list settles, the card that snapped into
 * place becomes the manager's cardIndex.
 */
public class TabUserFragmentVipCardsHelper$1 extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VipCardsManager manager;

    public TabUserFragmentVipCardsHelper$1(VipCardsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && manager.layoutManager != null) {
            int position = manager.layoutManager.findFirstCompletelyVisibleItemPosition();
            if (position >= 0) {
                manager.cardIndex = position;
            }
        }
    }
}
