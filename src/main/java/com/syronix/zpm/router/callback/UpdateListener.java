/*
 * Receives the merged config and module records, or two nulls when a sync fails.
 */
package com.syronix.zpm.router.callback;

import com.syronix.zpm.bean.Record;
import com.syronix.zpm.bean.ZPMBean;

import java.util.List;

/**
 * 路由配置更新监听
 */
public interface UpdateListener {

    void update(ZPMBean req, List<Record> recordList);
}
