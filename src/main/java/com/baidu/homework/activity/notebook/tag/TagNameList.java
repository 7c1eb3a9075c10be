/*
 * Serializable holder of tag names; the constructor keeps the passed list itself, replacing the
 * default empty one.
 */
package com.baidu.homework.activity.notebook.tag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TagNameList implements Serializable {
    public List<String> names = new ArrayList<>();

    public TagNameList(List<String> names) {
        this.names = names;
    }
}
