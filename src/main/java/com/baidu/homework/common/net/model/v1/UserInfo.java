/*
 * Describes a parameterless user info request to the user info path under the "napi" pid. The
 * reply is a nested tree: a User, a medal list, Vip details, message switches and several counters
 * and timestamps. Every nested object and list is created eagerly, so a reply instance never
 * starts with null branches. Input has no fields; its methods ask the Robust PatchProxy first,
 * then return an empty map or a helper-built key.
 */
package com.baidu.homework.common.net.model.v1;

import androidx.constraintlayout.core.state.UrlIntentHelper;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.net.model.v1.common.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfo implements Serializable {

    /**
     * Has no access modifier, unlike the other fields, so only code in this package can read it
     * directly.
     */
    String phone = "";

    public User user = new User();

    public List<String> medalList = new ArrayList<String>();

    /**
     * Vip, its three children and messageSwitchNew are all built on construction, so a chain such
     * as info.vip.questionAsk.state reads 0 instead of throwing on a default instance.
     */
    public Vip vip = new Vip();

    public int schoolStatus = 0;

    public int vipStatus = 0;

    public int lightMedalCount = 0;

    public MessageSwitchNew messageSwitchNew = new MessageSwitchNew();

    /**
     * A long that defaults to 0. Its unit is not stated here.
     */
    public long lastChangeGradeTime = 0;




    public static class Vip implements Serializable {

        public QuestionAsk questionAsk = new QuestionAsk();

        public QuestionReply questionReply = new QuestionReply();

        public SearchRecordTag searchRecordTag = new SearchRecordTag();


        public static class QuestionAsk implements Serializable {

            public int state = 0;

            /**
             * expireDays is an int count, while expireDate is kept separately as a string; nothing
             * here derives one from the other.
             */
            public int expireDays = 0;

            public String expireDate = "";

        }


        public static class QuestionReply implements Serializable {

            public int xuebaLevel = 0;


        }


        public static class SearchRecordTag implements Serializable {

            public int state = 0;


        }

    }


    /**
     * The three int switches default to 0. What each value means is not defined in this class.
     */
    public static class MessageSwitchNew implements Serializable {

        public int recommendSearchClose = 0;

        public int commentMsgClose = 0;

        public int practiceNotice = 0;


    }


    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;

        private Input() {
            __aClass = UserInfo.class;
            __url = "/napi/user/userinfo";
            __pid = "napi";
            __method = 1;
        }

        
        public static Input buildInput() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18652,
                    new Class[0], Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input();
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18650,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }

            // A new, empty map is returned on each call, since this request sends no parameters.
            Map<String, Object> map = new HashMap<String, Object>();

            return map;
        }

        /**
        * Get a URI which uniquely identifies this API and the specific input parameters
        */
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18651,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            // The value returned by UrlIntentHelper.b for the pid, the literal and a fresh builder
            // is returned unchanged.
            return UrlIntentHelper.b(__pid, "/napi/user/userinfo?", sb);
        }

    }
}
