package com.baidu.homework.common.f;

/**
 * Task under the name these callers use; see com.baidu.homework.common.task.Task.
 */
public abstract class Task extends com.baidu.homework.common.task.Task {
}
