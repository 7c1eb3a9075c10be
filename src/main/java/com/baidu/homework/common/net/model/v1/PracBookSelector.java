/*
 * Models the practice book-selector request. The reply lists versions, each with versionId,
 * versionName and items of bookId/bookName pairs, plus a Selected pair of versionId and bookId.
 * Every reply field starts as an empty string, an empty list or a new object, so none starts as
 * null. Input holds courseId and gradeId and gives them out as a map and as a query string under
 * pid "apiprac". PatchProxy may supply the result of buildInput, getParams or toString instead.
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

public class PracBookSelector implements Serializable {
    public List<ResultItem> result = new ArrayList();
    /**
     * Starts as an empty Selected rather than null, so selected.bookId on a new instance reads as
     * "".
     */
    public Selected selected = new Selected();

    public static class Selected implements Serializable {
        public String versionId = "";
        public String bookId = "";
    }

    public static class ResultItem implements Serializable {
        public String versionId = "";
        public String versionName = "";
        public List<ItemsItem> items = new ArrayList();

        public static class ItemsItem implements Serializable {
            public String bookId = "";
            public String bookName = "";
        }
    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int courseId;
        public int gradeId;

        /**
         * The first argument is courseId and the second is gradeId, the reverse of
         * PracBookList.Input. Both are ints, so the compiler does not catch a swap.
         */
        private Input(int i, int i2) {
            __aClass = PracBookSelector.class;
            this.__url = "/practice/textbook/pracbookselector";
            this.__pid = "apiprac";
            this.__method = 1;
            this.courseId = i;
            this.gradeId = i2;
        }

        public static Input buildInput(int i, int i2) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, null, changeQuickRedirect, true, 18294, new Class[]{Integer.TYPE, Integer.TYPE}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(i, i2);
        }

        @Override // com.baidu.homework.common.net.model.v1.common.InputBase
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18292, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // Keys are courseId and gradeId, and each int is boxed.
            HashMap hashMap = new HashMap();
            hashMap.put("courseId", Integer.valueOf(this.courseId));
            hashMap.put("gradeId", Integer.valueOf(this.gradeId));
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18293, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder stringBuilder = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/practice/textbook/pracbookselector?&courseId=", stringBuilder);
            // courseId 2 and gradeId 7 give a tail of "2&gradeId=7", with the keys in the same
            // order as the constructor arguments.
            return stringBuilder.append(this.courseId).append("&gradeId=").append(this.gradeId).toString();
        }
    }
}
