/*
 * Gives Gson the full List<String> type so it can parse JSON string lists.
 */
package com.baidu.homework.index.indexsearch

/**
 * Subclassing keeps the type argument that erasure would otherwise drop.
 */
class SearchHistoryTypeToken : com.google.gson.reflect.TypeToken<List<String>>()
