/*
 * Describes a school binding request to the school bind path under the "napi" pid. It sends a
 * school id, province, city and area ids, and a school name. The reply carries a wealth value and
 * a school cid, both defaulting to 0. As elsewhere, each Input method lets the Robust PatchProxy
 * answer first. Otherwise toString builds its key through two helpers, a run of plain appends, and
 * a final helper whose return value is the result.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UserBindSchool implements Serializable {

    public int wealth = 0;

    public int schoolCid = 0;



    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;

        public String schoolId;

        public int provinceId;

        public int cityId;

        public int areaId;

        public String schoolName;

        /**
         * Private, so buildInput is the only way in. The two strings are stored as given, null
         * included.
         */
        private Input(String schoolId, int provinceId, int cityId, int areaId, String schoolName) {
            __aClass = UserBindSchool.class;
            __url = "/napi/user/schoolbind";
            __pid = "napi";
            __method = 1;

            this.schoolId = schoolId;

            this.provinceId = provinceId;

            this.cityId = cityId;

            this.areaId = areaId;

            this.schoolName = schoolName;
        }

        
        /**
         * Two String and three int arguments are boxed into the Object array in declaration order,
         * matching the Class array entry by entry.
         */
        public static Input buildInput(String schoolId, int provinceId, int cityId, int areaId, String schoolName) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{schoolId, new Integer(provinceId), new Integer(cityId), new Integer(areaId),
                            schoolName}, null, changeQuickRedirect, true, 18646,
                    new Class[]{String.class, int.class, int.class, int.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(schoolId, provinceId, cityId, areaId, schoolName);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18644,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }

            // Example: buildInput("s9", 11, 22, 33, "North") gives a five-entry map with
            // schoolId=s9, provinceId=11, cityId=22, areaId=33 and schoolName=North.
            Map<String, Object> map = new HashMap<String, Object>();

            map.put("schoolId", schoolId);

            map.put("provinceId", provinceId);

            map.put("cityId", cityId);

            map.put("areaId", areaId);

            map.put("schoolName", schoolName);

            return map;
        }

        /**
        * Get a URI which uniquely identifies this API and the specific input parameters
        */
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18645,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/napi/user/schoolbind?&schoolId=", sb);
            // The school id is paired with the "&provinceId=" literal, so the three ints that
            // follow each need only their digits and the next key literal.
            PreferenceHelper.appendEncodedPart(schoolId, "&provinceId=", sb);

            sb.append(provinceId);

            sb.append("&cityId=");

            sb.append(cityId);

            sb.append("&areaId=");

            sb.append(areaId);

            sb.append("&schoolName=");

            // The string returned by RatingBundleReader.appendConverted for schoolName and the
            // builder is the method's result; there is no separate sb.toString() call.
            return RatingBundleReader.appendConverted(schoolName, sb);
        }

    }
}
