/*
 * Maps search type ints to display labels and to a short code string, and defaultType 2 selects
 * the single-question label.
 */
package app.search.config;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;

public final class SearchTypeConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static int defaultType = 2;
    public static final HashMap<Integer, String> labels;

    static {
        HashMap<Integer, String> map = new HashMap<Integer, String>(4) {
            {
                put(2, "搜单题");

                put(1, "搜整页");
                put(5, "作业检查");
                put(0, "");
            }
        };
        labels = map;
    }

    /**
     * 将 type 转为编码字符串
     */
    public static String typeCode(int type) {
        // Only 5 and 1 have codes of their own ("2" and "1"), while 2, 0 and any unknown value
        // give "0".
        return type == 5 ? "2" :
                type == 1 ? "1" :

                        "0";
    }
}
