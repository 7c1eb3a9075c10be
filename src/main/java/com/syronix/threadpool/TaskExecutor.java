/*
 * Marker interface that adds no methods to BaseExecutor; HandlerExecutor implements it.
 */
package com.syronix.threadpool;

public interface TaskExecutor extends BaseExecutor {

}
