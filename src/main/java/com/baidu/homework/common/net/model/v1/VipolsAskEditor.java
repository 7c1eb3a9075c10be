/*
 * Models the vip ask editor request and its large reply. Input carries four strings, tid, askType,
 * freeAsk and source, is built through buildInput, and renders them as a map in getParams or as a
 * URL in toString. The reply gathers page text, counts, point prices and the nested Guide, Cover,
 * AskGuide, FreeAsk, UpGrade and AskCard objects, plus the IconListItem and PointMapItem lists.
 * Every nested object and list starts as a new empty instance, so reading a nested field of a
 * fresh reply does not throw.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipolsAskEditor implements Serializable {

    public String title = "";
    public String videoTitle = "";
    public List<IconListItem> iconList = new ArrayList<IconListItem>();
    /**
     * askUserNum is a string kept alongside askUserNumText, so the count is not held as a number
     * anywhere in the reply.
     */
    public String askUserNum = "";
    public String askUserNumText = "";
    public String buttonTipsText = "";
    public String url = "";
    public long abTest = 0;
    public String example = "";
    public Guide guide  = new Guide();
    public Cover cover  = new Cover();
    public long vipStatus = 0;
    public int gradeId = 0;
    public int courseId = 0;
    public int userPoint = 0;
    public String pointText = "";
    public String pointPayUrl = "";
    /**
     * Each entry pairs a gradeId and a courseId with a point value. The reply's own gradeId and
     * courseId are separate fields, and nothing in this class links them to an entry.
     */
    public List<PointMapItem> pointMap = new ArrayList<PointMapItem>();
    public AskGuide askGuide  = new AskGuide();
    /**
     * The reply field freeAsk is an object, while Input.freeAsk is a string; the two share a name
     * but not a type.
     */
    public FreeAsk freeAsk  = new FreeAsk();
    public UpGrade upGrade  = new UpGrade();
    public AskCard askCard  = new AskCard();

    public static class IconListItem implements Serializable {

        public long iconId = 0;
        public String title = "";
        public String icon = "";
    }

    public static class Guide  implements Serializable {

        public String title = "";
        public List<String> content = new ArrayList<String>();
    }

    public static class Cover  implements Serializable {

        public long coverStatus = 0;
        public long coverType = 0;
        public String coverTitle = "";
        public String coverContent = "";
    }

    public static class PointMapItem implements Serializable {

        public int gradeId = 0;
        public int courseId = 0;
        public int point = 0;
        public int composition = 0;
        public int type = 0;
        public String costText = "";
        public String comCostText = "";
    }

    public static class AskGuide  implements Serializable {

        public int isShow = 0;
        public String url = "";
    }

    public static class FreeAsk  implements Serializable {

        public int isShow = 0;
        public String text = "";
        public int icon = 0;
    }

    public static class UpGrade  implements Serializable {

        public int type = 0;
        public List<String> content = new ArrayList<String>();
        public List<String> quitContent = new ArrayList<String>();
        public String contentFocus = "";
        public String quitContentFocus = "";
    }

    public static class AskCard  implements Serializable {

        public String iconText = "";
    }

    public static class Input extends InputBase {

        public String tid;
        public String askType;
        public String freeAsk;
        public String source;

        private Input(String tid, String askType, String freeAsk, String source) {
            __aClass = VipolsAskEditor.class;
            __url = "/vipols/ask/editor";
            __pid = "vip";
            // Method code 0 matches vipinfov1 and userpoint rather than the 1 used by present and
            // exams.
            __method = 0;

            this.tid = tid;
            this.askType = askType;
            this.freeAsk = freeAsk;
            this.source = source;
        }

        public static Input buildInput(String tid, String askType, String freeAsk, String source) {
            return new Input(tid, askType, freeAsk, source);
        }

        @Override
        public Map<String, Object> getParams() {
            // Every key is always put, even when its value is null, so a missing tid shows up as a
            // null entry rather than an absent key.
            Map<String, Object> kvs = new HashMap<String, Object>();
            kvs.put("tid", tid);
            kvs.put("askType", askType);
            kvs.put("freeAsk", freeAsk);
            kvs.put("source", source);
            return kvs;
        }

        @Override
        public String toString() {
            // Example: tid "t1", askType "a", freeAsk "0" and source "s" give
            // "<vip address>/vipols/ask/editor?&tid=t1&askType=a&freeAsk=0&source=s". Null values print as
            // "null".
            StringBuilder sb = new StringBuilder();

            sb.append(NetworkConfig.resolveAddress(__pid));
            sb.append("/vipols/ask/editor?");

            sb.append("&tid=");
            sb.append(tid);

            sb.append("&askType=");
            sb.append(askType);

            sb.append("&freeAsk=");
            sb.append(freeAsk);

            sb.append("&source=");
            sb.append(source);

            return sb.toString();
        }
    }

}
