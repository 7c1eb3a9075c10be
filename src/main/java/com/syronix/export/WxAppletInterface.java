package com.syronix.export;

import android.content.Context;

/**
 * Opens mini programs for pages.
 */
public interface WxAppletInterface {
    void init(Context context);

    void openApplet(WxAppletParameters parameters, WxAppletCallback callback);
}
