/*
 * Builds the request for the UGC station video feed. buildInput creates an Input holding grade,
 * ext, isFirst and isImp. getParams exposes these four values as parameters, and toString writes
 * them as a URL after the address that NetworkConfig resolves for the ugc pid. The constructor
 * sets VideoList as __aClass, so the response type is tied to VideoList rather than to the outer
 * class, which declares no fields of its own.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.homework.video.clip.bean.VideoList;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UgcstationFeedVideo implements Serializable {

    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;

        public int grade;
        public String ext;
        public int isFirst;
        public int isImp;

        /**
         * Private, so callers must go through buildInput and its PatchProxy check.
         */
        private Input(int grade, String ext, int isFirst, int isImp) {
            this.__url = "/ugcstation/feed/video";
            this.__pid = "ugc";
            this.__aClass = VideoList.class;
            this.__method = 1;
            this.grade = grade;
            this.ext = ext;
            this.isFirst = isFirst;
            this.isImp = isImp;
        }

        public static Input buildInput(int grade, String ext, int isFirst, int isImp) {
            // When the PatchProxy result reports isSupported, its object is returned as the Input.
            // Otherwise the four values are stored unchanged, and ext is kept even when it is
            // null.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(grade), ext, new Integer(isFirst), new Integer(isImp)}, null, changeQuickRedirect, true, 16979, new Class[]{Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(grade, ext, isFirst, isImp);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16977, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // ext goes into the map exactly as given; only toString URL-encodes it.
            HashMap hashMap = new HashMap();
            hashMap.put("grade", Integer.valueOf(this.grade));
            hashMap.put("ext", this.ext);
            hashMap.put("isFirst", Integer.valueOf(this.isFirst));
            hashMap.put("isImp", Integer.valueOf(this.isImp));
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16978, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Only ext goes through urlEncode, since the three ints print as digits. For grade 7,
            // isFirst 1 and isImp 0, the string ends with ?&grade=7&ext=, then the value urlEncode
            // returns, then &isFirst=1&isImp=0.
            return NetworkConfig.resolveAddress(this.__pid) + "/ugcstation/feed/video?&grade=" + this.grade + "&ext=" + StringUtils.urlEncode(this.ext) + "&isFirst=" + this.isFirst + "&isImp=" + this.isImp;
        }
    }
}
