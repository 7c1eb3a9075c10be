/*
 * Captures List<Object> as a Gson TypeToken so the generic type survives erasure at runtime.
 */
package com.homework.take.paper.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonUtil$1 extends TypeToken<List<Object>> {
}
