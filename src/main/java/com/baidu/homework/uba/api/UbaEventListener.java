/*
 * Callback taking an event type and a JSON array, returning a boolean.
 */
package com.baidu.homework.uba.api;

import org.json.JSONArray;

public interface UbaEventListener {
    boolean handleEvent(String type, JSONArray array);
}
