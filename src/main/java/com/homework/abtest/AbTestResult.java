package com.homework.abtest;

/**
 * How a client's request ended: items arrived, the request failed, or it took longer than the
 * client's timeout (its items may still arrive later and are then kept).
 */
public enum AbTestResult {
    SUCCESS,
    ERROR,
    OVERTIME
}
