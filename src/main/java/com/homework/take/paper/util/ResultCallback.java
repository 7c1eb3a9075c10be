/*
 * Single-method callback that hands one result of the chosen type back.
 */
package com.homework.take.paper.util;

public interface ResultCallback<ResultType> {
    void callback(ResultType resultType);
}
