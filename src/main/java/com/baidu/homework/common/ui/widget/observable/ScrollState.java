package com.baidu.homework.common.ui.widget.observable;

/**
 * Which way a scroll went when the finger was lifted: STOP when it did not move.
 */
public enum ScrollState {
    STOP,
    UP,
    DOWN
}
