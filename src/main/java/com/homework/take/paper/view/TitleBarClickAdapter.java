/*
 * Adapts the title bar widget's click callback to the screen's two-action listener. The extras
 * value 81 calls onBackClick, 96 calls onRightClick, and any other value is ignored.
 */
package com.homework.take.paper.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.title.CommonTitleBar;

public final class TitleBarClickAdapter implements CommonTitleBar.TitleBarClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TitleBarHolder.TitleBarListener listener;

    public TitleBarClickAdapter(TitleBarHolder.TitleBarListener listener2) {
        this.listener = listener2;
    }

    @Override // com.syronix.design.title.CommonTitleBar.TitleBarClickListener
    public final void onTitleBarClick(View view, int extras) {
        // Unless a patch handles the click, the code is matched against the two values. There is
        // no default branch, so other title bar elements produce no call.
        if (!PatchProxy.proxy(new Object[]{view, new Integer(extras)}, this, changeQuickRedirect, false, 32520, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (extras == 81) {
                this.listener.onBackClick();
            } else if (extras == 96) {
                this.listener.onRightClick();
            }
        }
    }
}
