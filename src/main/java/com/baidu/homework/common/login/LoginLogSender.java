/*
 * Sends login-flow statistics events to StatsManager in one of three forms: with no parameters,
 * with one source tag, or with alternating key/value strings. The register and binding helpers
 * build those key/value lists. When the supplied source is null or empty, they put a fixed default
 * value in its place. Some helpers read the source from static fields kept by other classes. Each
 * public method first asks the Robust PatchProxy hook whether a patch handles the call, and
 * returns at once if it does.
 */
package com.baidu.homework.common.login;

import android.text.TextUtils;

import com.baidu.homework.activity.user.newpassport.ChoiceLoginModeNewActivity;
import com.baidu.homework.common.stat.StatsManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoginLogSender {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logEvent(String event) {
        // If an installed patch reports isSupported, the patch has already run in place of this
        // body, so the method returns without logging. The same guard opens every method below.
        if (PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 14241, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        ignoreLog(event);
        StatsManager.logNoParamEvent(event);
    }

    public static void logEventWithSource(String event, String source) {
        if (PatchProxy.proxy(new Object[]{event, source}, null, changeQuickRedirect, true, 14242,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        ignoreLog(event, source);
        StatsManager.logTagEvent(event, source);
    }

    /**
     * params is read as alternating keys and values, which is how the helpers below build it. For
     * example, logRegisterWithStatus("u", "", "p") sends "u" with ["zhucerukou", "11",
     * "select_status", "p"].
     */
    public static void logEventWithParams(String event, String... params) {
        if (PatchProxy.proxy(new Object[]{event, params}, null, changeQuickRedirect, true, 14243,
                new Class[]{String.class, String[].class}, void.class).isSupported) {
            return;
        }
        ignoreLog(event, params);
        StatsManager.logParamsEvent(event, params);
    }

    public static void logLoginMode(String nbUrl) {
        if (PatchProxy.proxy(new Object[]{nbUrl}, null, changeQuickRedirect, true, 14244, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // Uses the static lastLoginSource held by ChoiceLoginModeNewActivity, so the logged source
        // is whatever that field holds at the moment this runs.
        logRegisterSource(nbUrl, ChoiceLoginModeNewActivity.lastLoginSource);
    }

    public static void logRegisterSource(String nbUrl, String registerSource) {
        if (PatchProxy.proxy(new Object[]{nbUrl, registerSource}, null, changeQuickRedirect, true, 14245,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so both produce the value "11". Any other
        // source string is sent unchanged.
        logEventWithParams(nbUrl, "zhucerukou", TextUtils.isEmpty(registerSource) ? "11" : registerSource);
    }

    public static void logRegisterWithStatus(String nbUrl, String registerSource, String status) {
        if (PatchProxy.proxy(new Object[]{nbUrl, registerSource, status}, null, changeQuickRedirect, true, 14246,
                new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        logEventWithParams(nbUrl, "zhucerukou", TextUtils.isEmpty(registerSource) ? "11" : registerSource, "select_status", status);
    }

    public static void logBindingDefault(String nbUrl) {
        if (PatchProxy.proxy(new Object[]{nbUrl}, null, changeQuickRedirect, true, 14247, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // Reads LoginNbStats.extra at call time. That field starts as "", which logBindingSource
        // then replaces with "9".
        logBindingSource(nbUrl, LoginNbStats.extra);
    }

    public static void logBindingSource(String nbUrl, String bindingSource) {
        if (PatchProxy.proxy(new Object[]{nbUrl, bindingSource}, null, changeQuickRedirect, true, 14248,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Same defaulting as the register helpers, but an empty or null binding source becomes
        // "9".
        logEventWithParams(nbUrl, "Binding_source", TextUtils.isEmpty(bindingSource) ? "9" : bindingSource);
    }

    public static void logBindingWithStatus(String nbUrl, String bindingSource, String status) {
        if (PatchProxy.proxy(new Object[]{nbUrl, bindingSource, status}, null, changeQuickRedirect, true, 14249,
                new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // status is appended without any check, so a null status is passed on to StatsManager as
        // the value for "select_status".
        logEventWithParams(nbUrl, "Binding_source", TextUtils.isEmpty(bindingSource) ? "9" : bindingSource, "select_status", status);
    }

    private static void ignoreLog(String nbUrl, String... params) {
    }
}
