/*
 * Models a paged list request and its reply. Input carries a page number pn and a page size rn,
 * and the reply holds a hasMore flag plus the list items. buildInput, getParams and toString each
 * give the Robust PatchProxy the first call and run their own body only when isSupported is false.
 * getParams and toString use the same two keys, pn and rn.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Englishfollowlist implements Serializable{

    public boolean hasMore=false;

    /**
     * Initialized to an empty list so callers can iterate without a null check; ListItem must also
     * be Serializable, or serializing a populated list fails.
     */
    public List<ListItem> list = new ArrayList();
    public static class ListItem implements Serializable{
    public String id="";
    public int followTime=0;
    public String url="";
    public String title="";
    public String content="";
    public String grade="";
    public String theme="";
    public String wordCountDesc="";
    public int qualityFlag=0;
    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;


        public int pn;
        public int rn;
        /**
         * Private, so an Input can only come from buildInput and its patch check.
         */
        private Input(int pn,int rn){
            this.__aClass=Englishfollowlist.class;
            this.__url="/napi/follow/englishfollowlist";
            this.__pid="napi";
            this.__method=1;

            this.pn=pn;
            this.rn=rn;
        }

        public static Englishfollowlist.Input buildInput(int pn,int rn){
            // The ints are boxed for the Object array while the type array lists Integer.TYPE,
            // describing the primitive int parameters in signature order.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pn), new Integer(rn)}, null, changeQuickRedirect, true, 18015, new Class[]{Integer.TYPE, Integer.TYPE}, Englishfollowlist.Input.class);
            if (result.isSupported) {
                return (Englishfollowlist.Input) result.result;
            }
            return new Englishfollowlist.Input(pn,rn);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18013, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map<String, Object> hashMap = new HashMap();
            // pn and rn are autoboxed to Integer, so these map values are never null.
            hashMap.put("pn", this.pn);
            hashMap.put("rn", this.rn);
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18014, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/napi/follow/englishfollowlist?&pn=", sb);
            // The ints are appended in decimal; for pn=2 and rn=20, this line and the next three
            // add "2", "&rn=" and "20" after the helper's output.
            sb.append(this.pn);
            sb.append("&rn=");
            sb.append(this.rn);
            return sb.toString();
        }
    }
}
