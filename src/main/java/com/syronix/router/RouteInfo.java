package com.syronix.router;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;

/**
 * The route table of the hybrid modules, as the module server sends it and as it is kept on disk:
 * its version, and per module name the module with the package (resources) of its current version.
 */
public final class RouteInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int version;
    public String updateTime;
    public long preloadVersion;
    public String host;
    public String extra;
    public int status;
    public HashMap<String, Module> modules;

    public RouteInfo(Context context, int version, String updateTime, long preloadVersion, String host, String extra,
                     int status, HashMap<String, Module> modules) {
        this.version = version;
        this.updateTime = updateTime;
        this.preloadVersion = preloadVersion;
        this.host = host;
        this.extra = extra;
        this.status = status;
        this.modules = modules;
    }

    /** One web module: type 1 is served online only, without a package. */
    public static final class Module {
        public String name;
        public String path;
        public int type;
        public long version;
        public String extra;
        public Resource resources;
    }

    /** The package of a module version: its full tar (url), its diff (urlB) and the tar's hash. */
    public static final class Resource {
        public String url;
        public String urlB;
        public String hash;
        public int status;
        public String path;
    }
}
