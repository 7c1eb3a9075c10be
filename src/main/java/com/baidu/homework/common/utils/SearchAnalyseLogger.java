/*
 * Accumulates search-result viewing statistics in static buffers as JSON-like text and sends them
 * through StatisticsLogger under the SEARCH_ANALYSE event. startInfo opens the info record,
 * recordPageInfo appends per-page entries, and submitInfo closes it with height, category and
 * choice-code blocks; recordPageScroll, recordWrong and recordChoice feed the page log, which
 * submitPageLog closes with a "u" object. pageIndex is shared state: while it is -1 the wrong and
 * choice recorders append nothing, and the two page recorders set it from their index argument.
 * Both submit methods end with clearLogs, which empties every buffer, so sending one record also
 * discards what the other had gathered. Each method first offers the call to a patch via
 * PatchProxy and returns early when the patch handles it.
 */
package com.baidu.homework.common.utils;

import android.view.ViewGroup;

import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.TreeMap;

import app.stat2.StatisticsLogger;

public final class SearchAnalyseLogger {
    /**
     * Serialized as the "ask" array inside the "u" object of submitPageLog when non-empty.
     */
    public static final StringBuilder askLog;
    /**
     * Each choice log holds comma-separated [pageIndex,serverTime] entries from recordChoice type
     * 8 and is emitted under its code as a key of the "u" object.
     */
    public static final StringBuilder choice10101Log;
    public static final StringBuilder choice10102Log;
    public static final StringBuilder choice10103Log;
    public static final StringBuilder choice10104Log;
    public static final StringBuilder choice10105Log;
    public static final StringBuilder choice10106Log;
    /**
     * Page-keyed map serialized as the "c" block of submitInfo; being a TreeMap, pages come out in
     * ascending order.
     */
    public static final TreeMap<Integer, String> categoryMap;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts at -1; copied unchanged into every recordPageScroll entry, as is startTime.
     */
    public static long endTime;
    /**
     * Last total content height measured per page by recordPageInfo; a later measurement of the
     * same page replaces the earlier one. Serialized as the "h" block.
     */
    public static final TreeMap<Integer, Integer> heightMap;
    /**
     * Info record under construction: startInfo opens it, recordPageInfo appends to its "a" array,
     * and submitInfo closes and sends it.
     */
    public static final StringBuilder infoLog;
    public static byte modeFlag;
    /**
     * Entries of the form [pageIndex,code] from recordChoice type 0, emitted as the "b" block of
     * submitInfo.
     */
    public static final StringBuilder otherLog;
    /**
     * pageFlag, modeFlag and sourceFlag are written unchanged into each page-scroll entry;
     * resetState restores them to -1, -1 and 0.
     */
    public static byte pageFlag;
    /**
     * Page record: recordPageScroll appends to it only once it already holds text, and
     * submitPageLog closes it.
     */
    public static final StringBuilder pageLog;
    /**
     * Written as the second field of each recordPageInfo entry.
     */
    public static byte pageType;
    public static long startTime;
    public static byte sourceFlag;
    /**
     * Fourth field of each info entry; startInfo resets it to -1 for every new record.
     */
    public static int subType;
    public static final StringBuilder wrongLog;
    /**
     * Current page; -1 means none. It gates recordWrong and recordChoice, and it decides whether
     * the submit methods close their records.
     */
    public static int pageIndex = -1;

    static {
        pageType = (byte) -1;
        subType = -1;
        infoLog = new StringBuilder();
        pageLog = new StringBuilder();
        wrongLog = new StringBuilder();
        askLog = new StringBuilder();
        choice10101Log = new StringBuilder();
        choice10102Log = new StringBuilder();
        choice10103Log = new StringBuilder();
        choice10104Log = new StringBuilder();
        choice10105Log = new StringBuilder();
        choice10106Log = new StringBuilder();
        otherLog = new StringBuilder();
        heightMap = new TreeMap<>();
        categoryMap = new TreeMap<>();
        pageFlag = (byte) -1;
        modeFlag = (byte) -1;
        startTime = -1L;
        endTime = -1L;
        sourceFlag = (byte) 0;
    }

    /**
     * Plain holder of view edges. toString formats them as left,top,right,bottom with a trailing
     * comma, so 0, 10, 320, 480 gives "0,10,320,480,".
     */
    public static final class ScrollSnapshot {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int bottom;
        public int left;
        public int right;
        public int top;

