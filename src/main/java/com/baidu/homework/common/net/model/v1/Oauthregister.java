/*
 * Models the request to the saas-passport server's /session/oauth/oauthregister path and its
 * reply. buildInput takes nine values: six strings, the longs division and yongsterStatus, and a
 * Sex. The constructor copies them into public fields. getParams and toString emit them under the
 * same keys in the same order, with sex sent as its enum ordinal rather than its name. The reply
 * holds zybuss and the ints passwordExist, isRegistered and isNewUser, which start at an empty
 * string and zeros.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.sapi2.social.config.Sex;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * OAuth第三方登陆注册
 */
public class Oauthregister implements Serializable {
	public static class Input extends InputBase {
		public static ChangeQuickRedirect changeQuickRedirect;

		private Input(String code, String randToken, String type, String phone, String avatar, String uname, long division, Sex sex, long yongsterStatus){
			__aClass = Oauthregister.class;
			__url = "/session/oauth/oauthregister";
			__pid   = "saas-passport";
	        __method = 1;
			this.code = code;
			this.randToken = randToken;
			this.type = type;
			this.phone = phone;
			this.avatar = avatar;
			this.uname = uname;
			this.division = division;
			this.sex = sex;
			this.yongsterStatus = yongsterStatus;
		}
		/**
		 * 第三方授权码
		 */
		public String code;
		/**
		 * randtoken授权码
		 */
		public String randToken;
		/**
		 * 第三方类型
		 */
		public String type;
		/**
		 * 手机号
		 */
		public String phone;
		/**
		 * 头像
		 */
		public String avatar;
		/**
		 * 用户名
		 */
		public String uname;
		public long division;
		/**
		 * 性别
		 */
		public Sex sex;
		/**
		 * 少儿模式状态
		 */
		public long yongsterStatus;

		public static Input buildInput(String code, String randToken, String type, String phone, String avatar, String uname, long division, Sex sex, long yongsterStatus) {
            // division and yongsterStatus are boxed with new Long and declared as Long.TYPE, and
            // sex as Sex.class. This keeps the value array and the class array aligned with the
            // nine parameters.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{code, randToken, type, phone, avatar, uname, new Long(division), sex, new Long(yongsterStatus)}, null, changeQuickRedirect, true, 18197, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Long.TYPE, Sex.class, Long.TYPE}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
			return new Input(code, randToken, type, phone, avatar, uname, division, sex, yongsterStatus);
		}

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18195, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
			Map<String, Object> params = new HashMap<>();
			params.put("code", code);
			params.put("randToken", randToken);
			params.put("type", type);
			params.put("phone", phone);
			params.put("avatar", avatar);
			params.put("uname", uname);
			// division and yongsterStatus go in as Long objects, so a zero is sent as 0 rather
			// than omitted.
			params.put("division", division);
			// The map holds the ordinal of sex, as toString writes it.
			params.put("sex", sex == null ? null : sex.ordinal());
			params.put("yongsterStatus", yongsterStatus);
			return params;
		}

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18196, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
			// For code "c", randToken "r", type "t", phone "p", avatar "a", uname "u", division 2,
			// a sex declared first in Sex, and yongsterStatus 0, this gives "<saas-passport
			// address>/session/oauth/oauthregister?&code=c&randToken=r&type=t&phone=p&avatar=a&uname=u&division=2&sex=0&yongsterStatus=0".
			StringBuilder sb = new StringBuilder();
			sb.append(NetworkConfig.resolveAddress(__pid));
			sb.append("/session/oauth/oauthregister?");
			sb.append("&code=");
			sb.append(code);
			sb.append("&randToken=");
			sb.append(randToken);
			sb.append("&type=");
			sb.append(type);
			sb.append("&phone=");
			sb.append(phone);
			sb.append("&avatar=");
			sb.append(avatar);
			sb.append("&uname=");
			sb.append(uname);
			sb.append("&division=");
			sb.append(division);
			sb.append("&sex=");
			// An ordinal follows the declaration order of Sex's constants, starting at 0.
			// Reordering that enum changes the number sent.
			sb.append(sex.ordinal());
			sb.append("&yongsterStatus=");
			sb.append(yongsterStatus);
			return sb.toString();
		}

	}
	public String zybuss = "";
	/**
	 * 是否存在密码
	 */
	public int passwordExist = 0;
	public int isRegistered = 0;
	public int isNewUser = 0;
}
