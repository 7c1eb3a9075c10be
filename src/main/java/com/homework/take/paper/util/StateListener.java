/*
 * Receives state changes; DoubleFlingAnimator sends Integer codes 1, 0 and 2.
 */
package com.homework.take.paper.util;

/**
 * Description: 状态监听器
 *
 **/
public interface StateListener<ResultType> {
    void onStateChanged(ResultType state);
}
