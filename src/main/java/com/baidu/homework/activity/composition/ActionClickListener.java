/*
 * Routes a view click by the fixed type given at construction: type 0 hands the clicked view to
 * CompositionFilterView.handleViewClick, and every other type does nothing.
 */
package com.baidu.homework.activity.composition;

import android.view.View;

/**
 * 按类型分发的点击事件处理模块
 */

public final class ActionClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {

        switch (type) {
            case 0:
                CompositionFilterView.handleViewClick(view);
                return;
            default:
                return;
        }
    }

    private final void handleClick(View view) {

    }

    public ActionClickListener(int type) {
        this.type = type;
    }


    public final int type;
}
