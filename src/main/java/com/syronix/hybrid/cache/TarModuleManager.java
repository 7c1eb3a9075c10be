package com.syronix.hybrid.cache;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The page modules that can be read from their tar files, by module name and hash.
 */
public final class TarModuleManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final ConcurrentHashMap<String, TarModule> modules = new ConcurrentHashMap<>();

    private TarModuleManager() {
    }

    public static void put(String name, String hash, TarModule module) {
        if (name != null && hash != null && module != null) {
            modules.put(key(name, hash), module);
        }
    }

    /**
     * The module registered for the name and hash, or null.
     */
    public static TarModule getLegacyTarModule(String name, String hash) {
        if (name == null || hash == null) {
            return null;
        }
        return modules.get(key(name, hash));
    }

    private static String key(String name, String hash) {
        return name + "@" + hash;
    }
}
