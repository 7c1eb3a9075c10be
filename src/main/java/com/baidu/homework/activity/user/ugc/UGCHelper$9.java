/*
 * Gson TypeToken for ArrayList<ArticleItem>, used when the short-article draft is parsed; its
 * argument is not kept.
 */
package com.baidu.homework.activity.user.ugc;

import com.google.gson.reflect.TypeToken;

import app.article.ArticleItem;

import java.util.ArrayList;

public class UGCHelper$9 extends TypeToken<ArrayList<ArticleItem>> {
    public UGCHelper$9(ArticleEditor articleEditor) {
    }
}
