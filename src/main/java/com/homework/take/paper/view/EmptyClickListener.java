/*
 * Click listener that ignores every click, because onClick has an empty body.
 */
package com.homework.take.paper.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

public final class EmptyClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onClick(View v) {
    }
}
