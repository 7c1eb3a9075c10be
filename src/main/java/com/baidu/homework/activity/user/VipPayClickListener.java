/*
 * Click handler for a charge item that opens the VIP payment web page. It builds the page URL from
 * the item's service and item ids and starts ZybWebActivity for a result.
 */
package com.baidu.homework.activity.user;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.PageRoute;
import com.baidu.homework.common.net.model.v1.CoinMy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// 查看点击支付按钮
public final class VipPayClickListener implements View.OnClickListener {

    public final StudyCoinPayInfoActivity.ChargeItemAdapter presenter;
    public final CoinMy.ChargeListItem chargeItem;

    public VipPayClickListener(StudyCoinPayInfoActivity.ChargeItemAdapter presenter, CoinMy.ChargeListItem chargeItem) {
        this.presenter = presenter;
        this.chargeItem = chargeItem;
    }

    @Override
    public void onClick(View v) {
        // When a Robust patch handles the click, no page is opened.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10809, new Class[]{View.class}, Void.TYPE).isSupported)
            return;

        // The base is the online ZYB_VIP_PAY route passed through AppEnvironment.toH5Url, followed
        // by the start of the query.
        StringBuilder builder = new StringBuilder()
                .append(AppEnvironment.toH5Url(PageRoute.ZYB_VIP_PAY.getOnlineUrl()))
                .append("?serviceID=");
        // With serviceId 3, the builder now holds "<base>?serviceID=3&itemID=".
        StringBuilder itemBuilder = builder.append(chargeItem.serviceId).append("&itemID=");
        // The finished URL is opened in ZybWebActivity through presenter.context, which is cast to
        // Activity, so the adapter must be built with an Activity context. Request code 1 marks
        // the result.
        String url = android.support.v4.media.RouterAndAppendHelper.c(chargeItem.itemId, itemBuilder, "&hideNativeTitleBar=1");
        ((Activity) presenter.context)
                .startActivityForResult(ZybWebActivity.createIntent(presenter.context, url), 1);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
