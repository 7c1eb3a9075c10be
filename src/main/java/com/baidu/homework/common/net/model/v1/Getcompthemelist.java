/*
 * Describes a request to /composition/compcircle/themelist that sends a long cid and two ints, pn
 * and rn, and a reply holding a list of items plus hasMore and total. buildInput fills the
 * InputBase routing fields and stores the three numbers. getParams and toString expose them as a
 * map and as a query string, in the order cid, pn, rn. Each method lets a Robust patch in
 * changeQuickRedirect answer first.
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

public class Getcompthemelist implements Serializable {

    /**
     * Serializable so the outer object's list can be serialized with it. The string fields default
     * to empty and the numbers to 0.
     */
    public static class ListItem implements Serializable {

        public long id = 0;


        public long cate = 0;


        public String articleType = "";


        public String title = "";


        public String content = "";


        public String img = "";


        public long total = 0;

    }
    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public long cid;

        public int pn;

        public int rn;


        /**
         * Private, so buildInput is the only shown way in.
         */
        private Input(long cid, int pn, int rn) {
            __url = "/composition/compcircle/themelist";
            __pid = "apiugc";
            __method = 1;
            __aClass = Getcompthemelist.class;

            this.cid = cid;
            this.pn = pn;
            this.rn = rn;
        }



        public static Input buildInput(long cid,int pn,int rn) {
            // cid is boxed as a Long and the ints as Integer, while long.class and int.class keep
            // the primitive signature.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(cid),new Integer(pn),new Integer(rn)},null,changeQuickRedirect,true,18110,new Class[]{long.class,int.class,int.class},Input.class);
            if(proxyResult.isSupported){
                return (Input)proxyResult.result;
            }
            return new Input(cid,pn,rn);
        }


        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,18108,new Class[0],Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            } else {
                HashMap<String, Object> localHashMap = new HashMap<>();
                // cid is stored as a Long, and pn and rn as Integer. The keys match the query
                // names in toString.
                localHashMap.put("cid", cid);
                localHashMap.put("pn", pn);
                localHashMap.put("rn", rn);
                return localHashMap;
            }
        }
        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false,18109,new Class[0],String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            } else {
                StringBuilder localStringBuilder = new StringBuilder();
                // All three values are numbers, so they are appended as decimal text and no value
                // helper is needed. cid 7, pn 0 and rn 20 leave the text ending in 7&pn=0&rn=20,
                // and the builder's own toString is the result.
                StringHelper.appendEncoded(this.__pid, "/composition/compcircle/themelist?&cid=", localStringBuilder);
                localStringBuilder.append(cid);
                localStringBuilder.append("&pn=");
                localStringBuilder.append(pn);
                localStringBuilder.append("&rn=");
                localStringBuilder.append(rn);
                return localStringBuilder.toString();
            }
        }
    }

    /**
     * Empty list by default, so code reading the reply never meets null here. hasMore starts false
     * and total starts at 0.
     */
    public List<ListItem> list = new java.util.ArrayList<ListItem>();


    public boolean hasMore = false;


    public long total = 0;

}
