/*
 * Models the request to the NPS server's /nps/scene/show path for one cuid and one scene, and its
 * two-number reply. buildInput stores both strings. getParams puts them under "cuid" and "scene",
 * and toString writes the same two pairs in that order. The reply holds isShow and nextTime as
 * longs that start at zero.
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
 * nps弹窗触发时机
 */
public class Nps_v2_showbubble implements Serializable {
	public static class Input extends InputBase {
		public static ChangeQuickRedirect changeQuickRedirect;

		private Input(String cuid, String scene){
			__aClass = Nps_v2_showbubble.class;
			__url = "/nps/scene/show";
			__pid   = "NPS";
	        __method = 1;
			this.cuid = cuid;
			this.scene = scene;
		}
		public String cuid;
		public String scene;

		public static Input buildInput(String cuid, String scene) {
            // The two strings go to PatchProxy in the same order as the parameters. If the result
            // isSupported, that Input is returned instead of a new one.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{cuid, scene}, null, changeQuickRedirect, true, 18188, new Class[]{String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
			return new Input(cuid, scene);
		}

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18186, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
			Map<String, Object> params = new HashMap<>();
			// Both keys are always put, even when a value is null, since HashMap accepts null
			// values.
			params.put("cuid", cuid);
			params.put("scene", scene);
			return params;
		}

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18187, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
			StringBuilder sb = new StringBuilder();
			sb.append(NetworkConfig.resolveAddress(__pid));
			sb.append("/nps/scene/show?");
			// For cuid "c1" and scene "s" this yields "<NPS address>/nps/scene/show?&cuid=c1&scene=s".
			sb.append("&cuid=");
			sb.append(cuid);
			sb.append("&scene=");
			sb.append(scene);
			return sb.toString();
		}

	}
	/**
	 * isShow and nextTime start at 0L, so a missing reply field reads as zero.
	 */
	public long isShow = 0L;
	public long nextTime = 0L;
}
