/*
 * Process-wide holder for the splash ad module's settings: the click listener, the priority source
 * behind getGradeId, and the app start time. Setters return the instance so calls can be chained.
 * The listener set here is what ClickContext.isPreClickHandled consults for every click.
 */
package com.syronix.imp.splash;

import com.baidu.homework.common.utils.INoProguard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import factory.InstanceFactory;

public class AdxModuleHelper implements INoProguard {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * InstanceFactory fills this when the class loads; getInstance builds one with new only if
     * that left it null.
     */
    private static volatile AdxModuleHelper instance = InstanceFactory.create(AdxModuleHelper.class);
    private long appStartTime;
    /**
     * The default listener claims no clicks, so they open their URL until setClickHelper installs
     * another.
     */
    private ADXClickHelper.ADXRealClickListener clickListener = new ADXClickHelper.ADXRealClickListener();
    private DefaultSplashPriority paramManager = new DefaultSplashPriority();

    public AdxModuleHelper setADXParamManager(DefaultSplashPriority paramManager) {
        this.paramManager = paramManager;
        return this;
    }

    public AdxModuleHelper setClickHelper(ADXClickHelper.ADXRealClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public AdxModuleHelper setInitTime(long appStartTime) {
        this.appStartTime = appStartTime;
        return this;
    }

    public long getAppStartTime() {
        return this.appStartTime;
    }

    public int getGradeId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38950, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Follows whichever DefaultSplashPriority was last set with setADXParamManager.
        return this.paramManager.getPriority();
    }

    public ADXClickHelper.ADXRealClickListener getClickHelper() {
        return this.clickListener;
    }

    public void doRefreshADXCache() {
    }

    public DefaultSplashPriority getParamManager() {
        return this.paramManager;
    }

    public static AdxModuleHelper getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38949, new Class[0], AdxModuleHelper.class);
        if (result.isSupported) {
            return (AdxModuleHelper) result.result;
        }
        // Double-checked locking: the second null check inside the lock stops two threads from
        // both creating an instance.
        if (instance == null) {
            synchronized (AdxModuleHelper.class) {
                if (instance == null) {
                    instance = new AdxModuleHelper();
                }
            }
        }
        return instance;
    }

    public void requestSdkbl(int i) {
    }
}
