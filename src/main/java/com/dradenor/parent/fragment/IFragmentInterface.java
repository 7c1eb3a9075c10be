package com.dradenor.parent.fragment;

import android.view.View;

/**
 * 声明这是一个Fragment
 */
public interface IFragmentInterface {

    /**
     * 返回根视图
     */
    View rootView();
    
}
