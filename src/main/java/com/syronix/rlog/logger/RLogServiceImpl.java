package com.syronix.rlog.logger;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.rlog.api.IRLogService;

/**
 * Registered under this router path. init is empty, and d hands each event straight to AppEventLogger.log with no
 * filtering.
 */
@Route(path = "/rlog/rlogService")
public class RLogServiceImpl implements IRLogService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {

    }

    @Override
    public void d(BaseEvent base) {
        if (PatchProxy.proxy(new Object[]{base}, this, changeQuickRedirect, false, 38934, new Class[]{BaseEvent.class},
                void.class).isSupported) {
            return;
        }
        AppEventLogger.log(base);
    }
}
