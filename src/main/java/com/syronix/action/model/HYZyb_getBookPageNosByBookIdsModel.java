/*
 * Pairs a Param that lists book ids with a Result that lists page numbers, both as strings.
 */
package com.syronix.action.model;

import java.io.Serializable;
import java.util.List;

public class HYZyb_getBookPageNosByBookIdsModel {

    public static class Result implements Serializable {
        public List<String> pageNos;
    }

    public static class Param implements Serializable {
        public List<String> bookIds;
    }

}
