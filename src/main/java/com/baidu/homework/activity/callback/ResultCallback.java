/*
 * Declares a one-method callback that receives a result of the given type.
 */
package com.baidu.homework.activity.callback;

/**
 * 结果回调接口
 */
public interface ResultCallback<ResultType> {

    void onResult(ResultType result);
}
