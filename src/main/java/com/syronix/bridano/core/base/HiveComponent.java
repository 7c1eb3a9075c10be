/*
 * Declares the contract a component follows: created, given JSON data and string attributes, wired
 * to named event listeners, destroyed, and exposing its View.
 */
package com.syronix.bridano.core.base;

import android.view.View;

import com.google.gson.JsonObject;
import com.syronix.bridano.core.event.EventListener;

/**
 * 自定义组件接口
 * 视图通过操作此接口对组建进行加载交互
 */
public interface HiveComponent {

    void onCreate();

    void bindData(JsonObject data);

    void setAttribute(String key, String value);

    void addEventListener(String eventName, EventListener eventListener);

    void onDestroy();

    View getView();
}
