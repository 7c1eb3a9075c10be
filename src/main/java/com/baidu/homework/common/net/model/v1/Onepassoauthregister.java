/*
 * Models a one-pass OAuth registration call and its reply. Onepassoauthregister holds the reply: a
 * token string, a password flag and a registration flag. Its nested Input describes the call.
 * Callers can create an Input only through buildInput, which sets the target type, path, pid and
 * method. After that, getParams turns the public fields into a key-value map, and toString writes
 * the same fields as a path with a query string. Both methods read the fields when they are
 * called, so a field changed after buildInput shows up in both outputs.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.sapi2.social.config.Sex;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户注册
 **/
public class Onepassoauthregister implements Serializable {

	/**
	 * 自有token
	 **/
	public  String zybuss = "";
 
	/**
	 * 1为设置密码，0为没设置过密码
	 **/
	public  int passwordExist = 0;
 
	/**
	 * 是否为新注册用户
	 **/
	public  int isRegistered = 0;
 
	public static class Input extends InputBase {


        /**
         * PatchProxy.proxy reads this Robust hook field in every method below to decide whether a
         * loaded patch supplies the result instead of the body that follows.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

		/**
		 * 一呼的code
		 **/
		public String code;

		/**
		 * onepassSvc参数
		 **/
		public String onepassSvc = "yidun";

		/**
		 * 一呼的jToken
		 **/
		public String jToken;

		/**
		 * 头像url
		 **/
		public String avatar;

		/**
		 * 用户名
		 **/
		public String uname;

		/**
		 * 性别枚举
		 **/
		public Sex sex;

		/**
		 * 一呼的appId
		 **/
		public String appId;


		private Input(String code, String jToken, String avatar, String uname, Sex sex, String appId) {			

			// These inherited fields tie the request to its reply type and route, so every Input
			// made here carries the same path and pid regardless of its arguments.
			__aClass = Onepassoauthregister.class;
			__url = "/session/oauth/onepassoauthregister";
			__pid = "saas-passport";
			__method = 1;

			this.code = code;
			this.jToken = jToken;
			this.avatar = avatar;
			this.uname = uname;
			this.sex = sex;
			this.appId = appId;
		}

		/**
		 * 构造Input类对象的方法
		 * @param code 一呼的code
		 * @param jToken 一呼的jToken
		 * @param avatar 头像url
		 * @param uname 用户名
		 * @param sex 性别枚举
		 * @param appId 一呼的appId
		 */
		public static Input buildInput(String code, String jToken, String avatar, String uname, Sex sex, String appId) {
            // If a patch handles this call, its Input is returned as is and the private
            // constructor is not run.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{code,jToken,avatar,uname,sex,appId}, null, changeQuickRedirect, true, 18206, new Class[]{String.class,String.class,String.class,String.class,Sex.class,String.class}, Input.class);
			if (proxyResult.isSupported) {
				return (Input) proxyResult.result;
			}			
			// onepassSvc is not a parameter, so the new Input keeps its field default unless a
			// caller later assigns the field.
			return new Input(code, jToken, avatar, uname, sex, appId);
		}

		/**
		 * @return 构造HTTP GET查询字符串和POST表单字符串
		 */
		@Override
		public Map<String,Object> getParams() {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18204, new Class[0], Map.class);
			if (proxyResult.isSupported) {
				return (Map<String,Object>) proxyResult.result;
			}
			
			Map<String,Object> data = new HashMap<String,Object>();
		
			// A HashMap keeps no key order, and it stores null values, so an absent avatar or
			// uname still appears as a key with a null value.
			data.put("code",code);
			
			data.put("onepassSvc",onepassSvc);
			
			data.put("jToken",jToken);
			
			data.put("avatar",avatar);
			
			data.put("uname",uname);
			
			// The map holds the ordinal of sex, as toString writes it.
			data.put("sex",sex == null ? null : sex.ordinal());
			
			// The appId field goes out under the key onepassAppId, in this map and in toString
			// alike.
			data.put("onepassAppId",appId);
			
			return data;
		}
	
		@Override
		public String toString() {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18205, new Class[0], String.class);
			if (proxyResult.isSupported) {
				return (String) proxyResult.result;
			}			
			StringBuilder sb =new StringBuilder();
			
			// The literal passed with each value is the next key's prefix, so the query reads
			// code, onepassSvc, jToken, avatar, uname, sex, onepassAppId in that order.
			StringHelper.appendEncoded(__pid, "/session/oauth/onepassoauthregister?&code=", sb);			

            PreferenceHelper.appendEncodedPart(code, "&onepassSvc=", sb);

            PreferenceHelper.appendEncodedPart(onepassSvc, "&jToken=", sb);

            PreferenceHelper.appendEncodedPart(jToken, "&avatar=", sb);

            PreferenceHelper.appendEncodedPart(avatar, "&uname=", sb);

            PreferenceHelper.appendEncodedPart(uname, "&sex=", sb);

            // Sex is written as its ordinal, as in getParams; a constant declared third in Sex
            // appends 2.
            sb.append(sex.ordinal()).append("&onepassAppId=");

            // appendConverted gets the last value, appId, together with the builder and returns
            // the finished string.
            return RatingBundleReader.appendConverted(appId, sb);
		}
	}
}
