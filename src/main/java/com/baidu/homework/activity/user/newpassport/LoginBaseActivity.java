package com.baidu.homework.activity.user.newpassport;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.baidu.homework.activity.base.CompatTitleActivity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 登录相关界面使用基类
 */
public abstract class LoginBaseActivity extends CompatTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11907, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            try {
                // Registration errors are swallowed so the login screen still opens.
                ARouter.getInstance().inject(this);
            } catch (Throwable ignored) {
            }
            // Each login page gives its layout and binds its views once the content is set.
            setContentView(getLayoutId());
            initView();
        }
    }

    /** Layout of the page. */
    public abstract int getLayoutId();

    /** Binds the page's views, right after its layout is set. */
    public abstract void initView();
}
