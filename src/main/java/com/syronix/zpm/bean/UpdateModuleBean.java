package com.syronix.zpm.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * One module in the sync request: the version the app holds (0 when none), the hash and the url
 * of its bundled copy. ModuleSyncTask sends the list as JSON.
 */
public class UpdateModuleBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String moduleName;
    public long updateVersion;
    public String hash;
    public String url;

    public UpdateModuleBean(String moduleName, long updateVersion, String hash, String url) {
        this.moduleName = moduleName;
        this.updateVersion = updateVersion;
        this.hash = hash;
        this.url = url;
    }
}
