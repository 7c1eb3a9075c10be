/*
 * Lazily creates and caches IModule instances whose class names come from a JSON config read from
 * app assets. init parses that config on a background task into config and then marks initialized;
 * getModule checks the cache under the modules lock, otherwise looks the id up in the config,
 * instantiates the named class by reflection, hands it the application context and caches it.
 * Until the background parse has stored a config, getModule can only return cached modules, and
 * the cache starts empty, so callers get null. Each patchable method first offers its call to
 * PatchProxy and returns the patched result when one is supported.
 */
package com.baidu.homework.common.module;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.homework.common.module.entity.ModuleConfig;
import com.baidu.homework.common.module.entity.ModuleItem;
import jsonadapter.JsonHelper;
import com.baidu.homework.common.task.AsyncRunner;
import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.utils.CloseUtils;
import com.baidu.homework.common.utils.FileUtils;
import com.dradenor.router.ServiceFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ModuleManager {
    /**
     * Patch redirect consulted by every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static ModuleManager instance;
    private Context context;
    private ModuleConfig config;
    /**
     * Volatile so the flag written on the background task is seen by other threads; once true,
     * later init calls do nothing, even if parsing failed.
     */
    private volatile boolean initialized;
    /**
     * Cache of created modules keyed by config item id; also the lock that serializes init against
     * cache reads and writes.
     */
    private Map<String, IModule> modules = new HashMap();

    private ModuleManager() {
    }

    public static ModuleManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14440, new Class[0], ModuleManager.class);
        if (result.isSupported) {
            return (ModuleManager) result.result;
        }
        // The outer test skips locking once instance is set; the inner test stops two threads that
        // both saw null from each creating a manager.
        if (instance == null) {
            synchronized (ModuleManager.class) {
                if (instance == null) {
                    instance = new ModuleManager();
                }
            }
        }
        return instance;
    }

    // Loads the module config from the given asset file on a background task, once.
    public void init(final Context context2, final String configJsonName) {
        if (PatchProxy.proxy(new Object[]{context2, configJsonName}, this, changeQuickRedirect, false, 14441, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AsyncRunner.execute(new Task() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void work() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14445, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Testing initialized while holding the modules lock means concurrent init tasks
                // parse the config only once.
                synchronized (ModuleManager.this.modules) {
                    if (!ModuleManager.this.initialized) {
                        ModuleManager.this.modules.clear();
                        // The application context is kept instead of the caller's context, so this
                        // singleton does not hold on to a short-lived caller; it is also the
                        // context passed to every module.
                        ModuleManager.this.context = context2.getApplicationContext();
                        InputStream inputStream = null;
                        try {
                            inputStream = ModuleManager.this.context.getResources().getAssets().open(configJsonName);
                            // Reads the whole asset and decodes it as UTF-8 before parsing it into
                            // ModuleConfig.
                            String jsonStr = new String(FileUtils.readBytes(inputStream), "utf-8");
                            ModuleManager.this.config = JsonHelper.fromJson(jsonStr, ModuleConfig.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            CloseUtils.closeStream(inputStream);
                        }
                        ModuleManager.this.initialized = true;
                    }
                }
            }
        });
    }

    public IModule getModule(String moduleId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{moduleId}, this, changeQuickRedirect, false, 14442, new Class[]{String.class}, IModule.class);
        if (result.isSupported) {
            return (IModule) result.result;
        }
        IModule module;
        // Only the map access is locked; the reflection and initWithContext steps below run
        // without holding it.
        synchronized (this.modules) {
            module = this.modules.get(moduleId);
        }
        if (module == null) {
            // Copied to a local so one config reference is used for the lookup; a null config,
            // before init finishes or after it fails, yields null.
            ModuleConfig config = this.config;
            if (config != null) {
                ModuleItem item = config.findModule(moduleId);
                // Items with no class name are skipped, so the method returns null for them.
                if (item != null && !TextUtils.isEmpty(item.className)) {
                    try {
                        Class<?> clazz = Class.forName(item.className);
                        if (clazz != null) {
                            // newInstance needs an accessible no-argument constructor; the caught
                            // reflection failures are printed and the method returns null.
                            IModule newModule = (IModule) clazz.newInstance();
                            if (newModule != null) {
                                // The module is initialized before it is put in the cache, so
                                // other callers never get an uninitialized instance from the map.
                                newModule.initWithContext(this.context);
                                synchronized (this.modules) {
                                    // Cached under item.id rather than the requested moduleId; a
                                    // later call hits the cache only when the two are equal.
                                    this.modules.put(item.id, newModule);
                                    module = newModule;
                                }
                            }
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return module;
    }

    /** The service registered for the interface with the router's ServiceFactory; null when none. */
    public static <T> T getService(Class<T> service) {
        return ServiceFactory.getService(service);
    }

    /**
     * Short alias for getService with the same result.
     */
    public static <T> T get(Class<T> service) {
        return getService(service);
    }
}
