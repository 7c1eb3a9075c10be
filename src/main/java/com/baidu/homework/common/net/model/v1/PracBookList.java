/*
 * Models the practice book-list request by grade and course. The reply nests three levels: each
 * bookSetList entry has a versionName and a vBooklist of bookSetId/title pairs, and all of these
 * default to empty strings or empty lists. Input stores gradeId and courseId and gives them out as
 * a map and as a query string under pid "apiprac". PatchProxy may supply the result of buildInput,
 * getParams or toString instead.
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

public class PracBookList implements Serializable {
    public List<BookSetListItem> bookSetList = new ArrayList();

    public static class BookSetListItem implements Serializable {
        public String versionName = "";
        public List<VBooklistItem> vBooklist = new ArrayList();

        public static class VBooklistItem implements Serializable {
            public String bookSetId = "";
            public String title = "";
        }
    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int courseId;
        public int gradeId;

        /**
         * The first argument is gradeId and the second is courseId. PracBookSelector.Input takes
         * them in the opposite order.
         */
        private Input(int i, int i2) {
            __aClass = PracBookList.class;
            this.__url = "/practice/textbook/pracbooklist";
            this.__pid = "apiprac";
            this.__method = 1;
            this.gradeId = i;
            this.courseId = i2;
        }

        public static Input buildInput(int i, int i2) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, null, changeQuickRedirect, true, 18290, new Class[]{Integer.TYPE, Integer.TYPE}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(i, i2);
        }

        @Override // com.baidu.homework.common.net.model.v1.common.InputBase
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18288, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // Both ids are ints, boxed with Integer.valueOf under their field names.
            HashMap hashMap = new HashMap();
            hashMap.put("gradeId", Integer.valueOf(this.gradeId));
            hashMap.put("courseId", Integer.valueOf(this.courseId));
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18289, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder stringBuilder = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/practice/textbook/pracbooklist?&gradeId=", stringBuilder);
            // After the prefix ending in '&gradeId=', both ints are appended directly. gradeId 7
            // and courseId 2 give a tail of "7&courseId=2".
            return stringBuilder.append(this.gradeId).append("&courseId=").append(this.courseId).toString();
        }
    }
}
