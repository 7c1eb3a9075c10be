/*
 * Loads the dynamic app configuration from a JSON string in a task callback: work parses it,
 * applies side effects and returns an AppDynamicConfig or null, and post hands a config together
 * with the stored ResultCallback to ComplianceDialogHelper to show the homepage dialog. Parsing
 * renames keys before Gson maps them onto AppDynamicConfig. On success work records the DoH IPs,
 * replaces non-empty search URLs in SearchUrls and saves the compliance dialog interval.
 */
package app.config;

import com.baidu.homework.activity.index.AppDynamicConfig;
import com.baidu.homework.activity.index.ComplianceDialogHelper;
import com.baidu.homework.activity.index.compliance_mode.ComplianceModeHelper;
import com.baidu.homework.activity.search.core.SearchUrls;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.StringUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.gson.GsonUtils;
import com.baidu.homework.common.task.TaskExecutor;

public final class AppConfigLoader extends TaskExecutor.TaskCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw configuration JSON; it must be an object at the top level, otherwise work yields null.
     */
    public final String json;
    public final ResultCallback callback;

    public AppConfigLoader(String json, ResultCallback callback) {
        super();
        this.json = json;
        this.callback = callback;
    }

    @Override
    public final void post(Object obj) {
        Object object = obj;
        AppConfigLoader appConfigLoader = this;
        ChangeQuickRedirect changeQuickRedirect = AppConfigLoader.changeQuickRedirect;
        Object[] objectArray = new Object[]{object};
        Class[] classArray = new Class[]{Object.class};
        Class cls = Void.TYPE;
        // When a patch handles post, the dialog step is skipped entirely.
        if (PatchProxy.proxy(objectArray, appConfigLoader, changeQuickRedirect, false, 15604, classArray, cls).isSupported) {
        } else {
            // The incoming object is cast to AppDynamicConfig; a null passes the cast unchanged.
            AppDynamicConfig config = (AppDynamicConfig) object;
            if (!PatchProxy.proxy(new Object[]{config}, appConfigLoader, changeQuickRedirect, false, 15603,
                    new Class[]{AppDynamicConfig.class}, cls).isSupported) {
                ComplianceDialogHelper.showHomepageDialog(appConfigLoader.callback, config);
            }
        }
    }

    @Override
    public final Object work() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15605, new Class[0],
                Object.class);
        if (result.isSupported) {
            return result.result;
        }
        PatchProxyResult parseResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15602,
                new Class[0], AppDynamicConfig.class);
        if (parseResult.isSupported) {
            return (AppDynamicConfig) parseResult.result;
        }
        // Compliance mode is refreshed before parsing, so it runs even when the JSON is invalid.
        ComplianceModeHelper.update();
        AppDynamicConfig config;
        try {
            JsonObject source = new JsonParser().parse(this.json).getAsJsonObject();
            JsonObject object = new JsonObject();
            // Drop the "knowledge_" prefix from every key
            for (String key : source.keySet()) {
                JsonElement element = source.get(key);
                // replace removes every occurrence, not just a leading one:
                // knowledge_a_knowledge_b becomes a_b. When two source keys map to the same name,
                // the later key in iteration order overwrites the earlier one.
                object.add(key.replace("knowledge_", ""), element);
            }
            // The renamed object is turned back into text so GsonUtils can map it onto
            // AppDynamicConfig.
            config = GsonUtils.fromJsonSafe(object.toString(), AppDynamicConfig.class);
        } catch (Throwable e) {
            e.printStackTrace();
            config = null;
        }
        if (config != null) {
            // DoH IPs are written without an emptiness check, unlike the URLs below.
            PreferenceHelper.setString(CommonPreference.KEY_DOH_IP, config.dohConfig.ips);
            // An empty URL keeps the existing SearchUrls value.
            if (StringUtils.isNotEmpty(config.draroLioUrls.fenvivoUrl)) {
                SearchUrls.indexUrl = config.draroLioUrls.fenvivoUrl;
            }
            if (StringUtils.isNotEmpty(config.draroLioUrls.kousuanUrl)) {
                SearchUrls.kousuanUrl = config.draroLioUrls.kousuanUrl;
            }
            if (StringUtils.isNotEmpty(config.draroLioUrls.noResultUrl)) {
                SearchUrls.notFoundUrl = config.draroLioUrls.noResultUrl;
            }
            if (StringUtils.isNotEmpty(config.draroLioUrls.annotationUrl)) {
                SearchUrls.annotationUrl = config.draroLioUrls.annotationUrl;
            }
            if (StringUtils.isNotEmpty(config.draroLioUrls.previewUrl)) {
                SearchUrls.previewUrl = config.draroLioUrls.previewUrl;
            }
            if (StringUtils.isNotEmpty(config.draroLioUrls.instructionsUrl)) {
                SearchUrls.instructionsUrl = config.draroLioUrls.instructionsUrl;
            }
            // The compliance section is passed on as is, whatever it holds.
            ComplianceDialogHelper.saveDialogIntervalDays(config.compliance);
        }
        return config;
    }
}
