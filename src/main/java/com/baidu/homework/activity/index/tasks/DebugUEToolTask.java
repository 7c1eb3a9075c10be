/*
 * Startup task that, only in QA or debug builds, shows or hides the UETool menu according to a
 * boolean debug preference. The work goes through one shared UEToolController, which reaches
 * UETool by reflection, so a build without that class logs the failure instead of crashing. Both
 * controller methods repeat the QA/debug check, so calling them directly in a release build
 * changes nothing and showMenu returns false.
 */
package com.baidu.homework.activity.index.tasks;

import android.util.Log;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.debug.DebugSharePreference;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

import app.ranking.RankedItem;

public final class DebugUEToolTask extends RankedItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A single static controller shared by every instance of the task; it holds no state of its
     * own.
     */
    @NotNull
    public static final UEToolController ueTool = new UEToolController();

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3888, new Class[0], Void.TYPE).isSupported || !BaseApplication.isQaOrDebug()) {
            return;
        }
        // Read on each run, so toggling the preference takes effect the next time the task runs.
        boolean enabled = PreferenceHelper.getBoolean(DebugSharePreference.KEY_UE_TOOLS_DEBUG);
        UEToolController controller = ueTool;
        if (enabled) {
            controller.showMenu();
        } else {
            controller.dismissMenu();
        }
    }

    public DebugUEToolTask(String name) {
        super(name);
    }

    public static final class UEToolController {
        public static ChangeQuickRedirect changeQuickRedirect;

        @JvmStatic
        public final void dismissMenu() {
            Object result;
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3892, new Class[0], Void.TYPE).isSupported || !BaseApplication.isQaOrDebug()) {
                return;
            }
            // UETool is only reachable through reflection
            try {
                Class<?> cls = Class.forName("me.ele.uetool.UETool");
                Method declaredMethod = cls.getDeclaredMethod("dismissUETMenu", new Class[0]);
                declaredMethod.setAccessible(true);
                // The method is static, so invoke gets null as its receiver; the return value is
                // kept only to be tested for a Throwable below.
                result = declaredMethod.invoke(null, new Object[0]);
            } catch (Throwable throwable) {
                // Any failure, including ClassNotFoundException when UETool is absent, is stored
                // in result and logged below instead of propagating.
                result = throwable;
            }
            Throwable error = result instanceof Throwable ? (Throwable) result : null;
            if (error != null) {
                Log.e("DebugUEToolTask", error.toString());
            }
        }

        @JvmStatic
        public final boolean showMenu() {
            Boolean bool = null;
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3891, new Class[0], Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            if (!BaseApplication.isQaOrDebug()) {
                return false;
            }
            try {
                Class<?> cls = Class.forName("me.ele.uetool.UETool");
                Method declaredMethod = cls.getDeclaredMethod("showUETMenu", new Class[0]);
                declaredMethod.setAccessible(true);
                Object invoke = declaredMethod.invoke(null, new Object[0]);
                // A null or non-Boolean return from showUETMenu is reported as false.
                if (invoke instanceof Boolean) {
                    bool = (Boolean) invoke;
                }
                if (bool != null) {
                    return bool;
                }
                return false;
            } catch (Exception e) {
                Log.e("DebugUEToolTask", e.toString());
                return false;
            }
        }
    }
}
