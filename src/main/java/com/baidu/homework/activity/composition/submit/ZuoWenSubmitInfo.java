/*
 * Holds a composition's title, body, chosen theme, resubmit flag, article id and grade name; every
 * field starts non-null and the class is Serializable.
 */
package com.baidu.homework.activity.composition.submit;

import com.baidu.homework.common.net.model.v1.Getcompthemelist;

import java.io.Serializable;

public class ZuoWenSubmitInfo implements Serializable {

    public String zuowenTitle = "";
    public String zuowenContent = "";
    public Getcompthemelist.ListItem themeItem = new Getcompthemelist.ListItem();
    public boolean isSubmitAgain = false;
    public String articleId = "";
    public String gradeName = "";
}
