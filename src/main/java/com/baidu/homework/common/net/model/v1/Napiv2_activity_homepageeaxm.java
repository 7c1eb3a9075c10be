/*
 * Holds planId, moduleName, moduleLocal, examCnt, jumpText, jumpUrl and labelList, with no request
 * class. The constructor starts each field at 0, an empty string or an empty list. labelList
 * accepts elements of any type.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Napiv2_activity_homepageeaxm implements Serializable {
    public long planId;
    public String moduleName;
    public long moduleLocal;
    public long examCnt;
    public String jumpText;
    public String jumpUrl;
    public List<Object> labelList;

    public Napiv2_activity_homepageeaxm() {
        this.planId = 0L;
        this.moduleName = "";
        this.moduleLocal = 0L;
        this.examCnt = 0L;
        this.jumpText = "";
        this.jumpUrl = "";
        this.labelList = new ArrayList();
    }
}
