/*
 * Declares a callback for component events that receives a JSON event body and returns a string
 * result through ResultCallback.
 */
package com.syronix.bridano.core.event;

import com.google.gson.JsonObject;

/**
 * 组建事件监听器
 */
public interface EventListener {

    /**
     * 组建事件回调
     *
     * @param eventBody 事件体
     */
    void onEvent(JsonObject eventBody, ResultCallback resultCallback);

    interface ResultCallback { void onResult(String result); }
}
