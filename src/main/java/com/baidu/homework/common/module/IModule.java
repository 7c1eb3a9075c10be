/*
 * Pluggable module contract with setup from a Context, type-keyed calls that answer through a
 * ResultCallback, and a release step.
 */
package com.baidu.homework.common.module;

import android.content.Context;

import com.baidu.homework.base.ResultCallback;

public interface IModule {
    public void call(String type, Object params, ResultCallback<Object> resultCallback);
    public void initWithContext(Context context);
    public void release();
}
