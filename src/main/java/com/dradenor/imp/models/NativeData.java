package com.dradenor.imp.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The detail page's live data: what its components show (pageData, each list under the name of
 * its component) and what its components do when clicked (pageAction).
 */
public class NativeData implements Serializable {

    /** One line of the bullet chat. */
    public static class BulletChatItem implements Serializable {
        public String text = "";
    }

    /** One line of the rolling report: who (userName, else phone) did what (text, textAppend). */
    public static class RollingItem implements Serializable {
        public String userName = "";
        public String phone = "";
        public String text = "";
        public String textAppend = "";
    }

    public static class NaPay implements Serializable {
        public String skuPrice = "";
        public String skuBbPrice = "";
    }

    /** The limited-offer bar: price, share sold (0-100) and seconds left. */
    public static class SellAtmosphere implements Serializable {
        public String price = "";
        public long salePlan = 0L;
        public long downTime = 0L;
    }

    /** A new text for the text component uid. */
    public static class NaTextItem implements Serializable {
        public String uid = "";
        public String text = "";
    }

    public static class PageData implements Serializable {
        public List<BulletChatItem> ZybNaBulletChat = new ArrayList<>();
        public List<RollingItem> ZybNaRolling = new ArrayList<>();
        public NaPay ZybNaPay = new NaPay();
        public SellAtmosphere ZybNaSellAtmosphere = new SellAtmosphere();
        public List<NaTextItem> ZybNaText = new ArrayList<>();
    }

    /** What a click on the component uid does (actionType), with what that action needs. */
    public static class PageActionItem implements Serializable {
        public String actionType = "";
        public String uid = "";
        public long gradeId = 0L;
        public long pageId = 0L;
        public long skuId = 0L;
        public long saleChannel = 0L;
        public String dialogUid = "";
        public long dialogType = 0L;
        public long scPathType = 0L;
        public long delayPathType = 0L;
        public double toastTime = 0.5;
        /** 1 a mini program, 2 WeChat customer service, 3 a page got through Lpcurl. */
        public long addWxType = 0L;
        public long courseId = 0L;
        public String wxUserName = "";
        public String wxpath = "";
        public String corpId = "";
        public String wxkfUrl = "";
        public boolean isFast = true;
        public String wxTaskId = "";
        public String wxChannelId = "";
        public String defaultAppletTypeId = "";
    }

    public PageData pageData = new PageData();
    public List<PageActionItem> pageAction = new ArrayList<>();

    public static class Input extends ImpInput {
        private Input(int pageId, long skuId, int saleChannel, String extData, String flowPond, int source, int gradeId, String provId, int pageVersion) {
            super(NativeData.class, "/cube/api/native/data", "pageId", pageId, "skuId", skuId, "saleChannel", saleChannel, "extData", extData,
                    "flowPond", flowPond, "source", source, "gradeId", gradeId, "provId", provId, "pageVersion", pageVersion);
        }

        public static Input buildInput(int pageId, long skuId, int saleChannel, String extData, String flowPond, int source, int gradeId, String provId, int pageVersion) {
            return new Input(pageId, skuId, saleChannel, extData, flowPond, source, gradeId, provId, pageVersion);
        }
    }
}
