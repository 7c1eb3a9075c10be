package com.syronix.rlog.logger;

import androidx.annotation.NonNull;

import com.dradenor.router.IServiceProvider;

public interface IRLogInit extends IServiceProvider {
    @NonNull
    e_2 getDelegate();

    @NonNull
    b getLogger();

    public boolean isInitialized();

}
