/*
 * Describes a request that looks up tags for one favorId on the practice favorite path, and a
 * response with three tag lists. buildInput boxes favorId for PatchProxy and then builds an Input
 * whose private constructor sets the path, the pid and a __method of 0. getParams maps favorId by
 * key, and toString appends it after the path as a plain int.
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

public class QuestionTag implements Serializable {

    public static class Input extends InputBase {
        /**
         * Used by all three Input methods, with ids 18346 to 18348. An isSupported result from
         * PatchProxy is returned in place of the body.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        public static Input buildInput(int favorId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(favorId)}, null, changeQuickRedirect, true, 18348, new Class[]{Integer.TYPE}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(favorId);
        }

        private Input(int favorId) {
            this.__aClass = QuestionTag.class;
            this.__url = "/practice/favorite/questiontag";
            this.__pid = "apiprac";
            this.__method = 0;
            this.favorId = favorId;
        }
        
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18346, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // favorId is autoboxed into the map, and its current value is read at call time.
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("favorId", favorId);
            return params;
        }
    
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18347, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // favorId is appended as a plain int after its label, so favorId 42 puts "favorId=42"
            // at the end. The builder's own string is returned, with nothing after it.
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/practice/favorite/questiontag?&favorId=", sb);
            sb.append(favorId);
            return sb.toString();
        }
        
        public int favorId;
    }
    
    /**
     * The three lists use three separate types with identical fields (tagId, tagName, type).
     * Because they are distinct classes, an entry from one list cannot be placed in another
     * without copying it.
     */
    public List<ItemItem> item = new ArrayList<ItemItem>();
    public List<TagsItem> tags = new ArrayList<TagsItem>();
    public List<SysTagsItem> sysTags = new ArrayList<SysTagsItem>();
    public static class SysTagsItem implements Serializable {
        public int tagId = 0;
        public String tagName = "";
        public int type = 0;
    }
    
    public static class TagsItem implements Serializable {
        public int tagId = 0;
        public String tagName = "";
        public int type = 0;
    }
    
    public static class ItemItem implements Serializable {
        public int tagId = 0;
        public String tagName = "";
        public int type = 0;
    }
}
