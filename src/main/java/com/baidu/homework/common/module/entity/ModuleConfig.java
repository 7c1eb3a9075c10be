/*
 * Holds the list of module entries and finds one by its string id. findModule scans in order and
 * returns the first entry whose non-null id equals the argument, so with duplicate ids the
 * earliest wins. A null list, a null argument or no match all give null.
 */
package com.baidu.homework.common.module.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class ModuleConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<ModuleItem> modules = new ArrayList<>();
    public ModuleItem findModule(String id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 17079, new Class[]{String.class}, ModuleItem.class);
        if (result.isSupported) {
            return (ModuleItem) result.result;
        }
        // setModules can store null, so the scan is guarded.
        if (modules != null) {
            for (ModuleItem item : modules) {
                if (item.id != null && item.id.equals(id)) {
                    return item;
                }
            }
        }
        return null;
    }

    public List<ModuleItem> getModules() {
        return modules;
    }

    public void setModules(List<ModuleItem> modules) {
        this.modules = modules;
    }
}
