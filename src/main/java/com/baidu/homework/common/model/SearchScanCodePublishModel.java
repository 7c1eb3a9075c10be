/*
 * Serializable wrapper holding a list of code strings, initially empty.
 */
package com.baidu.homework.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchScanCodePublishModel implements Serializable {
    public ArrayList<String> codeList = new ArrayList<>();
}
