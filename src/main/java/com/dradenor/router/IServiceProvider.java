package com.dradenor.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * A service interface that the router provides (ARouter's provider); init gets the application once
 * it is made.
 */
public interface IServiceProvider extends IProvider {
    void init(Context context);
}
