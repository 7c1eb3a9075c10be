/*
 * Sends a permissionClick event for its ad, with the ad's permission link, through the adapter
 * host's feed presenter when the view it is set on is tapped.
 */
package com.baidu.mobads.container.nativecpu.drama.ui;

import android.view.View;

import com.baidu.mobads.container.XAdInstanceInfoExt;

public class PermissionClickListener implements View.OnClickListener {
    final DramaAdapter adapter;
    final XAdInstanceInfoExt adInfo;

    PermissionClickListener(DramaAdapter adapter, XAdInstanceInfoExt adInfo) {
        this.adapter = adapter;
        this.adInfo = adInfo;
    }

    @Override
    public void onClick(View v) {
        this.adapter.host.feedPresenter.dispatchListEvent("permissionClick", this.adInfo, adInfo.getPermissionLink());
    }
}
