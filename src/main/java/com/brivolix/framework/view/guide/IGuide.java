/*
 * Guide overlay contract: replace its top layout, look up views inside it, update highlighted
 * hollows, and dismiss it.
 */
package com.brivolix.framework.view.guide;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * 功能：引导层接口。
 */
public interface IGuide {

    void updateTopView(@LayoutRes int layoutRes);
    View getCurrentTopView();

    <T extends View> T findViewByIdInTopView(@IdRes int id);

    void updateHollows(HollowInfo... hollowInfos);

    void dismissGuide();
}
