/*
 * Gson TypeToken that carries the generic type of an uninstall-action list.
 */
package com.baidu.homework.activity.index.desktop

import com.baidu.homework.activity.search.newsearchv3.model.SearchConfig
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class UninstallActionListTypeToken : TypeToken<ArrayList<SearchConfig.Uninstall.UninstallAction>>()
