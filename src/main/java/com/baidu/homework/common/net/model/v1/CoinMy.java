/*
 * Requests the account's coin state without sending any parameters. The response carries a coin
 * count, a cashier string and a list of charge items, each with ids, a name, a coin amount, a
 * price and a fee. The constructor routes the call under the vip __pid with __method 0. getParams
 * returns an empty map, and toString passes __pid, the path ending in "?", and a new builder to
 * UrlIntentHelper.b, returning its result. Each method asks PatchProxy first.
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

/**
 * The top-level coin is separate from ChargeListItem.coin. All fields start at 0, empty strings or
 * an empty list.
 */
public class CoinMy implements Serializable {
    public int coin = 0; //当前作业币余额
    public String cashier = ""; //收银台地址
    public List<ChargeListItem> chargeList = new ArrayList<>(); //作业币充值列表


    /**
     * Each charge item holds three ids (serviceId, itemId and the string iapId) plus ints for
     * coin, price and fee, all defaulting to 0 or empty.
     */
    public static class ChargeListItem implements Serializable {
        public int serviceId = 0; //套餐id
        public int itemId = 0; //作业币id
        public String iapId = "";
        public String name = ""; //名称
        public int coin = 0; //作业币数量
        public int price = 0;
        public int fee = 0;


    }


    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;


        /**
         * No request fields exist, so the constructor only sets routing.
         */
        private Input() {
            __aClass = CoinMy.class;
            __url = "/support/coin/my";
            __pid = "vip";
            __method = 0;
        }

        public static Input buildInput() {
            // With no arguments, the array is empty and the signature array is new Class[0].
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17914, new Class[0], Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            } else {
                return new Input();
            }
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17912, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            } else {
                // The map is empty but still a fresh HashMap, so callers get a non-null map they
                // can add to.
                Map<String, Object> param = new HashMap<String, Object>();

                return param;
            }
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17913, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                StringBuilder url = new StringBuilder();
                return UrlIntentHelper.b(__pid, "/support/coin/my?", url);
            }
        }

    }

}
