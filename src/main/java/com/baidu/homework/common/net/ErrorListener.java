package com.baidu.homework.common.net;

/** NetRequest's ErrorListener under the name part of the code gives it. */
public abstract class ErrorListener extends NetRequest.ErrorListener {
}
