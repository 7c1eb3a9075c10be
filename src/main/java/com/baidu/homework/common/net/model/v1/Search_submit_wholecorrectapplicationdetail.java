package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Search_submit_wholecorrectapplicationdetail implements Serializable {

    /**
     * html数据
     * 类型: String
     */
    public String html;

    /**
     * 是否gzip
     * 类型: int
     */
    public int gzip;

    /**
     * 批改页信息
     * 类型: String
     */
    public String mainPageInfo;

    /**
     * 是否加密
     * 类型: int
     */
    public int encode;

    /**
     * Response-only model with no Input. Strings default to "" and ints to 0, so nothing is null
     * when built here.
     */
    public Search_submit_wholecorrectapplicationdetail() {
        this.html = "";
        this.gzip = 0;
        this.mainPageInfo = "";
        this.encode = 0;

    }


}
