/*
 * A Gson TypeToken for ArrayList<ArticleItem>; the ArticleEditor argument is accepted but not
 * stored.
 */
package com.baidu.homework.activity.user.ugc;

import com.google.gson.reflect.TypeToken;

import app.article.ArticleItem;

import java.util.ArrayList;

public class UGCHelper$8 extends TypeToken<ArrayList<ArticleItem>> {
    public UGCHelper$8(ArticleEditor articleEditor) {
    }
}
