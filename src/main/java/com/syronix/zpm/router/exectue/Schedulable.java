/*
 * Task contract: comparable for ordering, callable for work, prepared before running and given its
 * result.
 */
package com.syronix.zpm.router.exectue;

import java.util.concurrent.Callable;

/**
 * 自定义任务
 */

public interface Schedulable<T, Result extends Object> extends Comparable<T>, Callable<Result> {

    void prepare();

    boolean isSameTask(Object obj);

    void onResult(Result result);

}
