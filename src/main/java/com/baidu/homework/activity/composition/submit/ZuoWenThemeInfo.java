/*
 * Holds a chosen composition theme and its display texts. All fields start as empty strings, a new
 * list item or false, so none of its own fields is null.
 */
package com.baidu.homework.activity.composition.submit;

import com.baidu.homework.common.net.model.v1.Getcompthemelist;

import java.io.Serializable;

public class ZuoWenThemeInfo implements Serializable{
    public String firstText = "";
    public String secondText = "";
    public Getcompthemelist.ListItem theme = new Getcompthemelist.ListItem();

    // 为 true 时主题不可更改，选择入口灰化
    public boolean isDisabled = false;
    public String placeholder = "";
    public String selectedText = "";
}
