/*
 * Callback for the first network request of a paper: onResponse receives the TestPaper, and
 * onErrorResponse receives the NetException when the request fails.
 */
package com.dradenor.practice.paper.interfaces;

import com.baidu.homework.common.net.NetException;
import com.dradenor.practice.wrapper.bean.TestPaper;

/**
 * 描述  第一次请求 接口
 */

public interface OnFirstNetRequestListener {
    void onResponse(TestPaper response);
    void onErrorResponse(NetException error);
}
