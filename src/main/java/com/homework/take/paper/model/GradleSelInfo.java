/*
 * Holds a grade, course and semester selection as numeric ids with matching display names, plus an
 * idNames string.
 */
package com.homework.take.paper.model;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;

public class GradleSelInfo implements Serializable, INoProguard {
    public int gradeId = 0;
    public int courseId = 0;
    public int semesterId = 0;
    public String gradeIdName = "";
    public String courseIdName = "";
    public String semesterIdName = "";
    public String idNames = "";
}
