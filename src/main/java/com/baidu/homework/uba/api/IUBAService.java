package com.baidu.homework.uba.api;

import com.dradenor.router.IServiceProvider;

/**
 * Router service of the behaviour log: writes one message with its category and level.
 */
public interface IUBAService extends IServiceProvider {
    void log(String category, int level, String message);
}
