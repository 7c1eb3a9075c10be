/*
 * Gson TypeToken subclass whose generic superclass keeps ArrayList<ArticleItem> visible at runtime
 * for parsing JSON into that list type.
 */
package com.baidu.homework.activity.user.ugc.vip_question.helper;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.article.ArticleItem;

import vip.ask.ui.VipQuestionPublisher;

public class VipQuestionUGCHelper$2 extends TypeToken<ArrayList<ArticleItem>> {
    public VipQuestionUGCHelper$2(VipQuestionPublisher paramVipQuestionPublisher) {
    }
}
