/*
 * Describes a request to /composition/compcircle/themeclass that takes no parameters, and a reply
 * holding a list of items, each with a long cid and a title. Unlike the other Inputs shown, it
 * sets __method to 0. getParams yields an empty map, and toString returns the result of
 * UrlIntentHelper.b. Both methods first let a Robust patch answer.
 */
package com.baidu.homework.common.net.model.v1;

import androidx.constraintlayout.core.state.UrlIntentHelper;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Getcompthemeclass implements Serializable {

    /**
     * Implements Serializable so the outer object's list can be serialized along with it.
     */
    public static class ListItem implements Serializable {

        public long cid = 0;


        public String title = "";

    }
    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Private, so instances come only from buildInput after its patch check.
         */
        private Input() {
            __url = "/composition/compcircle/themeclass";
            __pid = "apiugc";
            __method = 0;
            __aClass = Getcompthemeclass.class;

        }

        public static Input buildInput() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true,18107,new Class[0],Input.class);
            if(proxyResult.isSupported){
                return (Input)proxyResult.result;
            }
            return new Input();
        }


        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,18105,new Class[0],Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            } else {
                // Empty map, since this request sends no parameters.
                return new HashMap<>();
            }
        }
        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false,18106,new Class[0],String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            } else {
                StringBuilder localStringBuilder = new StringBuilder();
                // toString returns whatever this call returns. The call is given __pid, the path
                // ending in '?', and an empty builder.
                return UrlIntentHelper.b(this.__pid, "/composition/compcircle/themeclass?", localStringBuilder);
            }
        }
    }

    /**
     * Starts as an empty ArrayList, so code that reads it before any data is set iterates zero
     * items instead of hitting null.
     */
    public List<ListItem> list = new java.util.ArrayList<ListItem>();

}
