/*
 * Only constants: a data key string, web source id 199, request codes 2 and 3, and error code
 * 20001.
 */
package com.dradenor.practice.paper.manager;

/**
 * Desc: 静态变量管理
 */
public class PaperStaticParamManager {
    public final static String PAPER_DATA_BEAN = "PAPER_DATA_BEAN";

    public final static int webSourceId = 199;

    public final static int REQ_RESULT_PAGE_CODE = 2;

    public final static int REQ_BACK_PAGE_CODE = 3;

    public final static int EMPTY_ERROR_CODE = 20001;
}
