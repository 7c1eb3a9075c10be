/*
 * Registers 18 interface-to-implementation pairs with a ServiceManager when constructed, and
 * records in registerTime how many nanoseconds that took. Each pair names the implementation by
 * class; nothing is instantiated here.
 */
package com.dradenor.router;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.oaid.OaidProvider;
import com.dradenor.oaid.impl.OaidProviderRouteImpl;
import com.dradenor.permission.impl.PermissionApplyServiceImpl;
import com.dradenor.permission.impl.PermissionCheckServiceImpl;
import com.dradenor.util.ChannelServiceImpl;
import com.dradenor.util.ReferrerServiceImpl;
import com.dradenor.voice.impl.VoiceEngineServiceImpl;
import com.baidu.homework.base.BaseDialogHandler;
import com.baidu.homework.base.BaseUtilService2;
import com.baidu.homework.router.service.CoreOpenWxAppletImpl;
import com.baidu.homework.router.service.RLogInitImpl;
import com.baidu.homework.voice.api.IVoiceEngineService;
import com.syronix.export.WxAppletInterface;
import com.syronix.rlog.api.IRLogService;
import com.syronix.rlog.logger.IRLogInit;
import com.syronix.rlog.logger.RLogServiceImpl;

import app.antispam.AntispamBridge;

import app.baseutil.BaseUtilServiceImpl;

import behavior.BehaviorService;

import behaviorimpl.BehaviorServiceImpl;

import nlog.api.AdReportConfig;
import nlog.api.NlogEventListener;
import nlog.api.PageLifecycleApi;
import nlog.api.NlogMarker;
import nlog.api.NlogStatListener;
import nlog.api.ReferrerProvider;
import nlog.api.TrackerEventSink;

import nlogservice.NlogEventListenerImpl;
import nlog.service.NlogEventService;
import nlog.service.NlogLifecycleService;
import nlogservice.NlogMarkerImpl;
import nlogservice.TrackerEventSinkImpl;

import com.baidu.homework.permission.api.IPermissionApplyService;
import permission.PermissionCheckService;

public class ServiceLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Measured with elapsedRealtimeNanos, a monotonic clock that keeps counting through deep
     * sleep, so wall-clock changes do not distort it.
     */
    final long registerTime;

    public ServiceLoader(ServiceManager manager) {
        long s = SystemClock.elapsedRealtimeNanos();
        // If a PatchProxy redirect handles loadServices, the measured time covers only that
        // redirect call.
        loadServices(manager);
        registerTime = SystemClock.elapsedRealtimeNanos() - s;
    }

    public void loadServices(ServiceManager manager) {
        if (PatchProxy.proxy(new Object[]{manager}, this, changeQuickRedirect, false, 52061, new Class[]{ServiceManager.class}, Void.TYPE).isSupported) {
            return;
        }
        // Some interfaces map to implementations in other packages, such as AntispamBridge to
        // BaseUtilServiceImpl and IRLogService to RLogServiceImpl. A change to those classes affects these
        // services too.
        manager.register(WxAppletInterface.class, CoreOpenWxAppletImpl.class);
        // Each register call takes the interface class first and the implementation class second;
        // several implementations come from packages unrelated to their interface, such as
        // BaseDialogHandler for BaseUtilService2.
        manager.register(IRLogInit.class, RLogInitImpl.class);
        manager.register(AntispamBridge.class, BaseUtilServiceImpl.class);
        manager.register(NlogStatListener.class, NlogEventService.class);
        manager.register(PageLifecycleApi.class, NlogLifecycleService.class);
        manager.register(NlogEventListener.class, NlogEventListenerImpl.class);
        manager.register(NlogMarker.class, NlogMarkerImpl.class);
        manager.register(TrackerEventSink.class, TrackerEventSinkImpl.class);
        manager.register(OaidProvider.class, OaidProviderRouteImpl.class);
        manager.register(AdReportConfig.class, ChannelServiceImpl.class);
        manager.register(ReferrerProvider.class, ReferrerServiceImpl.class);
        manager.register(IPermissionApplyService.class, PermissionApplyServiceImpl.class);
        manager.register(PermissionCheckService.class, PermissionCheckServiceImpl.class);

        manager.register(IRLogService.class, RLogServiceImpl.class);
        manager.register(BehaviorService.class, BehaviorServiceImpl.class);
        manager.register(BaseUtilService2.class, BaseDialogHandler.class);
        manager.register(IVoiceEngineService.class, VoiceEngineServiceImpl.class);

        // Maps IARouterService to ARouterServiceImp, whose methods forward to
        // ARouterServiceFactory and from there to ARouter.
        manager.register(IARouterService.class, ARouterServiceImp.class);
    }
}
