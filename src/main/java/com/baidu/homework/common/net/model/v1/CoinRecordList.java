/*
 * Pages through the account's coin records. Each record holds a coin amount, a fee and a
 * recordTime, and the response echoes pn, rn, total and hasMore. An Input is built only through
 * buildInput, which stores the page number and page size. getParams and toString both send those
 * two values, in the same order. The request shares the vip __pid with CoinMy but uses __method 1.
 * Each method consults PatchProxy first.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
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
 * pn and rn here describe the page returned, separately from the Input fields of the same names.
 */
public class CoinRecordList implements Serializable {
    public List<RecordListItem> recordList = new ArrayList<>(); //记录列表
    public boolean hasMore = false; //是否有更多
    public int total = 0; //总数
    public int pn = 0; //当前页码
    public int rn = 0; //每页数量


    public static class RecordListItem implements Serializable {
        public int coin = 0; //作业币数量
        public int fee = 0;
        /**
         * recordTime is held in a long, so values beyond int range fit; it starts at 0.
         */
        public long recordTime = 0; //时间


    }


    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int pn = 0; //页
        public int rn = 0; //每页条数


        private Input(int pn, int rn) {
            __aClass = CoinRecordList.class;
            // The path ends in /record, not /recordList, and toString repeats this path.
            __url = "/support/coin/record";
            __pid = "vip";
            __method = 1;
            this.pn = pn;
            this.rn = rn;
        }

        public static Input buildInput(int pn, int rn) {
            // Both ints are boxed to match the Integer.TYPE entries; static call, hence the null
            // target and true flag.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pn), new Integer(rn)}, null, changeQuickRedirect, true, 17917, new Class[]{Integer.TYPE, Integer.TYPE}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            } else {
                return new Input(pn, rn);
            }
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17915, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            } else {
                // Keys pn and rn mirror the toString query; a new map is built on each call.
                Map<String, Object> param = new HashMap<String, Object>();

                param.put("pn", pn);
                param.put("rn", rn);

                return param;
            }
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17916, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                StringBuilder url = new StringBuilder();
                // With pn 2 and rn 10, the string ends in /support/coin/record?&pn=2&rn=10.
                StringHelper.appendEncoded(__pid, "/support/coin/record?&pn=", url);
                url.append(pn).append("&rn=").append(rn);
                return url.toString();
            }
        }

    }

}
