/*
 * Models the request to the NPS server's /nps/homepage/scene path and its reply. Input takes no
 * arguments, so getParams returns an empty map and toString gives just the address and path. The
 * reply fills nps. That is a Nps object with a position, a title and a list of home options, each
 * carrying an image, a name, a score and a needAnswer value. nps starts as an empty Nps rather
 * than null, so its title and option list can be read before a reply arrives.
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

public class Nps_scene_homepage implements Serializable {
	public static class Input extends InputBase {
		public static ChangeQuickRedirect changeQuickRedirect;

		private Input() {
			__aClass = Nps_scene_homepage.class;
			__url = "/nps/homepage/scene";
			__pid = "NPS";
			__method = 1;
		}

        public static Input buildInput() {
            // If PatchProxy reports isSupported, its object is returned. Otherwise a fresh Input
            // is made with the NPS server id and path.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18179, new Class[0], Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
			return new Input();
		}

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18177, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
			// There are no query values, so the map is empty, in line with toString.
			Map<String, Object> params = new HashMap<>();
			return params;
		}

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18178, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
			StringBuilder sb = new StringBuilder();
			sb.append(NetworkConfig.resolveAddress(__pid));
			// Gives "<NPS address>/nps/homepage/scene?" with no query pairs after it.
			sb.append("/nps/homepage/scene?");
			return sb.toString();
		}

	}
	/**
	 * This is the nested reply block. position and title start at 0 and an empty string.
	 * homeOptionList starts as an empty list, so iterating it never needs a null check before data
	 * arrives.
	 */
	public static class Nps implements Serializable {
		public int position = 0;
		public String title = "";
		public List<HomeOptionListItem> homeOptionList = new ArrayList<Nps_scene_homepage.Nps.HomeOptionListItem>();
		
		public static class HomeOptionListItem implements Serializable {
			public String img = "";
			public String name = "";
			public int score = 0;
			public int needAnswer = 0;
		}
	}
	public Nps nps = new Nps();

}
