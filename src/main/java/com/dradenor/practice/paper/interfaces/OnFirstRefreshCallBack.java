/*
 * Callback for the first paper load, with one method for the TestPaper result and one for a
 * NetException failure, the same pair as OnFirstNetRequestListener.
 */
package com.dradenor.practice.paper.interfaces;

import com.baidu.homework.common.net.NetException;
import com.dradenor.practice.wrapper.bean.TestPaper;

/**
 * 描述  首次试卷请求回调
 */

public interface OnFirstRefreshCallBack {
    void onResponse(TestPaper response);
    void onErrorResponse(NetException error);
}
