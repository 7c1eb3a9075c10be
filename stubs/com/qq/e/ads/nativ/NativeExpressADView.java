// Stand-in for the ad network SDK (com.qq.e, not served by any registry): a rendered express ad.
// The stand-in never loads one, so no instance of it comes from the SDK.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }

    public AdData getBoundData() {
        return new AdData(getECPM());
    }

    public int getECPM() {
        return -1;
    }

    public void render() {
    }

    public void destroy() {
        removeAllViews();
    }
}
