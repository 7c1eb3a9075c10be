package com.syronix.sport;

/**
 * 计数结果类
 */
public class CounterResult extends JumpRopeResult {

}
