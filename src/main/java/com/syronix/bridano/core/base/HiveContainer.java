package com.syronix.bridano.core.base;

import android.view.ViewGroup;

import app.bridano.message.ActionHandler;
import com.google.gson.JsonObject;

/**
 * Hive容器
 */
public interface HiveContainer {

    /**
     * 获取容器View
     */
    ViewGroup getView();

    /**
     * 加载初始数据
     *
     * @param data JSON数据
     */
    void loadData(JsonObject data);

    /**
     * 设置属性值
     *
     * @param key   属性名
     * @param value 属性值
     */
    void setAttribute(String key, String value);

    /**
     * 添加监听器
     *
     * @param event         事件名称
     * @param actionHandler 事件处理器
     */
    void addListener(String event, ActionHandler actionHandler);

    /**
     * attach and detach have no documented contract here; implementations decide whether repeated
     * calls are allowed.
     */
    void attach();

    void detach();
}
