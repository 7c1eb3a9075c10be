package com.baidu.homework.base;

/**
 * Server hosts by pid.
 */
public class NetConfig {

    public static String getHost(String pid) {
        return AppConfig.getHost(pid);
    }
}
