package com.syronix.export;

import android.app.Activity;

import com.syronix.action.core.CoreShareWebAction;

/**
 * Shares what a page describes in a CommonShareBean.
 */
public interface ShareProvider {
    void share(Activity activity, CoreShareWebAction.CommonShareBean shareBean, ShareCallback callback);
}
