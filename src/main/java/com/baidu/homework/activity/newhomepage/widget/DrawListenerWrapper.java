package com.baidu.homework.activity.newhomepage.widget;

import com.homework.record.errors.view.BookDetailAnalysisTouchImageView;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The draw listener an image view is given: it carries the page's draw callback, which the view
 * takes back out on each draw.
 */
public final class DrawListenerWrapper implements BookDetailAnalysisTouchImageView.OnDrawListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Object callback;

    public DrawListenerWrapper(Object callback) {
        this.callback = callback;
    }
}