        @Override
        public final String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21266,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return new StringBuffer().append(left).append(",").append(top).append(",").append(right).append(",")
                    .append(bottom).append(",").toString();
        }
    }

    /**
     * Starts a new info record and discards any unsent one. For example, text "q" with tags
     * ["a","b"] leaves infoLog as {"f":0,"s":"q","t":["a","b"],"a":[ , open for page entries. Each
     * element of tags is cast to String.
     */
    public static void startInfo(String text, List tags) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) 0), text, tags}, null, changeQuickRedirect, true, 21244,
                new Class[]{boolean.class, String.class, List.class}, void.class).isSupported) {
            return;
        }
        StringBuilder builder = infoLog;
        builder.setLength(0);
        builder.append("{\"f\":");
        builder.append(0);
        builder.append(",");
        builder.append("\"s\":\"");
        builder.append(text);
        builder.append("\",");
        builder.append("\"t\":[");
        for (int index = 0; index < tags.size(); index++) {
            builder.append('"');
            builder.append((String) tags.get(index));
            builder.append('"');
            // The separator goes only between tags, so one tag gives ["a"] and an empty list gives
            // [].
            if (index != tags.size() - 1) {
                builder.append(',');
            }
        }
        builder.append("],\"a\":[");
        subType = -1;
    }

    // Type 8 records a timestamped entry per choice id (codes 10101 to 10106), type 0 records the code only.
    public static void recordChoice(int type, int curChoiceId) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), new Integer(curChoiceId)}, null, changeQuickRedirect,
                true, 21257, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        if (type == 8) {
            // Type 8 maps ids to logs as follows: 7→10101, 1→10102, 8→10103, 9→10104, -1→10105,
            // 0→10106; other ids are ignored. Each branch has its own patch hook, and that hook is
            // checked before pageIndex.
            if (curChoiceId == 7) {
                if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21259, new Class[0],
                        void.class).isSupported && pageIndex != -1) {
                    // The first entry has no leading comma, so two choices on page 2 read
                    // [2,t1],[2,t2].
                    if (choice10101Log.length() == 0) {
                        choice10101Log.append("[").append(pageIndex).append(',')
                                .append(TimeUtils.getServerTimeMillis()).append(']');
                    } else {
                        choice10101Log.append(",").append("[").append(pageIndex).append(',')
                                .append(TimeUtils.getServerTimeMillis()).append(']');
                    }
                }
            } else if (curChoiceId == 1) {
                if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21260, new Class[0],
                        void.class).isSupported && pageIndex != -1) {
                    if (choice10102Log.length() == 0) {
                        choice10102Log.append("[").append(pageIndex).append(',')
                                .append(TimeUtils.getServerTimeMillis()).append(']');
                    } else {
                        choice10102Log.append(",").append("[").append(pageIndex).append(',')
                                .append(TimeUtils.getServerTimeMillis()).append(']');
                    }
                }
            } else if (curChoiceId == 8) {
                if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21261, new Class[0],
                        void.class).isSupported && pageIndex != -1) {
                    if (choice10103Log.length() == 0) {
                        choice10103Log.append("[").append(pageIndex).append(',')
                                .append(TimeUtils.getServerTimeMillis()).append(']');
                    } else {
                        choice10103Log.append(",").append("[").append(pageIndex).append(',')
                                .append(TimeUtils.getServerTimeMillis()).append(']');
                    }
                }
            } else if (curChoiceId == 9) {
                if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21262, new Class[0],
                        void.class).isSupported && pageIndex != -1) {
                    if (choice10104Log.length() == 0) {
                        choice10104Log.append("[").append(pageIndex).append(',')
                                .append(TimeUtils.getServerTimeMillis()).append(']');
                    } else {
                        choice10104Log.append(",").append("[").append(pageIndex).append(',')
                                .append(TimeUtils.getServerTimeMillis()).append(']');
                    }
                }
            } else if (curChoiceId == -1) {
                if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21263, new Class[0],
                        void.class).isSupported && pageIndex != -1) {
                    if (choice10105Log.length() == 0) {
                        choice10105Log.append("[").append(pageIndex).append(',')
                                .append(TimeUtils.getServerTimeMillis()).append(']');
                    } else {
                        choice10105Log.append(",").append("[").append(pageIndex).append(',')
                                .append(TimeUtils.getServerTimeMillis()).append(']');
                    }
                }
            } else if (curChoiceId == 0) {
                if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21264, new Class[0],
                        void.class).isSupported && pageIndex != -1) {
                    if (choice10106Log.length() == 0) {
                        choice10106Log.append("[").append(pageIndex).append(',')
                                .append(TimeUtils.getServerTimeMillis()).append(']');
                    } else {
                        choice10106Log.append(",").append("[").append(pageIndex).append(',')
                                .append(TimeUtils.getServerTimeMillis()).append(']');
                    }
                }
            }
        } else if (type == 0) {
            // Type 0 checks its own patch hook before pageIndex; any type other than 0 or 8
            // records nothing.
            if (PatchProxy.proxy(new Object[]{new Integer(curChoiceId)}, null, changeQuickRedirect, true, 21258,
                    new Class[]{int.class}, void.class).isSupported) {
                return;
            }
            if (pageIndex == -1) {
                return;
            }
            // Ids 9 and -1, which type 8 does map, and any unknown id leave code empty, giving an
            // entry such as [2,]. Id 8 on page 2 gives [2,10103].
            String code = "";
            if (curChoiceId == 7) {
                code = "10101";
            } else if (curChoiceId == 1) {
                code = "10102";
            } else if (curChoiceId == 8) {
                code = "10103";
            } else if (curChoiceId == 0) {
                code = "10106";
            }
            // A comma is written only between entries.
            if (otherLog.length() > 0) {
                otherLog.append(",");
            }
            otherLog.append("[").append(pageIndex).append(',').append(code).append(']');
        }
    }

    /**
     * Appends [pageIndex,pageType,serverTime,subType,overflows,scrolledRatio,visibleRatio], to
     * infoLog for the HybridWebView tagged "WebPagerItem"+pageIndex. It does nothing before
     * startInfo has filled infoLog, when group is null, when no index is known, or when no view
     * carries the tag.
     */
    public static void recordPageInfo(int index, ViewGroup group) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), group}, null, changeQuickRedirect, true, 21245,
                new Class[]{int.class, ViewGroup.class}, void.class).isSupported) {
            return;
        }
        StringBuilder builder = infoLog;
        if (builder != null && builder.length() > 0 && group != null) {
            // An index of -1 keeps the last known page. pageIndex is updated before the view
            // lookup, so it changes even when no view is found.
            if (index == -1 && pageIndex != -1) {
                index = pageIndex;
            }
            pageIndex = index;
            if (index != -1) {
                HybridWebView view = (HybridWebView) group.findViewWithTag("WebPagerItem" + pageIndex);
                if (view != null) {
                    builder.append('[').append(pageIndex).append(',').append(pageType).append(',')
                            .append(TimeUtils.getServerTimeMillis()).append(',').append(subType).append(',');
                    int totalContentHeight = view.getTotalContentHeight();
                    // 1 when the content is taller than the view, 0 otherwise.
                    builder.append(totalContentHeight > view.getHeight() ? 1 : 0).append(',');
                    float scrolledRatio;
                    // Ratios are rounded to two decimals with round(x*100)/100. Example: height
                    // 800, maxScrollY 1200 and content 4000 give (800+1200)/4000 = 0.5 scrolled
                    // and 800/4000 = 0.2 visible; content that fits gives 1.0 for both.
                    if (totalContentHeight > 0 && totalContentHeight > view.getHeight()) {
                        int maxScrollY = view.getMaxScrollY();
                        scrolledRatio = Math.round((float) (view.getHeight() + maxScrollY) / totalContentHeight
                                * 100.0F) / 100.0F;
                    } else {
                        scrolledRatio = 1.0F;
                    }
                    builder.append(scrolledRatio).append(",")
                            .append(Math.round((totalContentHeight > view.getHeight()
                                    ? (float) view.getHeight() / totalContentHeight : 1.0F) * 100.0F) / 100.0F)
                            .append("],");
                    // Runs only after getMaxScrollY has been read for this entry; recordPageScroll
                    // calls it too.
                    view.resetMaxScrollY();
                    heightMap.put(pageIndex, totalContentHeight);
                }
            }
        }
    }

    /**
     * Closes and sends the info record, then clears every buffer, even when nothing was sent.
     */
    public static void submitInfo() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21246, new Class[0],
                void.class).isSupported) {
            return;
        }
        if (pageIndex != -1 && infoLog != null && infoLog.length() > 0) {
            // Replace the trailing comma before closing the list
            if (infoLog.charAt(infoLog.length() - 1) == ',') {
                // The check matters when no page entry was added: the text then ends in "[", which
                // must stay.
                infoLog.delete(infoLog.length() - 1, infoLog.length());
            }
            infoLog.append("],");
            infoLog.append("\"h\":[");
            // The finished record reads ..."a":[...],"h":[[0,1200],[2,3400]],"c":[...],"b":[...]},
            // and any block may be empty.
            infoLog.append(mapToJson(heightMap));
            infoLog.append("],");
            infoLog.append("\"c\":[");
            infoLog.append(mapToJson(categoryMap));
            infoLog.append("],");
            infoLog.append("\"b\":[");
            infoLog.append(otherLog);
            infoLog.append("]");
            infoLog.append("}");
            // The logId is taken from NewV2DraroLioActivity.requestLogId at send time, whereas
            // submitPageLog gets its logId as a parameter.
            StatisticsLogger.logEvent("SEARCH_ANALYSE", "info_tag", infoLog.toString(), "logId",
                    String.valueOf(NewV2DraroLioActivity.requestLogId));
        }
        // Runs outside the guard, so a record started while pageIndex is -1 is dropped here
        // unsent.
        clearLogs();
    }

    /**
     * Appends
     * [pageIndex,visibleRatio,scrolledRatio,startTime,endTime,pageFlag,modeFlag,sourceFlag], to
     * pageLog. It uses the same conditions and -1 index fallback as recordPageInfo, except that
     * pageLog, not infoLog, must already hold text.
     */
    public static void recordPageScroll(int index, ViewGroup group) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), group}, null, changeQuickRedirect, true, 21249,
                new Class[]{int.class, ViewGroup.class}, void.class).isSupported) {
            return;
        }
        StringBuilder builder = pageLog;
        if (builder.length() > 0 && group != null) {
            if (index == -1 && pageIndex != -1) {
                index = pageIndex;
            }
            pageIndex = index;
            if (index != -1) {
                HybridWebView view = (HybridWebView) group.findViewWithTag("WebPagerItem" + pageIndex);
                if (view != null) {
                    builder.append('[').append(pageIndex).append(',');
                    int totalContentHeight = view.getTotalContentHeight();
                    // Unlike recordPageInfo, the ratios are not capped for short content: a view
                    // height of 800 over content of 400 gives 2.0 visible, while content of 0
                    // gives 1.0.
                    builder.append(Math.round((totalContentHeight == 0 ? 1.0F
                            : (float) view.getHeight() / totalContentHeight) * 100.0F) / 100.0F).append(",");
                    float scrolledRatio = 1.0F;
                    // In that case a maxScrollY of 400 gives (800+400)/400 = 3.0 scrolled; only
                    // zero content keeps the default 1.0.
                    if (totalContentHeight > 0) {
                        int maxScrollY = view.getMaxScrollY();
                        scrolledRatio = Math.round((float) (view.getHeight() + maxScrollY) / totalContentHeight
                                * 100.0F) / 100.0F;
                    }
                    builder.append(scrolledRatio).append(",").append(startTime).append(',');
                    view.resetMaxScrollY();
                    builder.append(endTime).append(',').append(pageFlag).append(',').append(modeFlag).append(',')
                            .append(sourceFlag).append("],");
                }
            }
        }
    }

    /**
     * Appends [pageIndex,serverTime] to wrongLog, comma-separated, and is ignored while pageIndex
     * is -1.
     */
    public static void recordWrong() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21255, new Class[0],
                void.class).isSupported) {
            return;
        }
        if (pageIndex == -1) {
            return;
        }
        if (wrongLog.length() == 0) {
            wrongLog.append("[").append(pageIndex).append(',').append(TimeUtils.getServerTimeMillis()).append(']');
        } else {
            wrongLog.append(",").append("[").append(pageIndex).append(',').append(TimeUtils.getServerTimeMillis())
                    .append(']');
        }
    }

    /**
     * Closes pageLog with a "u" object built from the non-empty side logs and sends it with the
     * given logId.
     */
    public static void submitPageLog(long logId) {
        if (PatchProxy.proxy(new Object[]{new Long(logId)}, null, changeQuickRedirect, true, 21252,
                new Class[]{long.class}, void.class).isSupported) {
            return;
        }
        StringBuilder builder = pageLog;
        if (pageIndex != -1 && builder.length() > 0) {
            // Replace the trailing comma before closing the list
            builder.delete(builder.length() - 1, builder.length());
            // The removed character is the comma that ends each recordPageScroll entry; the page
            // array is then closed.
            builder.append("],");
            builder.append("\"u\":{");
            // Keys appear in a fixed order: wrong, ask, then 10101 to 10106. Each later key checks
            // every earlier log, so a comma is written only when something precedes it. For
            // example, with only wrongLog and 10103 filled the result is
            // "u":{"wrong":[...],"10103":[...]}.
            if (wrongLog.length() > 0) {
                builder.append("\"wrong\":[");
                builder.append(wrongLog);
                builder.append("]");
            }
            if (askLog.length() > 0) {
                if (wrongLog.length() > 0) {
                    builder.append(',');
                }
                builder.append("\"ask\":[");
                builder.append(askLog);
                builder.append("]");
            }
            if (choice10101Log.length() > 0) {
                if (wrongLog.length() > 0 || askLog.length() > 0) {
                    builder.append(',');
                }
                builder.append("\"10101\":[");
                builder.append(choice10101Log);
                builder.append("]");
            }
            if (choice10102Log.length() > 0) {
                if (wrongLog.length() > 0 || askLog.length() > 0 || choice10101Log.length() > 0) {
                    builder.append(',');
                }
                builder.append("\"10102\":[");
                builder.append(choice10102Log);
                builder.append("]");
            }
            if (choice10103Log.length() > 0) {
                if (wrongLog.length() > 0 || askLog.length() > 0 || choice10101Log.length() > 0
                        || choice10102Log.length() > 0) {
                    builder.append(',');
                }
                builder.append("\"10103\":[");
                builder.append(choice10103Log);
                builder.append("]");
            }
            if (choice10104Log.length() > 0) {
                if (wrongLog.length() > 0 || askLog.length() > 0 || choice10101Log.length() > 0
                        || choice10102Log.length() > 0 || choice10103Log.length() > 0) {
                    builder.append(',');
                }
                builder.append("\"10104\":[");
                builder.append(choice10104Log);
                builder.append("]");
            }
            if (choice10105Log.length() > 0) {
                if (wrongLog.length() > 0 || askLog.length() > 0 || choice10101Log.length() > 0
                        || choice10102Log.length() > 0 || choice10103Log.length() > 0
                        || choice10104Log.length() > 0) {
                    builder.append(',');
                }
                builder.append("\"10105\":[");
                builder.append(choice10105Log);
                builder.append("]");
            }
            if (choice10106Log.length() > 0) {
                if (wrongLog.length() > 0 || askLog.length() > 0 || choice10101Log.length() > 0
                        || choice10102Log.length() > 0 || choice10103Log.length() > 0
                        || choice10104Log.length() > 0 || choice10105Log.length() > 0) {
                    builder.append(',');
                }
                builder.append("\"10106\":[");
                builder.append(choice10106Log);
                builder.append("]");
            }
            // The first brace closes "u", the second closes the whole record.
            builder.append("}");
            builder.append("}");
        }
        // Sent outside the guard: when pageIndex is -1 or pageLog is empty, pageLog goes out as it
        // stands, without the "u" object.
        StatisticsLogger.logEvent("SEARCH_ANALYSE", "info_tag", builder.toString(), "logId", String.valueOf(logId));
        // This also empties infoLog and both maps, dropping any unsent info record.
        clearLogs();
    }

    /**
     * Writes entries in ascending key order as comma-joined [key,value] pairs, so {0:1200, 2:3400}
     * gives [0,1200],[2,3400]. A null or empty map yields an empty buffer, which the caller's
     * brackets turn into [].
     */
    public static <T> StringBuffer mapToJson(TreeMap<Integer, T> map) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 21247,
                new Class[]{TreeMap.class}, StringBuffer.class);
        if (result.isSupported) {
            return (StringBuffer) result.result;
        }
        StringBuffer buffer = new StringBuffer();
        if (map != null) {
            for (Integer key : map.keySet()) {
                buffer.append("[");
                buffer.append(key);
                buffer.append(",");
                buffer.append(map.get(key));
                buffer.append("],");
            }
            int length = buffer.length();
            // Any non-empty output ends in a comma, and that comma is removed.
            if (length > 1) {
                return buffer.delete(length - 1, buffer.length());
            }
        }
        return buffer;
    }

    /**
     * Returns every scalar, including pageIndex, to its starting value and then empties the
     * buffers; clearLogs alone would keep the page, flags and times.
     */
    public static void resetState() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21254, new Class[0],
                void.class).isSupported) {
            return;
        }
        pageIndex = -1;
        subType = -1;
        pageFlag = (byte) -1;
        modeFlag = (byte) -1;
        startTime = -1L;
        endTime = -1L;
        sourceFlag = (byte) 0;
        pageType = (byte) -1;
        clearLogs();
    }

    /**
     * Empties every buffer and both maps but leaves pageIndex, subType, the flags and the times
     * unchanged, so recording continues on the same page.
     */
    public static void clearLogs() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21253, new Class[0],
                void.class).isSupported) {
            return;
        }
        infoLog.setLength(0);
        pageLog.setLength(0);
        wrongLog.setLength(0);
        askLog.setLength(0);
        choice10101Log.setLength(0);
        choice10102Log.setLength(0);
        choice10103Log.setLength(0);
        choice10104Log.setLength(0);
        choice10105Log.setLength(0);
        choice10106Log.setLength(0);
        otherLog.setLength(0);
        heightMap.clear();
        categoryMap.clear();
    }
}
