package com.baidu.homework.index.indexsearch

/**
 * Subclassed so the List<String> type argument survives erasure for fromJsonSafe.
 */
class SearchHistoryTypeToken : com.google.jtm.b.a_2<List<String>>()
