/*
 * On click, posts a WebTaskRunnable for the clicked view with argument 0 to that view's message
 * queue, so it runs after the current click handling returns.
 */
package com.baidu.homework.activity.web;

import android.view.View;

import com.meituan.robust.PatchProxy;

public final class PostClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, null, WebPatchHolder.changeQuickRedirect, true, 13546, new Class[]{View.class}, Void.TYPE).isSupported) {
            view.post(new WebTaskRunnable(view, 0));
        }
    }
}
