package com.syronix.design.base;

import android.os.Bundle;

/**
 * A titled screen built from a template: its layout comes from getLayoutId and is put under the
 * title bar when the screen is created, then initView binds it.
 */
public abstract class CompatTitleActivity extends com.baidu.homework.activity.base.CompatTitleActivity {

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
    }
}
