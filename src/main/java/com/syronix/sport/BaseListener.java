package com.syronix.sport;

/**
 * 跳绳监听器基类
 *
 */
public  interface BaseListener {
}
