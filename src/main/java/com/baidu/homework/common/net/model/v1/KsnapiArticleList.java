/*
 * Describes a request to "/ksnapi/article/list" that sends one int named pn, and a reply with a
 * list of articles, a title and a pageToken. Each article holds text, an image-url list, a
 * category, like counts, and nested author and image-size objects. buildInput creates the Input,
 * getParams returns pn in a map, and toString appends it to the path. Each of these methods first
 * consults PatchProxy with the static changeQuickRedirect and returns the proxied result when
 * isSupported is set. Reply fields start as "", 0 or empty lists and objects, so no field is null
 * before it is filled.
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

public class KsnapiArticleList implements Serializable {

    /**
     * list starts empty, and title and pageToken start as "", so an empty reply can be iterated
     * without null checks.
     */
    public List<ListItem> list = new ArrayList<ListItem>();    public java.lang.String title = "";    public java.lang.String pageToken = "";

    public static class ListItem implements Serializable {
        /**
         * img is a list of plain strings, while imageInfo holds a single url with a long width and
         * height. likeNum, isLike, timeSum and tag are all longs defaulting to 0, and categoryId
         * is an int.
         */
        public java.lang.String title = "";        public List<String> img = new ArrayList<String>();        public java.lang.String location = "";        public java.lang.String category = "";        public int categoryId = 0;        public AuthorInfo authorInfo = new AuthorInfo();        public long likeNum = 0;        public long isLike = 0;        public ImageInfo imageInfo = new ImageInfo();        public java.lang.String id = "";        public java.lang.String subTitle = "";        public long timeSum = 0;        public long tag = 0;


        public static class AuthorInfo implements Serializable {
            /**
             * authorId is a long; the three strings default to "".
             */
            public long authorId = 0;            public java.lang.String nickName = "";            public java.lang.String avatar = "";            public java.lang.String desc = "";        }

        public static class ImageInfo implements Serializable {
            /**
             * width and height default to 0, so the object stays readable before a reply fills it.
             */
            public java.lang.String url = "";            public long width = 0;            public long height = 0;        }
    }


    public static class Input extends InputBase {
        /**
         * The constructor is private; buildInput is the only way to create an Input. The pn
         * initializer below runs before this body, so the argument is kept.
         */
        private Input(int pn) {
            __aClass = KsnapiArticleList.class;
            __url = "/ksnapi/article/list";
            __pid = "zybksfxx";
            __method = 1;

            this.pn = pn;
        }

        public static Input buildInput(int pn) {
            // pn is boxed to Integer for the argument array, and Integer.TYPE marks its primitive
            // int type.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(pn)}, null, changeQuickRedirect, true, 18138, new Class[] { Integer.TYPE }, Input.class);
            if (proxyResult.isSupported) {
                return ((Input) proxyResult.result);
            }
            return new Input(pn);
        }

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18136, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return ((Map) proxyResult.result);
            }
            // A new single-entry map is built on each call, with pn boxed to an Integer.
            Map<String , Object> params = new HashMap<String , Object>();
            params.put( "pn" , pn );
            return params;
        }

        public int pn = 0;

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18137, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return ((String) proxyResult.result);
            }
            StringBuilder sb = new StringBuilder();
            // The path ends with the only key, so pn is appended as digits; for example, pn = 2
            // yields "...list?&pn=2".
            StringHelper.appendEncoded(__pid, "/ksnapi/article/list?&pn=", sb);
            sb.append(pn);
            return sb.toString();
        }


    }
}
