// Stand-in for the ad network SDK (com.meishu.sdk, not served by any registry): its loads report
// onAdError.
package com.meishu.sdk.core.ad.recycler;

import android.content.Context;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.loader.AdLoader;
import com.meishu.sdk.core.utils.AdErrorInfo;

public class RecyclerMixAdLoader extends AdLoader {
    private final RecyclerAdEventListener listener;

    public RecyclerMixAdLoader(Context context, MsAdSlot slot, RecyclerAdEventListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onNoAd(AdErrorInfo error) {
        if (listener != null) listener.onAdError(error);
    }
}
