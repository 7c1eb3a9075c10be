/*
 * Callback that receives the clicked view together with a typed tag linked to it.
 */
package com.brivolix.framework.view.guide;

import android.view.View;

/**
 * 功能：view点击事件监听接口。
 */
public interface OnViewInTopClickListener<T> {

    void onClick(View v, T tag);
}
