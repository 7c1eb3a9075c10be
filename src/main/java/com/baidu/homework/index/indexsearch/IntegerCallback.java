/*
 * Callback receiving a single Integer; ResultType appears in no method.
 */
package com.baidu.homework.index.indexsearch;

public interface IntegerCallback<ResultType> {
    void onValue(Integer num);
}
