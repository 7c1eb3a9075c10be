/*
 * A generic single-method callback that receives one result value.
 */
package com.baidu.homework.base;

public interface ResultCallback<ResultType> {
    void callback(ResultType resulttype);
}
