/*
 * Describes a practice book update request to the pracbookupdate path under the "napi" pid,
 * sending a grade id, course id and book set id. The reply class declares no fields. Each Input
 * method consults the Robust PatchProxy first. Otherwise toString starts with a helper for the
 * prefix, appends the two ints directly, and returns whatever the final helper call produces for
 * the string field.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UserPracBookUpdate implements Serializable {



    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;

        public int gradeId;

        public int courseId;

        /**
         * The only string input, and the last key in both getParams and toString.
         */
        public String booksetId;

        private Input(int gradeId, int courseId, String booksetId) {
            __aClass = UserPracBookUpdate.class;
            __url = "/napi/user/pracbookupdate";
            __pid = "napi";
            __method = 1;

            this.gradeId = gradeId;

            this.courseId = courseId;

            this.booksetId = booksetId;
        }

        
        /**
         * The argument and signature arrays list the two ints before the String, in declaration
         * order.
         */
        public static Input buildInput(int gradeId, int courseId, String booksetId) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{new Integer(gradeId), new Integer(courseId), booksetId}, null, changeQuickRedirect,
                    true, 18659, new Class[]{int.class, int.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(gradeId, courseId, booksetId);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18657,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }

            // Example: buildInput(4, 2, "b7") yields {gradeId=4, courseId=2, booksetId=b7}. A null
            // booksetId stays a null value in the map.
            Map<String, Object> map = new HashMap<String, Object>();

            map.put("gradeId", gradeId);

            map.put("courseId", courseId);

            map.put("booksetId", booksetId);

            return map;
        }

        /**
        * Get a URI which uniquely identifies this API and the specific input parameters
        */
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18658,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            // After the prefix, the builder awaits the gradeId digits. Each int is followed by the
            // next key literal, for example "4&courseId=2&booksetId=".
            StringHelper.appendEncoded(__pid, "/napi/user/pracbookupdate?&gradeId=", sb);

            sb.append(gradeId);

            sb.append("&courseId=");

            sb.append(courseId);

            sb.append("&booksetId=");

            // The result of RatingBundleReader.appendConverted for booksetId and the builder is
            // returned as the key; sb.toString() is not called here.
            return RatingBundleReader.appendConverted(booksetId, sb);
        }

    }
}
