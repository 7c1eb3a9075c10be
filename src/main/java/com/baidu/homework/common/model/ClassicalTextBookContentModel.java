/*
 * Serializable holder of a grade name and an untyped entry list, both starting empty rather than
 * null.
 */
package com.baidu.homework.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ClassicalTextBookContentModel implements Serializable {
    public String gradeName = "";
    public ArrayList<Object> mGradeModelList = new ArrayList<>();
}
