package com.syronix.zpm.router.callback;

/**
 * 模块资源下载回调监听
 */
public interface StatsCallback {
    /**
     * 模块处于下载中
     */
    void onStart();

    /**
     * 模块资源下载进度,下载中
     */
    void onReport(long current, long total);

    /**
     * 资源下载结束
     */
    void onReport(int errNo, String msg);
}
