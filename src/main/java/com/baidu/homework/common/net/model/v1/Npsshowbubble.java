/*
 * Models the request to the napi server's /napi/nps/showbubble path and its reply. buildInput
 * stores a cuid and a scene, and getParams and toString send scene under the key "scene". The
 * constructor sets __method to 0, where every other Input in these files sets 1. The reply carries
 * isShowNpsBubble, nextRequestTime and linkUrl, which start at 0, 0 and an empty string.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * NPS满意度调查弹窗接口
 */
public class Npsshowbubble implements Serializable {
	public static class Input extends InputBase {
		public static ChangeQuickRedirect changeQuickRedirect;

		private Input(String cuid, String scene){
			// __pid is "napi" here, so toString resolves the napi address, not the NPS one used by
			// the Nps_ classes.
			__aClass = Npsshowbubble.class;
			__url = "/napi/nps/showbubble";
			__pid   = "napi";
	        __method = 0;
			this.cuid = cuid;
			this.scene = scene;
		}
		/**
		 * 用户cuid
		 */
		public String cuid;
		/**
		 * NPS相关场景标识
		 */
		public String scene;

		public static Input buildInput(String cuid, String scene) {
            // As elsewhere, a supported PatchProxy result replaces the new Input. The arguments
            // are passed in parameter order with String.class twice.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{cuid, scene}, null, changeQuickRedirect, true, 18194, new Class[]{String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
			return new Input(cuid, scene);
		}

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18192, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
			Map<String, Object> params = new HashMap<>();
			// The map holds one entry. A null scene is stored as a null value rather than dropped.
			params.put("scene", scene);
			return params;
		}

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18193, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
			StringBuilder sb = new StringBuilder();
			sb.append(NetworkConfig.resolveAddress(__pid));
			// For scene "s" this gives "<napi address>/napi/nps/showbubble?&scene=s".
			sb.append("/napi/nps/showbubble?");
			sb.append("&scene=");
			sb.append(scene);
			return sb.toString();
		}

	}
	/**
	 * 是否展示NPS气泡
	 */
	public int isShowNpsBubble = 0;
	/**
	 * 距离下次调用接口时间
	 */
	public int nextRequestTime = 0;
	/**
	 * NPS问卷调查跳转链接
	 */
	public String linkUrl = "";
}
