/*
 * Binds a CommonTitleBar found in a root view: it routes the bar's click codes to a two-method
 * listener, colours the right-hand text, and shows a page counter in the title.
 */
package com.homework.take.paper.view;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.homework.take.paper.R;
import com.syronix.design.title.CommonTitleBar;

public class TitleBarController {
    public CommonTitleBar titleBar;

    public interface TitleBarListener {
        void onLeftClick();

        void onRightClick();
    }

    public TitleBarController(View rootView, TitleBarListener listener) {
        // With a null root, titleBar stays null; updatePageIndicator checks for that.
        if (rootView == null) {
            return;
        }
        titleBar = rootView.findViewById(R.id.title_bar);
        titleBar.setTitleBarClickListener(new CommonTitleBar.TitleBarClickListener() {
            @Override
            public void onTitleBarClick(View view, int i) {
                if (listener == null) {
                    return;
                }
                // Code 81 goes to onLeftClick and code 96 to onRightClick; any other code is
                // ignored.
                if (i == 81) {
                    listener.onLeftClick();
                } else if (i == 96) {
                    listener.onRightClick();
                }
            }
        });
        int c1_1 = ContextCompat.getColor(rootView.getContext(), R.color.c1_1);
        titleBar.getRightTextView().setTextColor(c1_1);
    }

    public void updatePageIndicator(int currentIndex, int maxIndex) {
        if (titleBar != null && titleBar.getTitleTextView() != null) {
            // currentIndex is zero-based and shown one-based, so 0 and 5 give 1/5; maxIndex is
            // shown as given.
            titleBar.getTitleTextView().setText(String.format("%s/%s", currentIndex + 1, maxIndex));
        }
    }
}
