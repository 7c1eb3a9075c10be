/*
 * Models one request to the napi server's /napiv2/user/getedusystemlist path and the shape of its
 * reply. Callers get an Input only from buildInput; it takes no arguments and sends an empty
 * parameter map. The outer class holds the reply fields. These are a three-level tree of education
 * systems, periods and classes, three integer lists, a default title, an edit toast and a
 * last-edit time. Each field starts as an empty string, an empty list or zero rather than null.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获得用户体系列表
 */
public class Napiv2_user_getedusystemlist implements Serializable {
	public static class Input extends InputBase {
		public static ChangeQuickRedirect changeQuickRedirect;

		/**
		 * The constructor is private, so callers must use buildInput. __aClass is set to the outer
		 * class, and __pid picks the server whose address toString later resolves.
		 */
		private Input(){
			__aClass = Napiv2_user_getedusystemlist.class;
			__url = "/napiv2/user/getedusystemlist";
			__pid   = "napi";
	        __method = 1;
		}

		public static Input buildInput() {
            // PatchProxy.proxy is consulted first. If its result isSupported, that object is
            // returned in place of a new Input. Otherwise the private constructor runs. getParams
            // and toString follow the same pattern with their own return types.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18170, new Class[0], Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input();
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18168, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // The map is empty, which matches the bare path with no query pairs that toString
            // builds.
            Map<String, Object> params = new HashMap<>();
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18169, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(NetworkConfig.resolveAddress(__pid));
            // The napi server's address followed by "/napiv2/user/getedusystemlist?", with nothing
            // after the question mark.
            sb.append("/napiv2/user/getedusystemlist?");
            return sb.toString();
        }

	}
	public String defaultTitle = "";//默认标题
	public String editToast = "";
	/**
	 * This is the top of the reply tree. Each EduSystemListItem pairs an eduSystem string with its
	 * eduList of periods. Each period carries a periodId, a periodTitle and a periodList of
	 * classes, each with a classId and className.
	 */
	public List<EduSystemListItem> eduSystemList = new ArrayList<Napiv2_user_getedusystemlist.EduSystemListItem>();
	public List<Integer> eduSystem54List = new ArrayList<Integer>();
	public List<Integer> eduSystem63List = new ArrayList<Integer>();
	public List<Integer> eduSystemMixList = new ArrayList<Integer>();
	/**
	 * This is a long that stays 0L until a reply sets it.
	 */
	public long eduSystemListLastEditTime = 0L;

	
	public static class EduSystemListItem implements Serializable {
		public String eduSystem = "";

		public List<EduListItem> eduList = new ArrayList<Napiv2_user_getedusystemlist.EduSystemListItem.EduListItem>();
		
		
		public static class EduListItem implements Serializable {
			public int periodId = 0;
			public String periodTitle = "";
			public List<PeriodListItem> periodList = new ArrayList<Napiv2_user_getedusystemlist.EduSystemListItem.EduListItem.PeriodListItem>();
			
			public static class PeriodListItem implements Serializable  {
				public int classId = 0;
				public String className = "";
			}
		}
	}
}
