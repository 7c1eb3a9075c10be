package com.syronix.hybrid.plugin;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.homework.base.ResultCallback;
import com.dradenor.annotation.IPluginFinder;
import com.dradenor.annotation.PluginAction;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.hybrid.plugin.call.PluginCall;
import com.syronix.hybrid.plugin.exception.PluginLoadException;
import com.syronix.hybrid.plugin.store.PluginStore;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs plugin actions. The generated plugin finders map a full action name ("imp_bindPhone") to
 * its plugin class; the part after the first underscore ("bindPhone") names the plugin's method
 * (PluginAction). The method gets the call, the parameters read from the call's JSON, and a
 * callback whose result goes back to the caller as JSON.
 */
public final class HybridPluginManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String FINDER_PREFIX = "com.dradenor.annotation.plugin.ZYBPluginActionFinder_IMPL";
    /**
     * The plugin finders of the app and of its modules.
     */
    private static final String[] FINDER_SUFFIXES = {"", "CorrectHandwritingLib", "_TakePaper"};

    private static final HybridPluginManager INSTANCE = new HybridPluginManager();

    private final List<IPluginFinder> finders = new ArrayList<>();
    private final PluginStore store = new PluginStore();
    private final Gson gson = new Gson();
    private boolean initialized;

    public static HybridPluginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the plugin finders; throws PluginLoadException when one cannot be built.
     */
    public synchronized void init(Context context) throws PluginLoadException {
        if (initialized) {
            return;
        }
        List<IPluginFinder> loaded = new ArrayList<>();
        for (String suffix : FINDER_SUFFIXES) {
            try {
                loaded.add((IPluginFinder) Class.forName(FINDER_PREFIX + suffix).newInstance());
            } catch (Exception e) {
                throw new PluginLoadException("plugin finder " + FINDER_PREFIX + suffix + " not loaded", e);
            }
        }
        finders.addAll(loaded);
        initialized = true;
    }

    /**
     * The class name of the plugin for the action, or null.
     */
    public synchronized String findPlugin(String action) {
        if (!initialized) {
            init(null);
        }
        for (IPluginFinder finder : finders) {
            String plugin = finder.findPlugin(action);
            if (!TextUtils.isEmpty(plugin)) {
                return plugin;
            }
        }
        return null;
    }

    /**
     * Runs the call's action. Returns null when no plugin has it, else the value of the plugin's
     * method, or TRUE for methods that return nothing.
     */
    public Object invokeAction(final PluginCall call) {
        String action = call.getAction();
        if (TextUtils.isEmpty(action) || action.indexOf('_') <= 0) {
            return null;
        }
        String pluginClass = findPlugin(action);
        if (pluginClass == null) {
            return null;
        }
        String methodName = action.substring(action.indexOf('_') + 1);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Plugin> clazz = (Class<? extends Plugin>) Class.forName(pluginClass);
            Method method = findMethod(clazz, methodName);
            if (method == null) {
                return null;
            }
            Plugin plugin = store.get(clazz);
            Type paramType = method.getGenericParameterTypes()[1];
            Object param = gson.fromJson(call.getParams().toString(), paramType);
            ResultCallback<Object> callback = new ResultCallback<Object>() {
                @Override
                public void callback(Object result) {
                    try {
                        call.callback(result == null ? new JSONObject() : new JSONObject(gson.toJson(result)));
                    } catch (JSONException e) {
                        call.callback(new JSONObject());
                    }
                }
            };
            Object value = method.invoke(plugin, call, param, callback);
            return value != null ? value : Boolean.TRUE;
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new PluginLoadException("plugin action " + action + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new PluginLoadException("plugin action " + action + " not loaded", e);
        }
    }

    private static Method findMethod(Class<?> clazz, String name) {
        for (Method method : clazz.getMethods()) {
            PluginAction annotation = method.getAnnotation(PluginAction.class);
            if (annotation != null && name.equals(annotation.name()) && method.getParameterTypes().length == 3) {
                return method;
            }
        }
        return null;
    }
}
