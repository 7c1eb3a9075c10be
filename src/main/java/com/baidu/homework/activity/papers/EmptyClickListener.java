/*
 * A View.OnClickListener whose onClick ignores every click and, unlike the other listeners here,
 * runs no patch check.
 */
package com.baidu.homework.activity.papers;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

public final class EmptyClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EmptyClickListener() {
    }

    @Override
    public final void onClick(View v) {
    }
}
