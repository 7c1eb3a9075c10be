/*
 * Models the entrance list returned by /parent/activity/actentrance and the request that selects
 * it using five string values. Each ListItem describes one entry: a position, a jump link and jump
 * type, mini-program jump parameters, two images and optional icon information. Input instances
 * come only from buildInput, which returns PatchProxy's result when supported and otherwise calls
 * the private constructor. getParams and toString then read the same five fields in the same
 * order.
 */
package com.dradenor.parent.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParentActivityActentrance implements Serializable {
    
    /**
     * The nested objects are created up front, so wxaJumpParams and iconInfo are non-null on a new
     * instance. The int fields default to 0.
     */
    public static class ListItem implements Serializable {
        
        public static class WxaJumpParams implements Serializable {
            
            public int innerId = 0;
            public String oriId = "";
            public String path = ""; //小程序路径
            public int verType = 0; //小程序版本
            
        }
        
        public static class IconInfo implements Serializable {
            
            public int isShow = 0; //是否需要图标
            public String icon = ""; //图标url
            
        }
        
        public int position = 0;
        public String url = ""; //跳转链接
        public int jumpType = 0; //跳转类型
        public WxaJumpParams wxaJumpParams = new WxaJumpParams(); //微信小程序参数
        public String image = "";
        public String image2 = "";
        public IconInfo iconInfo = new IconInfo(); //图标信息
        public int isShowIncent = 0;
        
    }
    
    /**
     * Starts as an empty list rather than null on a new instance.
     */
    public List<ListItem> list = new ArrayList();
    
    public static class Input extends InputBase {
        
        public static final String URL = "/parent/activity/actentrance";
        public static ChangeQuickRedirect changeQuickRedirect;
        public String type;
        public String gradeId;//年级ID
        public String identity;//用户身份
        public String sf;
        public String cType;
        
        /**
         * All five values are Strings, gradeId included, so they are stored and sent exactly as
         * given, with no numeric conversion.
         */
        private Input(String type, String gradeId, String identity, String sf, String cType) {
            __aClass = ParentActivityActentrance.class;
            __url = URL;
            __pid = "zybksfxx";
            __method = 1;
            this.type = type;
            this.gradeId = gradeId;
            this.identity = identity;
            this.sf = sf;
            this.cType = cType;
        }

        /**
         * Passes five String.class entries to match the signature. Any argument may be null and is
         * stored as is when the constructor path runs.
         */
        public static Input buildInput(String type, String gradeId, String identity, String sf, String cType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{type, gradeId, identity, sf, cType}, null, changeQuickRedirect, true, 50463, new Class[]{String.class, String.class, String.class, String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(type, gradeId, identity, sf, cType);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50461, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // Null fields are kept as null values rather than omitted, because HashMap accepts
            // null.
            HashMap<String, Object> map = new HashMap<>();
            map.put("type", this.type);
            map.put("gradeId", this.gradeId);
            map.put("identity", this.identity);
            map.put("sf", this.sf);
            map.put("cType", this.cType);
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50462, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(NetworkConfig.resolveAddress(__pid));
            sb.append(URL);
            sb.append("?");
            // Example: type "1", gradeId "3" gives the pid's address + URL + "?&type=1&gradeId=3&identity=...".
            // A null value prints as "null".
            sb.append("&type=");
            sb.append(this.type);
            sb.append("&gradeId=");
            sb.append(this.gradeId);
            sb.append("&identity=");
            sb.append(this.identity);
            sb.append("&sf=");
            sb.append(this.sf);
            sb.append("&cType=");
            sb.append(this.cType);
            return sb.toString();
        }

    }
    
}
