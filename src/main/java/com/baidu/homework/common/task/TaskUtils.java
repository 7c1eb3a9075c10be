package com.baidu.homework.common.task;

/**
 * TaskExecutor under the name these callers use.
 */
public class TaskUtils extends TaskExecutor {
}
