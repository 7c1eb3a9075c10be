/*
 * Serializable wrapper around a linked list of pid strings, initially empty.
 */
package com.baidu.homework.common.model;

import java.io.Serializable;
import java.util.LinkedList;

public class StudyPostLook implements Serializable {
    public LinkedList<String> listPid = new LinkedList<>();
}
