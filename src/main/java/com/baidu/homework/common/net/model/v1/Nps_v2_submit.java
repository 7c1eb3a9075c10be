/*
 * Models the submission of a survey answer to the NPS server's /nps/scene/submit path. buildInput
 * takes seven values: cuid, scene, answers and ext as strings, and score, gradeId and playRole as
 * ints. The constructor copies each into a public field. getParams and toString both emit all
 * seven under the same names and in the same order. The reply holds only recordId, which starts as
 * an empty string.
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
 * nps问卷提交接口v2
 */
public class Nps_v2_submit implements Serializable {
	public static class Input extends InputBase {
		public static ChangeQuickRedirect changeQuickRedirect;

		private Input(String cuid, String scene, int score, String answers, int gradeId, int playRole, String ext){
			__aClass = Nps_v2_submit.class;
			__url = "/nps/scene/submit";
			__pid   = "NPS";
	        __method = 1;
			this.cuid = cuid;
			this.scene = scene;
			this.score = score;
			this.answers = answers;
			this.gradeId = gradeId;
			this.playRole = playRole;
			this.ext = ext;
		}
		/**
		 * 用户cuid
		 */
		public String cuid;
		/**
		 * 场景ID
		 */
		public String scene;
		/**
		 * 回答分数
		 */
		public int score;
		/**
		 * 回答选项
		 */
		public String answers;
		/**
		 * 年级id
		 */
		public int gradeId;
		public int playRole;
		/**
		 * 扩展参数
		 */
		public String ext;

		public static Input buildInput(String cuid, String scene, int score, String answers, int gradeId, int playRole, String ext) {
            // The three int arguments are boxed with new Integer and declared as Integer.TYPE, so
            // the value array and the class array line up with the primitive parameters of this
            // method.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{cuid, scene, new Integer(score), answers, new Integer(gradeId), new Integer(playRole), ext}, null, changeQuickRedirect, true, 18191, new Class[]{String.class, String.class, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
			return new Input(cuid, scene, score, answers, gradeId, playRole, ext);
		}

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18189, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
			// The seven keys match the toString pairs one for one. A change to one side needs the
			// same change on the other.
			Map<String, Object> params = new HashMap<>();
			params.put("cuid", cuid);
			params.put("scene", scene);
			// score, gradeId and playRole are autoboxed to Integer here. A zero is still sent as 0
			// rather than left out.
			params.put("score", score);
			params.put("answers", answers);
			params.put("gradeId", gradeId);
			params.put("playRole", playRole);
			params.put("ext", ext);
			return params;
		}

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18190, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
			// With cuid "c", scene "s", score 9, answers "a", gradeId 3, playRole 1 and ext "e"
			// this gives
			// "<NPS address>/nps/scene/submit?&cuid=c&scene=s&score=9&answers=a&gradeId=3&playRole=1&ext=e".
			// A null string is written as "null".
			StringBuilder sb = new StringBuilder();
			sb.append(NetworkConfig.resolveAddress(__pid));
			sb.append("/nps/scene/submit?");
			sb.append("&cuid=");
			sb.append(cuid);
			sb.append("&scene=");
			sb.append(scene);
			sb.append("&score=");
			sb.append(score);
			sb.append("&answers=");
			sb.append(answers);
			sb.append("&gradeId=");
			sb.append(gradeId);
			sb.append("&playRole=");
			sb.append(playRole);
			sb.append("&ext=");
			sb.append(ext);
			return sb.toString();
		}

	}
	/**
	 * recordid
	 */
	public String recordId = "";
}
