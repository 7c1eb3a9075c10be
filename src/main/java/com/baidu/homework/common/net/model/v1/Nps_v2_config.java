/*
 * Models the request for a survey configuration from the NPS server's /nps/scene/config path,
 * keyed by one scene string. buildInput stores scene, getParams puts it under the key "scene", and
 * toString writes the same pair into a readable URL. The reply gives a list of questions, each
 * with typed options carrying an id, content, relativeQid and isSelected. It also gives an
 * InputBox block with display, mustInput and relativeOptionId, a title, and the values
 * highScoreStart, needScore and paperId.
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
 * nps问卷配置v2
 */
public class Nps_v2_config implements Serializable {
	public static class Input extends InputBase {
		public static ChangeQuickRedirect changeQuickRedirect;

		private Input(String scene){
			__aClass = Nps_v2_config.class;
			__url = "/nps/scene/config";
			__pid   = "NPS";
	        __method = 1;
			// scene is kept exactly as passed. A null scene becomes a null map value, and toString
			// writes it as "null".
			this.scene = scene;
		}
		public String scene;

		public static Input buildInput(String scene) {
            // The scene argument is passed both in the value array and as String.class, so
            // PatchProxy sees the same signature as this method.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{scene}, null, changeQuickRedirect, true, 18185, new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
			return new Input(scene);
		}

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18183, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
			Map<String, Object> params = new HashMap<>();
			// This is the only entry, and its key matches the "&scene=" pair in toString.
			params.put("scene", scene);
			return params;
		}

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18184, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
			StringBuilder sb = new StringBuilder();
			sb.append(NetworkConfig.resolveAddress(__pid));
			sb.append("/nps/scene/config?");
			// Pairs begin with "&" right after "?", and values are appended without URL encoding.
			// For scene "home" this gives "<NPS address>/nps/scene/config?&scene=home".
			sb.append("&scene=");
			sb.append(scene);
			return sb.toString();
		}

	}
	public long onlyShowQuestion1 = 0L;
	public static class InputBox implements Serializable {
		public long display = 0L;
		public long mustInput = 0L;
		public long relativeOptionId = 0L;
	}
	
	/**
	 * Each question has a qid, a type, mustAnswer and its text. Its options start as an empty
	 * list.
	 */
	public static class QuestionsItem implements Serializable {
		public long qid = 0L;
		public long type = 0L;
		public long mustAnswer = 0L;
		public String question = "";
		public List<OptionsItem> options = new ArrayList<Nps_v2_config.QuestionsItem.OptionsItem>();
		
		public static class OptionsItem implements Serializable {
			public long id = 0L;
			public String content = "";
			public long relativeQid = 0L;
			public boolean isSelected = false;
		}
	}
	public List<QuestionsItem> questions = new ArrayList<QuestionsItem>();
	public InputBox inputBox = new InputBox();
	public String title = "";
	public int highScoreStart = 0;
	public int needScore = 0;
	public int paperId = 0;
	/**
	 * Unlike the other reply strings, relatedOption, jumpUrl and buttonText have no initial value,
	 * so they stay null unless a reply sets them.
	 */
	public String relatedOption;
	public String jumpUrl;
	public String buttonText;
}
