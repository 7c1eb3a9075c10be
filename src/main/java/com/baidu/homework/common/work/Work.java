package com.baidu.homework.common.work;

/**
 * Task under the name these callers use; see com.baidu.homework.common.task.Task.
 */
public abstract class Work extends com.baidu.homework.common.task.Task {
}
