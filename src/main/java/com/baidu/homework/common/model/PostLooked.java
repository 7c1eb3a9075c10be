/*
 * Serializable wrapper around a linked list of qid strings, initially empty.
 */
package com.baidu.homework.common.model;

import java.io.Serializable;
import java.util.LinkedList;

public class PostLooked implements Serializable {
    public LinkedList<String> listQid = new LinkedList<>();
}
