/*
 * Holds a Gson JsonArray of comments; the setter stores and the getter returns the same array
 * reference, without copying it.
 */
package com.baidu.homework.activity.newhomepage.a_home.component;

import com.google.gson.JsonArray;
import com.meituan.robust.ChangeQuickRedirect;

public class HKECommentViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    JsonArray arrayData;

    public JsonArray getComments() {
        return this.arrayData;
    }

    public void setComments(JsonArray jsonArray) {
        this.arrayData = jsonArray;
    }
}
