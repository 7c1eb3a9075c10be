package com.baidu.homework.common.net;

/** NetRequest's ResponseListener under the name part of the code gives it. */
public abstract class ResponseListener<T> extends NetRequest.ResponseListener<T> {
}
