package com.syronix.sport;

/**
 * 跳绳计数回调监听器
 *
 */
public interface CounterListener extends BaseListener{
    /**
     * 跳绳结果返回
     */
    void  onCounterResult(CounterResult result);
}
