package com.dradenor.net.cdn.loader;

import androidx.annotation.Nullable;

import com.dradenor.net.cdn.bean.CDNBackHostRules;

/** Loads the backup-host rules and reports them, possibly more than once, to the callback. */
public interface ICDNBackHostRulesLoader {

    void load(OnLoadFinishCallback callback);

    interface OnLoadFinishCallback {
        void onLoadFinish(@Nullable CDNBackHostRules rules);
    }
}
