package com.syronix.zpm.router.callback;

import com.syronix.zpm.bean.ZPMBean;

/**
 * 模块资源下载回调监听
 */
public interface ReportCallback {
    /**
     * 某个模块的配置信息
     */
    void onModule(ZPMBean.Data.Module moduleBean);

    /**
     * 某个模块的更新进度
     */
    void onReport(long current, long total);

    /**
     * 更新结果
     */
    void onReport(int errNo, String msg);

    /**
     * 汇报日志上传传参
     */
    void onMessage(String content);
}
