package com.baidu.homework.base.state;

/**
 * Whether the last search produced a result page (1) or not yet (0).
 */
public class ResultFlagHolder {
    public static int resultFlag;
}
