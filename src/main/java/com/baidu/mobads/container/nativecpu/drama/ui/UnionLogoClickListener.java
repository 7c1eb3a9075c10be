/*
 * Sends a unionLogoClick event for its ad through the adapter host's feed presenter, passing the
 * adapter's shared unionUrl instead of a link from the ad.
 */
package com.baidu.mobads.container.nativecpu.drama.ui;

import android.view.View;

import com.baidu.mobads.container.XAdInstanceInfoExt;

public class UnionLogoClickListener implements View.OnClickListener {
    final DramaAdapter adapter;
    final XAdInstanceInfoExt adInfo;

    UnionLogoClickListener(DramaAdapter adapter, XAdInstanceInfoExt adInfo) {
        this.adapter = adapter;
        this.adInfo = adInfo;
    }

    @Override
    public void onClick(View v) {
        this.adapter.host.feedPresenter.dispatchListEvent("unionLogoClick", this.adInfo, this.adapter.unionUrl);
    }
}
