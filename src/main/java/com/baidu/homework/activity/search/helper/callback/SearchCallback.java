package com.baidu.homework.activity.search.helper.callback;

/**
 * Receives one value from a search page, such as the picture id of the current result.
 */
public interface SearchCallback<T> {
    void callback(T value);
}
