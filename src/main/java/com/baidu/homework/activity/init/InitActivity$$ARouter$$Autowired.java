/*
 * Copies the "inputTabIndex" and "inputSubTabIndex" int extras of the target InitActivity's
 * launching intent into its tabIndex and subTabIndex fields, keeping each field's current value
 * when its extra is absent.
 */
package com.baidu.homework.activity.init;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class InitActivity$$ARouter$$Autowired implements ISyringe {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        if (PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 4225, new Class[]{Object.class}, Void.TYPE).isSupported)
            return;
        serializationService =
                com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
        InitActivity substitute = (InitActivity) target;
        // For example, an intent without "inputTabIndex" leaves tabIndex at the -1 it is
        // initialised to in InitActivity.
        substitute.tabIndex = substitute.getIntent().getIntExtra("inputTabIndex", substitute.tabIndex);
        substitute.subTabIndex = substitute.getIntent().getIntExtra("inputSubTabIndex", substitute.subTabIndex);
    }
}
