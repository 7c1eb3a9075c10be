/*
 * Base-parameter task at order 0. It marks the string utilities as initialized, touches the
 * application instance, and installs a NetworkConfig as the base dialog handler's delegate.
 */
package app.init2;

import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.BaseDialogHandler;
import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.ranking.BaseParameterTask;

/**
 * 基础参数初始化任务
 */
public final class ParameterTask extends BaseParameterTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ParameterTask() {
        super("BaseParameterTask");
    }

    @Override
    public int getOrder() {
        return 0;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24726, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StringUtils.initialized = true;
        // getClass on the static instance throws NullPointerException if it has not been set, so
        // run stops there instead of continuing.
        BaseApplication.mInitApplication.getClass();
        // The delegate assignment sits behind a separate patch check under AppEnvironment's
        // redirect, so a patch there can skip it.
        if (!PatchProxy.proxy(new Object[0], null, AppEnvironment.changeQuickRedirect, true, 15730, new Class[0], Void.TYPE).isSupported) {
            BaseDialogHandler.delegate = new NetworkConfig();
        }
    }
}
