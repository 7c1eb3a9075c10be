/*
 * Wraps the screen's common title bar. The constructor finds it under a root view, routes its
 * clicks through TitleBarClickAdapter to a TitleBarListener, and colours the right-hand text.
 * setPageIndicator writes a page counter into the title text.
 */
package com.homework.take.paper.view;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.title.CommonTitleBar;
import com.syronix.knowledge.R;

public final class TitleBarHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CommonTitleBar titleBar;

    /**
     * Receives the two title bar actions that TitleBarClickAdapter tells apart.
     */
    public interface TitleBarListener {
        void onBackClick();

        void onRightClick();
    }

    public TitleBarHolder(View root, TitleBarListener listener) {
        // With a null root nothing is set up and titleBar stays null, which setPageIndicator
        // checks for.
        if (root != null) {
            this.titleBar = root.findViewById(R.id.title_bar);
            this.titleBar.setTitleBarClickListener(new TitleBarClickAdapter(listener));
            this.titleBar.getRightTextView().setTextColor(ContextCompat.getColor(root.getContext(), 2131099794));
        }
    }

    /**
     * Shows a 1-based position over the total: index 4 with count 5 reads "5/5". It does nothing
     * when the bar or its title view is missing.
     */
    public final void setPageIndicator(int index, int count) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), new Integer(count)}, this, changeQuickRedirect, false, 32519, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported && this.titleBar != null && this.titleBar.getTitleTextView() != null) {
            this.titleBar.getTitleTextView().setText((index + 1) + "/" + count);
        }
    }
}
