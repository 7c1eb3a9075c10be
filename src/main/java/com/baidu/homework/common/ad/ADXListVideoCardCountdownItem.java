/*
 * Holds the extra text, price, time and second-image fields of an ad list item for a video card
 * with a countdown. The constructor passes the raw item to the ADXAdItem base and copies eight
 * fields from it. After that, the getters and setters read and replace only these copies, so the
 * source list item is not read again.
 */
package com.baidu.homework.common.ad;

import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.imp.splash.nativ.ADXAdItem;

public class ADXListVideoCardCountdownItem extends ADXAdItem {
    /**
     * Hotfix redirect slot that the patch proxy reads; it stays null unless a patch is loaded.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String adtitle;
    private String starttime;
    private String endtime;
    private String buttoncontent;
    private String originalprice;
    private String currentprice;
    private String img2;
    private String adtitle2;

    /**
     * str goes unchanged to the base constructor along with listItem. listItem must be non-null
     * because its fields are read directly.
     */
    public ADXListVideoCardCountdownItem(String str, AdxAdExchange.ListItem listItem) {
        super(str, listItem);
        this.adtitle = listItem.adtitle;
        this.starttime = listItem.starttime;
        this.endtime = listItem.endtime;
        this.buttoncontent = listItem.buttoncontent;
        this.originalprice = listItem.originalprice;
        this.currentprice = listItem.currentprice;
        this.img2 = listItem.img2;
        this.adtitle2 = listItem.adtitle2;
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

    public String getEndtime() {
        return this.endtime;
    }

    /**
     * Overrides the base accessor to return the field copied in the constructor, or whatever
     * setImg2 has stored since.
     */
    @Override
    public String getImg2() {
        return this.img2;
    }

    public String getOriginalprice() {
        return this.originalprice;
    }

    public String getStarttime() {
        return this.starttime;
    }

    public void setAdtitle(String str) {
        this.adtitle = str;
    }

    public void setAdtitle2(String str) {
        this.adtitle2 = str;
    }

    public void setButtoncontent(String str) {
        this.buttoncontent = str;
    }

    public void setCurrentprice(String str) {
        this.currentprice = str;
    }

    public void setEndtime(String str) {
        this.endtime = str;
    }

    @Override
    public void setImg2(String str) {
        this.img2 = str;
    }

    public void setOriginalprice(String str) {
        this.originalprice = str;
    }

    public void setStarttime(String str) {
        this.starttime = str;
    }
}
