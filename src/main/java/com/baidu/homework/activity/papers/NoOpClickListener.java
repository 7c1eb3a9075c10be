/*
 * Click listener that ignores every click, since its onClick body is empty.
 */
package com.baidu.homework.activity.papers;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

public final class NoOpClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onClick(View noOpView) {
    }
}
