/*
 * Copies six text and price fields from an ad list item once, after the base ADXAdItem receives
 * the raw item, and exposes them read-only through getters. There are no setters, so the values
 * stay as they were at construction.
 */
package com.baidu.homework.common.ad;

import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.imp.splash.nativ.ADXAdItem;

public class ADXWordSearchCourseSceneItem extends ADXAdItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String adtitle;
    private String adtitle2;
    private String buttoncontent;
    private String currentprice;
    private String modulename;
    private String originalprice;

    /**
     * listItem must be non-null because its fields are read directly; a null field in it simply
     * becomes a null getter result.
     */
    public ADXWordSearchCourseSceneItem(String str, AdxAdExchange.ListItem listItem) {
        super(str, listItem);
        this.modulename = listItem.modulename;
        this.adtitle = listItem.adtitle;
        this.adtitle2 = listItem.adtitle2;
        this.originalprice = listItem.originalprice;
        this.currentprice = listItem.currentprice;
        this.buttoncontent = listItem.buttoncontent;
    }

    public String getAdtitle() {
        return this.adtitle;
    }

    public String getAdtitle2() {
        return this.adtitle2;
    }

    public String getButtoncontent() {
        return this.buttoncontent;
    }

    public String getCurrentprice() {
        return this.currentprice;
    }

    public String getModulename() {
        return this.modulename;
    }

    public String getOriginalprice() {
        return this.originalprice;
    }
}
