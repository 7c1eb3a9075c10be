/*
 * Param pairs a string book id with a long page number, and Result returns a single long value.
 */
package com.syronix.action.model;

import java.io.Serializable;

public class HYZyb_saveBookPageNoByBookIdModel {

    public static class Result implements Serializable {
        public long result;
    }

    public static class Param implements Serializable {
        //app端书本id
        public String bookId;

        //app端书本页码
        public long pageNo;
    }

}
