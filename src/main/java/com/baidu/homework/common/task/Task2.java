package com.baidu.homework.common.task;

/**
 * Task under the name these callers use.
 */
public abstract class Task2 extends Task {
}
