package com.dradenor.net.cdn.provider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.net.cdn.config.ICDNConfig;

import java.util.List;

/** Gives the backup hosts of an origin host, or null when there are none. */
public interface IBackupHostProvider {

    @NonNull
    ICDNConfig getConfig();

    @Nullable
    List<String> getBackupHost(String originHost);
}
