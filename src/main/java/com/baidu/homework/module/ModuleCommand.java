/*
 * Contract for one named action: it takes an untyped parameter and reports back through the
 * callback.
 */
package com.baidu.homework.module;

import com.baidu.homework.base.ResultCallback;

public interface ModuleCommand {
    void execute(Object param, ResultCallback<Object> callback);
}
