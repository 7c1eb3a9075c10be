/*
 * Describes a request that submits a study record, along with a response whose boolean data flag
 * starts out false. Input can only be created through buildInput. buildInput first asks the Robust
 * PatchProxy whether a patch handles the call, and if one does it returns that result. Otherwise
 * it calls the private constructor, which sets the inherited request metadata and stores the seven
 * string parameters. getParams and toString run the same patch check first, then expose those
 * parameters as a map or as a full request URL.
 */
package com.dradenor.sdk.player.ui.net.model.v1;

import com.baidu.homework.base.NetConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.CommonStringUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Submitstudyrecord implements Serializable {

    /**
     * Response payload; stays false until something assigns it.
     */
    public boolean data = false;

    public static class Input extends InputBase {
        public static final String URL = "/vipols/think/submitstudyrecord";
        /**
         * Static hook handed to every PatchProxy call in Input; each method returns the proxy's
         * result early only when isSupported is true.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        public String cuid;

        public String recordType;

        public String gradeId;

        public String typeId;

        /**
         * 学习的时长
         */
        public String studyDuration;

        public String isFinish;

        /**
         * 记录信息
         */
        public String record;

        public static Input buildInput(String cuid, String recordType, String gradeId, String typeId, String studyDuration, String isFinish, String record) {
			// Robust hot-patch dispatch
			PatchProxyResult result = PatchProxy.proxy(new Object[]{cuid,recordType,gradeId,typeId,studyDuration,isFinish,record}, null, changeQuickRedirect, true, 45500, new Class[]{String.class,String.class,String.class,String.class,String.class,String.class,String.class}, Input.class);
			// When a patch handles the call, its result is cast to Input and returned, and the
			// constructor is never reached.
			if (result.isSupported) {
				return (Input) result.result;
			}

            return new Input(cuid, recordType, gradeId, typeId, studyDuration, isFinish, record);
        }

        private Input(String cuid, String recordType, String gradeId, String typeId, String studyDuration, String isFinish, String record) {
            // These inherited fields describe the request: the response class, the path, the host
            // key and the method code; toString later passes __pid to NetConfig.getHost to pick
            // the host.
            __aClass = Submitstudyrecord.class;
            __url = Input.URL;
            __pid = "vip";
            __method = 0;
            this.cuid = cuid;
            this.recordType = recordType;
            this.gradeId = gradeId;
            this.typeId = typeId;
            this.studyDuration = studyDuration;
            this.isFinish = isFinish;
            this.record = record;
        }

        @Override
        public Map<String, Object> getParams() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45498, new Class[0], Map.class);
			if (result.isSupported) {
				return (Map<String, Object>) result.result;
			}

            // Keys match the query names in toString; a null field still gets its key, because
            // HashMap accepts null values.
            Map<String, Object> map = new HashMap<String, Object>();
			map.put("cuid", cuid);
			map.put("recordType", recordType);
			map.put("gradeId", gradeId);
			map.put("typeId", typeId);
			map.put("studyDuration", studyDuration);
			map.put("isFinish", isFinish);
			map.put("record", record);
            return map;
        }

        @Override
        public String toString() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45499, new Class[0], String.class);
			if (result.isSupported) {
				return (String) result.result;
			}

            // Host, then path, then "?", and every parameter is prefixed with "&", so the result
            // looks like host + "/vipols/think/submitstudyrecord?&cuid=...&record=..."; each value
            // goes through CommonStringUtil.urlEncode.
            StringBuilder sb = new StringBuilder();
			sb.append(NetConfig.getHost(__pid));
            sb.append(URL).append("?");
			sb.append("&cuid=").append(CommonStringUtil.urlEncode(cuid));
			sb.append("&recordType=").append(CommonStringUtil.urlEncode(recordType));
			sb.append("&gradeId=").append(CommonStringUtil.urlEncode(gradeId));
			sb.append("&typeId=").append(CommonStringUtil.urlEncode(typeId));
			sb.append("&studyDuration=").append(CommonStringUtil.urlEncode(studyDuration));
			sb.append("&isFinish=").append(CommonStringUtil.urlEncode(isFinish));
			sb.append("&record=").append(CommonStringUtil.urlEncode(record));
            return sb.toString();
        }
    }

}
