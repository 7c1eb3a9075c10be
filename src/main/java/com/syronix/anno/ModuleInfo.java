package com.syronix.anno;

/**
 * One updatable module as the generated RouterModule lists it: its name, the hash and URL of its
 * package, and its flag (1: reported by name in the update check). AnnoBean is the older form.
 */
public class ModuleInfo {
    private final String moduleName;
    private final String hash;
    private final String url;
    private final int flag;

    public ModuleInfo(String moduleName, String hash, String url, int flag) {
        this.moduleName = moduleName;
        this.hash = hash;
        this.url = url;
        this.flag = flag;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getHash() {
        return hash;
    }

    public String getUrl() {
        return url;
    }

    public int getFlag() {
        return flag;
    }
}
