/*
 * A routable service configured with a UbaConfig; init2 by default just calls setup.
 */
package com.baidu.homework.uba.api;

import com.dradenor.router.IServiceProvider;

public interface IUBAInitService extends IServiceProvider {

    void setup(UbaConfig ubaConfig);

    default void init2(UbaConfig ubaConfig) {
        setup(ubaConfig);
    }
}
