/*
 * Keeps the generic type List<Long> at run time so Gson can deserialize into it.
 */
package com.baidu.homework.activity.index;

import java.util.List;

public final class LongListTypeToken extends com.google.gson.reflect.TypeToken<List<Long>> {
}
