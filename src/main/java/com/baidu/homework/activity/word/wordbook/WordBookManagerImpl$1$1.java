/*
 * Captures Map<String, Dictionarywordbooknew.ListItem> as a Gson TypeToken so the generic type
 * survives erasure; the constructor ignores its callback.
 */
package com.baidu.homework.activity.word.wordbook;

import com.baidu.homework.common.net.model.v1.Dictionarywordbooknew;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class WordBookManagerImpl$1$1 extends TypeToken<Map<String, Dictionarywordbooknew.ListItem>> {
    public WordBookManagerImpl$1$1(WordBookManager.InitCallback callback) {
    }
}
