/*
 * Describes the hot composition list request and its response. Input carries rn, pn (the page),
 * language and grade, and names CompositionHotList as the response class. It exposes the same four
 * values as a query string and as a parameter map. The response holds hasMore plus a list of
 * ListItem entries. Each Input method first asks the Robust PatchProxy for a replacement result,
 * and runs its own body only when no patch reports itself supported.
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

public class CompositionHotList implements Serializable {

    public boolean hasMore = false;
    public List<ListItem> list = new ArrayList<ListItem>(); // 结果数据

    public static class ListItem implements Serializable {
        public String articleId = ""; // 作文ID
        public int hasFavor = 0; // 是否收藏
        public String url = "";
        public String title = ""; // 标题
        public String content = ""; // 内容摘要
        public String grade = ""; // 年级
        public String theme = ""; // 主题
        public String wordCountDesc = ""; // 字数
        public int qualityFlag = 0; // 优质资源标记
    }

    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;

        public int rn;
        public int pn; // 页码
        public int language;
        public int grade; // 年级
        /**
         * Private, so callers obtain instances only through buildInput; the inherited fields tie
         * the request to the hot list path, the napi pid and the response class.
         */
        private Input(int rn, int pn, int language, int grade) {
            __aClass = CompositionHotList.class;
            __url = "/napi/zuowen/hotlist";
            __pid = "napi";
            __method = 1;
            this.rn = rn;
            this.pn = pn;
            this.language = language;
            this.grade = grade;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15270,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // The host comes from NetworkConfig resolving the pid, then the parameters follow in
            // fixed order, so rn=10, pn=2, language=0, grade=3 yields host +
            // /napi/zuowen/hotlist?&rn=10&pn=2&language=0&grade=3.
            return NetworkConfig.resolveAddress(__pid) + "/napi/zuowen/hotlist?&rn=" + rn
					+ "&pn=" + pn
					+ "&language=" + language
					+ "&grade=" + grade;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15269,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
			// Keys match the names in toString, and the int values are autoboxed.
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("rn", rn);
			params.put("pn", pn);
			params.put("language", language);
			params.put("grade", grade);
            return params;
        }

        public static CompositionHotList.Input buildInput(int rn,
														  int pn,
														  int language,
														  int grade) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{rn, pn, language, grade}, null,
                    changeQuickRedirect, true, 15271,
                    new Class[]{int.class, int.class, int.class, int.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            // Reached only when no patch handles the call.
            return new CompositionHotList.Input(rn, pn, language, grade);
        }
    }
}
