/*
 * Router service contract reporting whether RLog is enabled and supplying its non-null RLogConfig
 * and RLogCommonInfo.
 */
package com.syronix.rlog.logger;

import androidx.annotation.NonNull;

import com.dradenor.router.IServiceProvider;

public interface IRLogInit extends IServiceProvider {
    boolean isEnabled();

    @NonNull
    RLogConfig getConfig();

    @NonNull
    RLogCommonInfo getCommonInfo();

}
