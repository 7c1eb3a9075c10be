// Stand-in for the ad network SDK (com.meishu.sdk, not served by any registry): a loaded feed ad;
// the stand-in never loads one.
package com.meishu.sdk.core.ad.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.SdkAdData;

import java.util.List;

public interface RecyclerAdData {
    SdkAdData getData();

    boolean isNativeExpress();

    View getAdView();

    void bindAdToView(Context context, ViewGroup container, List<View> clickViews,
                      RecylcerAdInteractionListener listener);

    void setExpressMediaListener(ExpressMediaListener listener);
}
