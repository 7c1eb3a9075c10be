/*
 * Models the "/vipsearch/video/reward" request, which sends no parameters. Its reply holds three
 * long counters, each defaulting to 0. Input has no fields of its own: buildInput sets the
 * InputBase fields, getParams returns an empty map and toString adds only the path. Each method
 * checks the Robust PatchProxy first and returns early when a patch reports isSupported.
 */
package com.baidu.homework.common.net.model.v1;

import androidx.constraintlayout.core.state.UrlIntentHelper;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 打赏接口
 */
public class Reward implements Serializable {

    /**
     * Output: 已经被打赏的数量
     */
    public long rewardCount = 0;

    /**
     * Output: 剩余可以打赏的数量
     */
    public long remainCount = 0;

    /**
     * Output: 打赏状态
     */
    public long status = 0;


    public static class Input extends InputBase {
        // Robust 热修复入口，补丁可拦截下列方法
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Takes no arguments and returns a new Input on each call, since no instance is cached.
         */
        public static Input buildInput() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18375,
                    new Class[0], Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input();
        }


        private Input(){
            __aClass = Reward.class;
            __url = "/vipsearch/video/reward";
            __pid = "vip";
            __method = 1;
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18373,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // Empty but mutable, and new on each call, so a caller may add entries without
            // affecting later calls.
            HashMap<String, Object> params = new HashMap<>();
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18374,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // The path ends in "?" and no parameters follow. The returned string comes from UrlIntentHelper.b.
            StringBuilder sb = new StringBuilder();
            return UrlIntentHelper.b(__pid, "/vipsearch/video/reward?", sb);
        }

    }

}
