/*
 * Click listener whose onClick does nothing, used where an API requires a listener but no action
 * is wanted.
 */
package com.baidu.homework.activity.papers.search;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

public final class NoopClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onClick(View view) {
    }
}
