/*
 * Describes a grade update request to the grade update path under the "napi" pid. It sends a grade
 * id, city id, education-system string and an isShowGrade int; the reply carries a grade cid and
 * an enrollment year. buildInput, getParams and toString each consult the Robust PatchProxy before
 * their own logic. toString mixes plain appends for the ints with helper calls for the string, so
 * its key follows the declared field order.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UserGradeUpdate implements Serializable {

    public int gradeCid = 0;

    public int enrollmentYear = 0;



    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;

        public int gradeId;

        public int cityId;

        public String eduSystem;

        /**
         * Held as an int, not a boolean, so it is sent and appended as a number.
         */
        public int isShowGrade;

        private Input(int gradeId, int cityId, String eduSystem, int isShowGrade) {
            __aClass = UserGradeUpdate.class;
            __url = "/napi/user/gradeupdate";
            __pid = "napi";
            __method = 1;

            this.gradeId = gradeId;

            this.cityId = cityId;

            this.eduSystem = eduSystem;

            this.isShowGrade = isShowGrade;
        }

        
        /**
         * The signature array puts String.class third, matching eduSystem's position in the boxed
         * argument array; the two arrays must stay aligned.
         */
        public static Input buildInput(int gradeId, int cityId, String eduSystem, int isShowGrade) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{new Integer(gradeId), new Integer(cityId), eduSystem, new Integer(isShowGrade)}, null,
                    changeQuickRedirect, true, 18649,
                    new Class[]{int.class, int.class, String.class, int.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(gradeId, cityId, eduSystem, isShowGrade);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18647,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }

            // Example: buildInput(3, 10, "x", 1) yields {gradeId=3, cityId=10, eduSystem=x,
            // isShowGrade=1}. A null eduSystem would be kept as a null value.
            Map<String, Object> map = new HashMap<String, Object>();

            map.put("gradeId", gradeId);

            map.put("cityId", cityId);

            map.put("eduSystem", eduSystem);

            map.put("isShowGrade", isShowGrade);

            return map;
        }

        /**
        * Get a URI which uniquely identifies this API and the specific input parameters
        */
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18648,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/napi/user/gradeupdate?&gradeId=", sb);

            sb.append(gradeId);

            sb.append("&cityId=");

            sb.append(cityId);

            // This key literal is appended here by hand, because the helper on the next line is
            // given eduSystem together with the key that follows it rather than the one before it.
            sb.append("&eduSystem=");
            // After this call the builder ends in "&isShowGrade=", ready for the final int.
            PreferenceHelper.appendEncodedPart(eduSystem, "&isShowGrade=", sb);

            sb.append(isShowGrade);

            return sb.toString();
        }

    }
}
