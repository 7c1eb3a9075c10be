/*
 * Click listener whose onClick ignores every click, so a view that has it does nothing when
 * tapped.
 */
package com.baidu.homework.activity.composition;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

public final class EmptyClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onClick(View view) {
    }
}
