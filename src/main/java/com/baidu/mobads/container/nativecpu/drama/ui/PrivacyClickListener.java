/*
 * Sends a privacyClick event for its ad, with the ad's privacy link, through the adapter host's
 * feed presenter when the view it is set on is tapped.
 */
package com.baidu.mobads.container.nativecpu.drama.ui;

import android.view.View;

import com.baidu.mobads.container.XAdInstanceInfoExt;

public class PrivacyClickListener implements View.OnClickListener {
    final DramaAdapter adapter;
    final XAdInstanceInfoExt adInfo;

    PrivacyClickListener(DramaAdapter adapter, XAdInstanceInfoExt adInfo) {
        this.adapter = adapter;
        this.adInfo = adInfo;
    }

    @Override
    public void onClick(View v) {
        this.adapter.host.feedPresenter.dispatchListEvent("privacyClick", this.adInfo, adInfo.getPrivacyLink());
    }
}
