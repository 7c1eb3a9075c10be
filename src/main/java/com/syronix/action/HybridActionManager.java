package com.syronix.action;

import android.text.TextUtils;

import com.baidu.homework.activity.web.WebActionRegistry;
import com.baidu.homework.activity.web.actions.DefaultAction;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.export.BaseHybridProvider;
import com.syronix.export.HybridManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Finds the WebAction for an action name and builds a new one for each call: actions the web
 * view registered itself, the core actions of the library, then the app's actions through the
 * provider set up in HybridManager (before setup, through WebActionRegistry).
 */
public final class HybridActionManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static volatile HybridActionManager instance;

    /**
     * The core actions of the library, by name; class names, so that a class is loaded only when
     * its action is called.
     */
    private final Map<String, String> coreActions = new HashMap<>();

    private static final String CORE = "com.syronix.action.core.";

    private HybridActionManager() {
        coreActions.put("core_nlog", CORE + "CoreNLogAction");
        coreActions.put("core_netStatus", CORE + "CoreNetStatusAction");
        coreActions.put("core_openBrowser", CORE + "CoreOpenBrowserAction");
        coreActions.put("core_openUrl", CORE + "CoreOpenUrlAction");
        coreActions.put("core_openWindow", CORE + "CoreOpenWindowAction");
        coreActions.put("core_share", CORE + "CoreShareWebAction");
        coreActions.put("core_showDialog", CORE + "CoreShowDialogAction");
        coreActions.put("core_downloader", CORE + "CoreDownloaderAction");
        coreActions.put("core_windowConfig", CORE + "CoreWindowConfigAction");
        coreActions.put("core_removeLoading", CORE + "CoreRemoveLoadingAction");
        coreActions.put("core_showDebuger", CORE + "CoreShowDebuggerAction");
        coreActions.put("core_swapBack", CORE + "CoreSwapBackAction");
        coreActions.put("core_trackerStatistics", CORE + "CoreTrackerStatisticsAction");
        coreActions.put("core_updateBarTitle", CORE + "CoreUpdateBarTitleAction");
        coreActions.put("core_modifyPageTitle", CORE + "CoreModifyPageTitleAction");
        coreActions.put("core_webCacheFinishPage", CORE + "CoreWebCacheFinishPageAction");
        coreActions.put("core_webCacheForbidBack", CORE + "CoreWebCacheForbidBackAction");
    }

    public static HybridActionManager getInstance() {
        if (instance == null) {
            synchronized (HybridActionManager.class) {
                if (instance == null) {
                    instance = new HybridActionManager();
                }
            }
        }
        return instance;
    }

    /**
     * The action for the name, or null when none is known.
     */
    public WebAction getWebAction(HybridWebView webView, String action) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webView, action}, this, changeQuickRedirect, false, 33301,
                new Class[]{HybridWebView.class, String.class}, WebAction.class);
        if (result.isSupported) {
            return (WebAction) result.result;
        }
        if (TextUtils.isEmpty(action)) {
            return null;
        }
        if (webView != null) {
            WebAction registered = webView.getHereditrayAction(action);
            if (registered != null) {
                return registered;
            }
        }
        WebAction core = getCoreAction(action);
        if (core != null) {
            return core;
        }
        BaseHybridProvider provider = HybridManager.getInstance().getProvider();
        WebAction webAction = provider != null ? provider.getWebAction(action) : WebActionRegistry.getAction(action);
        boolean isDefault = provider != null ? provider.isDefaultAction(webAction) : webAction instanceof DefaultAction;
        return webAction == null || isDefault ? null : webAction;
    }

    /**
     * A new core action of the library for the name, or null.
     */
    public WebAction getCoreAction(String action) {
        String className = coreActions.get(action);
        return className == null ? null : create(className);
    }

    public boolean hasAction(String action) {
        BaseHybridProvider provider = HybridManager.getInstance().getProvider();
        return coreActions.containsKey(action)
                || (provider != null ? provider.hasWebAction(action) : WebActionRegistry.hasAction(action));
    }

    private static WebAction create(String className) {
        try {
            Class<?> clazz = Class.forName(className);
            WebAction webAction = (WebAction) clazz.newInstance();
            webAction.isNeedOnActiviyResult = declaresActivityResult(clazz);
            return webAction;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Whether the class itself overrides onActivityResult, so its instances wait for results.
     */
    private static boolean declaresActivityResult(Class<?> clazz) {
        for (Method method : clazz.getDeclaredMethods()) {
            if ("onActivityResult".equals(method.getName()) && method.getParameterTypes().length == 5) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tells the page that no action of that name exists, with the answer DefaultAction gives:
     * {"callResult": false}.
     */
    public void callBackNotFoundAction(String action, HybridWebView.JsCallback callback) {
        if (callback == null) {
            return;
        }
        try {
            callback.call(new JSONObject().put("callResult", false));
        } catch (JSONException ignored) {
            // put with a String key and plain values does not throw
        }
    }
}
