/*
 * Builds two JSON-style analytics strings, a single log and a whole log, in static buffers and
 * sends each as a SEARCH_ANALYSE event through StatsManager. Each flow runs start, then one record
 * call per page, then commit: start writes a header and opens an "a" array, each record appends an
 * entry ending in a comma, and commit trims that comma, closes the text, attaches side data and
 * logs it. recordWrong, recordEvent and PageRecord.setValues fill side buffers keyed by
 * currentIndex. All state is static and shared by both flows; clear empties buffers, and reset
 * also restores the index and status fields.
 */
package com.baidu.homework.common.utils;

import android.graphics.Point;
import android.view.ViewGroup;

import com.baidu.homework.activity.search.core.SearchResult;
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity;
import com.baidu.homework.activity.search.newsearchv3.whole.NewV2PicManySearchActivity;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * 搜题数据统计类
 */
public class SearchAnalytics {

    /**
     * Methods first pass their arguments to PatchProxy.proxy with this field; when the result is
     * supported, the method returns at once, or returns the proxy's result, instead of running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Copied into each single-log entry; it stays -1 until set from outside, and reset puts it
     * back to -1.
     */
    public static byte sourceType = -1;
  /**
   * Copied into each single-log entry; startSingleLog and reset set it to -1. The recordEvent
   * parameter of the same name shadows it and never writes it.
   */
  public static int searchType = -1;
  /**
   * Page index of the last record call, or -1 for none. While it is -1, recordWrong,
   * recordSingleEvent, the record10101 family and both commits do nothing, and
   * PageRecord.setValues files its record under key -1.
   */
  public static int currentIndex = -1;
  /**
   * An empty singleLog means no single session is open, which recordSinglePage checks before
   * appending.
   */
  static StringBuilder singleLog = new StringBuilder();
  static StringBuilder wholeLog = new StringBuilder();
  /**
   * Entries "[index,serverTime]" joined by commas, emitted as "wrong" inside the whole log's "u"
   * object.
   */
  static StringBuilder wrongLog = new StringBuilder();
  static StringBuilder askLog = new StringBuilder();
  /**
   * Six per-code lists of the same "[index,serverTime]" shape, filled by record10101 to
   * record10106 and emitted under keys "10101" to "10106" in "u".
   */
  static StringBuilder log10101 = new StringBuilder();
  static StringBuilder log10102 = new StringBuilder();
  static StringBuilder log10103 = new StringBuilder();
  static StringBuilder log10104 = new StringBuilder();
  static StringBuilder log10105 = new StringBuilder();
  static StringBuilder log10106 = new StringBuilder();
  /**
   * Single-flow entries "[index,code]" from recordSingleEvent, already comma-joined, emitted as
   * the "b" array.
   */
  static StringBuilder eventLog = new StringBuilder();
  /**
   * Page index to total content height at its latest recording; the TreeMap keeps keys ascending,
   * so "h" lists pages in order, and recording a page again overwrites its height.
   */
  static TreeMap<Integer, Integer> contentHeights = new TreeMap<>();
  /**
   * Page index to the string form of its PageRecord, emitted as the single log's "c" array.
   */
  static TreeMap<Integer, String> pageRecords = new TreeMap<>();
  /**
   * The five fields below are copied verbatim into every whole-log entry; clear leaves them alone,
   * only reset restores them.
   */
  public static byte firstStatus = -1;
  public static byte secondStatus = -1;
  public static long firstTime = -1L;
  public static long secondTime = -1L;
  public static byte extraStatus = 0;

    /**
     * Starts the single-question log as "{"f":0|1,"s":"<tids>","t":["loc",...],"a":[" and leaves
     * the "a" array open for recordSinglePage entries. Only singleLog is emptied here, not the
     * side buffers, and searchType goes back to -1.
     */
    public static void startSingleLog(boolean isSlideRight, String tids, List<String> locs) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (isSlideRight ? 1 : 0)), tids, locs}, null, changeQuickRedirect, true, 18520, new Class[]{Boolean.TYPE, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (singleLog == null) {
            singleLog = new StringBuilder();
        }
        // Discards any earlier unsent single log, so a second start without commit loses the first
        // session's entries.
        singleLog.setLength(0);
        singleLog.append("{\"f\":").append(isSlideRight ? 1 : 0).append(",");
        singleLog.append("\"s\":\"").append(tids).append("\",");
        singleLog.append("\"t\":[");
        // Each loc is wrapped in quotes with a comma between, so ["p","q"] gives "p","q" and an
        // empty list gives "t":[].
        for (int index = 0; index < locs.size(); index++) {
            singleLog.append('\"');
            singleLog.append(locs.get(index));
            singleLog.append('\"');
            if (index != locs.size() - 1) {
                singleLog.append(',');
            }
        }
        // The "a" array is left open; recordSinglePage appends to it and commitSingleLog closes
        // it.
        singleLog.append("],\"a\":[");
        searchType = -1;
    }

    /**
     * Appends one entry
     * "[idx,sourceType,serverTime,searchType,scrollable,scrolledRatio,visibleRatio]," to the open
     * "a" array. Does nothing until startSingleLog has written the header.
     */
    public static void recordSinglePage(int idx, ViewGroup viewpager) {
        if (PatchProxy.proxy(new Object[]{new Integer(idx), viewpager}, null, changeQuickRedirect, true, 18521, new Class[]{Integer.TYPE, ViewGroup.class}, Void.TYPE).isSupported || singleLog == null || singleLog.length() <= 0 || viewpager == null) {
            return;
        }
        // Passing -1 means the page already current: after page 3 was recorded, a call with -1
        // records page 3 again.
        if (idx == -1 && currentIndex != -1) {
            idx = currentIndex;
        }
        currentIndex = idx;
        if (idx == -1) {
            return;
        }
        // Pages are looked up by the tag "WebPagerItem" plus the index; if no view has that tag
        // nothing is appended, though currentIndex has already been updated.
        HybridWebView hybridWebView = (HybridWebView) viewpager.findViewWithTag("WebPagerItem" + currentIndex);
        if (hybridWebView == null) {
            return;
        }
        singleLog.append('[');
        singleLog.append(currentIndex).append(',');
        singleLog.append(sourceType).append(',');
        singleLog.append(ServerTimeUtils.getServerTimeMillis()).append(',');
        singleLog.append(searchType).append(',');
        int totalContentHeight = hybridWebView.getTotalContentHeight();
        // Scrollable flag: 1 when the content is taller than the view, else 0.
        singleLog.append(totalContentHeight > hybridWebView.getHeight() ? 1 : 0).append(',');
        // (maxScrollY + view height) / content height, rounded to two decimals; for a view of 800,
        // content of 2000 and maxScrollY 400 that is 1200/2000 = 0.6. Zero or fitting content
        // gives 1.0.
        float scrolledRatio = (totalContentHeight <= 0 || totalContentHeight <= hybridWebView.getHeight()) ? 1.0f : Math.round(((float) (hybridWebView.getMaxScrollY() + hybridWebView.getHeight()) / totalContentHeight) * 100.0f) / 100.0f;
        singleLog.append(scrolledRatio).append(",");
        // Visible share of the content to two decimals, e.g. 800/2000 gives 0.4; 1.0 when the
        // content fits in the view.
        singleLog.append(Math.round(((totalContentHeight > hybridWebView.getHeight() ? (float) hybridWebView.getHeight() / totalContentHeight : 1.0f) * 100.0f)) / 100.0f).append("],");
        // Reset after reading, so the next recording of this page measures only the scrolling done
        // since.
        hybridWebView.resetMaxScrollY();
        contentHeights.put(Integer.valueOf(currentIndex), Integer.valueOf(totalContentHeight));
    }

    /** recordSinglePage and commitSingleLog under the names some callers use. */
    public static void recordScrollInfo(int idx, ViewGroup viewpager) {
        recordSinglePage(idx, viewpager);
    }

    public static void submitInfo() {
        commitSingleLog();
    }

    /**
     * Closes the single log, adds "h" (heights), "c" (page records) and "b" (events), and sends it
     * with NewV2DraroLioActivity.requestLogId. clear() runs whether or not anything was sent.
     */
    public static void commitSingleLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18522, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!(currentIndex == -1 || singleLog == null || singleLog.length() <= 0)) {
            // Drops the comma after the last "a" entry so the "]," that follows closes the array
            // cleanly.
            singleLog.delete(singleLog.length() - 1, singleLog.length());
            singleLog.append("],");
            singleLog.append("\"h\":[");
            singleLog.append(formatMap(contentHeights));
            singleLog.append("],");
            singleLog.append("\"c\":[");
            singleLog.append(formatMap(pageRecords));
            singleLog.append("],");
            singleLog.append("\"b\":[");
            // eventLog is already comma-joined by recordSingleEvent, so it goes in unchanged.
            singleLog.append(eventLog);
            singleLog.append("]");
            singleLog.append("}");
            StatsManager.logEvent("SEARCH_ANALYSE", new String[]{"info_tag", singleLog.toString(), "logId", String.valueOf(NewV2DraroLioActivity.requestLogId)});
        }
        clear();
    }

    /**
     * Writes each entry as "[key,value]" in ascending key order, joined by commas; {0=1500, 2=900}
     * gives "[0,1500],[2,900]". A null or empty map gives an empty buffer.
     */
    public static <T> StringBuffer formatMap(TreeMap<Integer, T> treeMap) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{treeMap}, null, changeQuickRedirect, true, 18523, new Class[]{TreeMap.class}, StringBuffer.class);
        if (proxy.isSupported) {
            return (StringBuffer) proxy.result;
        }
        StringBuffer stringBuffer = new StringBuffer();
        if (treeMap == null) {
            return stringBuffer;
        }
        Iterator<Integer> iterator = treeMap.keySet().iterator();
        while (iterator.hasNext()) {
            int intValue = iterator.next().intValue();
            stringBuffer.append("[");
            stringBuffer.append(intValue);
            stringBuffer.append(",");
            stringBuffer.append(treeMap.get(Integer.valueOf(intValue)));
            stringBuffer.append("],");
        }
        // Any non-empty output ends in a comma, which is removed; an empty buffer is returned
        // unchanged.
        int length = stringBuffer.length();
        return length > 1 ? stringBuffer.delete(length - 1, stringBuffer.length()) : stringBuffer;
    }

    /**
     * Starts the whole log with "sid", "size" as the string "x,y", and a "csid" object holding one
     * member per element of indexs keyed by its position, then opens "a". Unlike startSingleLog it
     * leaves searchType and currentIndex untouched.
     */
    public static void startWholeLog(String tids, Point picSize, SearchResult locs, List<String> indexs) {
        if (PatchProxy.proxy(new Object[]{tids, picSize, locs, indexs}, null, changeQuickRedirect, true, 18524, new Class[]{String.class, Point.class, SearchResult.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (wholeLog == null) {
            wholeLog = new StringBuilder();
        }
        // Discards any unsent whole log from an earlier session.
        wholeLog.setLength(0);
        wholeLog.append("{\"sid\":").append(tids).append(",");
        wholeLog.append("\"size\":").append("\"").append(picSize.x).append(",").append(picSize.y).append("\"").append(",");
        wholeLog.append("\"csid\":").append("{");
        for (int index = 0; index < indexs.size(); index++) {
            wholeLog.append(index);
            wholeLog.append(":").append("{");
            // A "position" is written only when locs has a string at the same list position;
            // otherwise the member holds "tids" alone.
            if (!(locs == null || locs.locs == null || locs.locs.size() <= index)) {
                wholeLog.append("\"position\":").append("\"");
                String str = locs.locs.get(index);
                int[] coxy = new int[8];
                try {
                    // The loc string is split on "@" into eight ints; if splitting or parsing
                    // throws, the parts not yet filled stay 0. Parts 0,1 and 4,5 are written as
                    // "p0,p1_p4,p5", so "10@20@30@40@50@60@70@80" gives "10,20_50,60".
                    String[] split = str.split("@");
                    for (int part = 0; part < 8; part++) {
                        coxy[part] = NumberParser.parseInt(split[part]);
                    }
                } catch (Exception ignored) {
                    // unparsable parts keep their zero defaults
                }
                wholeLog.append(coxy[0]);
                wholeLog.append(",").append(coxy[1]);
                wholeLog.append("_").append(coxy[4]);
                wholeLog.append(",").append(coxy[5]);
                wholeLog.append("\"").append(",");
            }
            wholeLog.append("\"tids\":");
            wholeLog.append(indexs.get(index));
            wholeLog.append("}");
            if (index != indexs.size() - 1) {
                wholeLog.append(',');
            }
        }
        // The "a" array is left open for recordWholePage entries.
        wholeLog.append("},\"a\":[");
    }

    /**
     * Appends
     * "[index,visibleRatio,scrolledRatio,firstTime,secondTime,firstStatus,secondStatus,extraStatus],"
     * to the open "a" array; it does nothing before startWholeLog has written the header.
     */
    public static void recordWholePage(int idx, ViewGroup vp) {
        if (PatchProxy.proxy(new Object[]{new Integer(idx), vp}, null, changeQuickRedirect, true, 18525, new Class[]{Integer.TYPE, ViewGroup.class}, Void.TYPE).isSupported || wholeLog == null || wholeLog.length() <= 0) {
            return;
        }
        if (vp == null) {
            return;
        }
        // Same -1 rule as recordSinglePage: -1 reuses the stored index, and any other value
        // replaces it.
        if (idx != -1 || currentIndex == -1) {
            currentIndex = idx;
        } else {
            idx = currentIndex;
        }
        if (idx == -1) {
            return;
        }
        HybridWebView hybridWebView = (HybridWebView) vp.findViewWithTag("WebPagerItem" + currentIndex);
        if (hybridWebView == null) {
            return;
        }
        wholeLog.append('[');
        wholeLog.append(currentIndex).append(',');
        int totalContentHeight = hybridWebView.getTotalContentHeight();
        // View height over content height to two decimals, e.g. 800/2000 gives 0.4; zero content
        // gives 1.0.
        float visibleRatio = totalContentHeight == 0 ? 1.0f : (float) hybridWebView.getHeight() / totalContentHeight;
        float roundedRatio = ((float) Math.round(visibleRatio * 100.0f)) / 100.0f;
        wholeLog.append(roundedRatio).append(",");
        float scrolledRatio = 1.0f;
        // Only positive content heights are measured: maxScrollY 400 on a view of 800 over content
        // of 2000 gives 0.6.
        if (totalContentHeight > 0) {
            scrolledRatio = ((float) Math.round((float) (hybridWebView.getMaxScrollY() + hybridWebView.getHeight()) / totalContentHeight * 100.0f)) / 100.0f;
        }
        wholeLog.append(scrolledRatio).append(",");
        wholeLog.append(firstTime).append(',');
        // The scroll maximum has already been read above, so resetting here only affects the next
        // recording of this page.
        hybridWebView.resetMaxScrollY();
        wholeLog.append(secondTime).append(',');
        wholeLog.append(firstStatus).append(',');
        wholeLog.append(secondStatus).append(',');
        wholeLog.append((int) extraStatus).append("],");
    }

    /**
     * Closes the "a" array, adds a "u" object built from the non-empty side buffers, and sends the
     * log with NewV2PicManySearchActivity.logId. All buffers are then cleared.
     */
    public static void commitWholeLog() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18527, new Class[0], Void.TYPE).isSupported) {
            if (!(currentIndex == -1 || wholeLog == null || wholeLog.length() <= 0)) {
                wholeLog.delete(wholeLog.length() - 1, wholeLog.length());
                wholeLog.append("],");
                // The "u" members follow a fixed order, and each is preceded by a comma only when
                // an earlier buffer was non-empty; with just log10102 and log10105 filled it reads
                // "u":{"10102":[...],"10105":[...]}.
                wholeLog.append("\"u\":{");
                if (wrongLog.length() > 0) {
                    wholeLog.append("\"wrong\":[");
                    wholeLog.append(wrongLog);
                    wholeLog.append("]");
                }
                if (askLog.length() > 0) {
                    if (wrongLog.length() > 0) {
                        wholeLog.append(',');
                    }
                    wholeLog.append("\"ask\":[");
                    wholeLog.append(askLog);
                    wholeLog.append("]");
                }
                if (log10101.length() > 0) {
                    if (wrongLog.length() > 0 || askLog.length() > 0) {
                        wholeLog.append(',');
                    }
                    wholeLog.append("\"10101\":[");
                    wholeLog.append(log10101);
                    wholeLog.append("]");
                }
                if (log10102.length() > 0) {
                    if (wrongLog.length() > 0 || askLog.length() > 0 || log10101.length() > 0) {
                        wholeLog.append(',');
                    }
                    wholeLog.append("\"10102\":[");
                    wholeLog.append(log10102);
                    wholeLog.append("]");
                }
                if (log10103.length() > 0) {
                    if (wrongLog.length() > 0 || askLog.length() > 0 || log10101.length() > 0 || log10102.length() > 0) {
                        wholeLog.append(',');
                    }
                    wholeLog.append("\"10103\":[");
                    wholeLog.append(log10103);
                    wholeLog.append("]");
                }
                if (log10104.length() > 0) {
                    if (wrongLog.length() > 0 || askLog.length() > 0 || log10101.length() > 0 || log10102.length() > 0 || log10103.length() > 0) {
                        wholeLog.append(',');
                    }
                    wholeLog.append("\"10104\":[");
                    wholeLog.append(log10104);
                    wholeLog.append("]");
                }
                if (log10105.length() > 0) {
                    if (wrongLog.length() > 0 || askLog.length() > 0 || log10101.length() > 0 || log10102.length() > 0 || log10103.length() > 0 || log10104.length() > 0) {
                        wholeLog.append(',');
                    }
                    wholeLog.append("\"10105\":[");
                    wholeLog.append(log10105);
                    wholeLog.append("]");
                }
                if (log10106.length() > 0) {
                    if (wrongLog.length() > 0 || askLog.length() > 0 || log10101.length() > 0 || log10102.length() > 0 || log10103.length() > 0 || log10104.length() > 0 || log10105.length() > 0) {
                        wholeLog.append(',');
                    }
                    wholeLog.append("\"10106\":[");
                    wholeLog.append(log10106);
                    wholeLog.append("]");
                }
                // The first brace closes "u", the second closes the whole log object.
                wholeLog.append("}");
                wholeLog.append("}");
            }
            StatsManager.logEvent("SEARCH_ANALYSE", new String[]{"info_tag", wholeLog.toString(), "logId", String.valueOf(NewV2PicManySearchActivity.logId)});
            clear();
        }
    }

    /**
     * Empties every buffer and map but keeps currentIndex, searchType and the status fields; use
     * reset() to clear those as well. All buffers must be non-null here.
     */
    public static void clear() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18528, new Class[0], Void.TYPE).isSupported) {
            singleLog.setLength(0);
            wholeLog.setLength(0);
            wrongLog.setLength(0);
            askLog.setLength(0);
            log10101.setLength(0);
            log10102.setLength(0);
            log10103.setLength(0);
            log10104.setLength(0);
            log10105.setLength(0);
            log10106.setLength(0);
            eventLog.setLength(0);
            // Emptying the maps means the next session's "h" and "c" start with no pages.
            contentHeights.clear();
            pageRecords.clear();
        }
    }

    /**
     * Restores the index, type, time and status fields to their starting values and then calls
     * clear, so a new session carries no page index or status from the last one.
     */
    public static void reset() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18529, new Class[0], Void.TYPE).isSupported) {
            currentIndex = -1;
            searchType = -1;
            firstStatus = -1;
            secondStatus = -1;
            firstTime = -1;
            secondTime = -1;
            extraStatus = 0;
            sourceType = -1;
            clear();
        }
    }

    /**
     * Appends "[currentIndex,serverTime]" to wrongLog, with a comma before every entry but the
     * first; two calls on page 2 give "[2,t1],[2,t2]". Ignored while currentIndex is -1.
     */
    public static void recordWrong() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18530, new Class[0], Void.TYPE).isSupported && currentIndex != -1) {
            if (wrongLog.length() == 0) {
                wrongLog.append("[");
                wrongLog.append(currentIndex).append(',');
                wrongLog.append(ServerTimeUtils.getServerTimeMillis()).append(']');
                return;
            }
            wrongLog.append(",");
            wrongLog.append("[");
            wrongLog.append(currentIndex).append(',');
            wrongLog.append(ServerTimeUtils.getServerTimeMillis()).append(']');
        }
    }

    /**
     * Routes an event by flow: searchType 8 goes to the whole-flow lists (type 7→10101, 1→10102,
     * 8→10103, 9→10104, -1→10105, 0→10106) and searchType 0 to recordSingleEvent; other
     * combinations are ignored.
     */
    public static void recordEvent(int searchType, int type) {
        if (!PatchProxy.proxy(new Object[]{new Integer(searchType), new Integer(type)}, null, changeQuickRedirect, true, 18532, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            if (searchType == 8) {
                if (type == 7) {
                    record10101();
                } else if (type == 1) {
                    record10102();
                } else if (type == 8) {
                    record10103();
                } else if (type == 9) {
                    record10104();
                } else if (type == -1) {
                    record10105();
                } else if (type == 0) {
                    record10106();
                }
            } else if (searchType == 0) {
                recordSingleEvent(type);
            }
        }
    }

    /**
     * Maps type 7, 1, 8 and 0 to codes 10101, 10102, 10103 and 10106, any other type to an empty
     * code, and appends "[currentIndex,code]" to eventLog; type 1 on page 0 gives "[0,10102]".
     */
    public static void recordSingleEvent(int type) {
        String str;
        if (!PatchProxy.proxy(new Object[]{new Integer(type)}, null, changeQuickRedirect, true, 18533, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && currentIndex != -1) {
            if (type == 7) {
                str = "10101";
            } else if (type == 1) {
                str = "10102";
            } else if (type == 8) {
                str = "10103";
            } else {
                str = type == 0 ? "10106" : "";
            }
            if (eventLog.length() > 0) {
                eventLog.append(",");
            }
            eventLog.append("[");
            eventLog.append(currentIndex).append(',');
            eventLog.append(str).append(']');
        }
    }

    /**
     * Same pattern as recordWrong, writing into log10101; recordEvent reaches it with searchType 8
     * and type 7.
     */
    public static void record10101() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18534, new Class[0], Void.TYPE).isSupported && currentIndex != -1) {
            if (log10101.length() == 0) {
                log10101.append("[");
                log10101.append(currentIndex).append(',');
                log10101.append(ServerTimeUtils.getServerTimeMillis()).append(']');
                return;
            }
            log10101.append(",");
            log10101.append("[");
            log10101.append(currentIndex).append(',');
            log10101.append(ServerTimeUtils.getServerTimeMillis()).append(']');
        }
    }

    /**
     * Same pattern, writing into log10102; reached with type 1.
     */
    public static void record10102() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18535, new Class[0], Void.TYPE).isSupported && currentIndex != -1) {
            if (log10102.length() == 0) {
                log10102.append("[");
                log10102.append(currentIndex).append(',');
                log10102.append(ServerTimeUtils.getServerTimeMillis()).append(']');
                return;
            }
            log10102.append(",");
            log10102.append("[");
            log10102.append(currentIndex).append(',');
            log10102.append(ServerTimeUtils.getServerTimeMillis()).append(']');
        }
    }

    /**
     * Same pattern, writing into log10103; reached with type 8.
     */
    public static void record10103() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18536, new Class[0], Void.TYPE).isSupported && currentIndex != -1) {
            if (log10103.length() == 0) {
                log10103.append("[");
                log10103.append(currentIndex).append(',');
                log10103.append(ServerTimeUtils.getServerTimeMillis()).append(']');
                return;
            }
            log10103.append(",");
            log10103.append("[");
            log10103.append(currentIndex).append(',');
            log10103.append(ServerTimeUtils.getServerTimeMillis()).append(']');
        }
    }

    /**
     * Same pattern, writing into log10104; reached with type 9.
     */
    public static void record10104() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18537, new Class[0], Void.TYPE).isSupported && currentIndex != -1) {
            if (log10104.length() == 0) {
                log10104.append("[");
                log10104.append(currentIndex).append(',');
                log10104.append(ServerTimeUtils.getServerTimeMillis()).append(']');
                return;
            }
            log10104.append(",");
            log10104.append("[");
            log10104.append(currentIndex).append(',');
            log10104.append(ServerTimeUtils.getServerTimeMillis()).append(']');
        }
    }

    /**
     * Same pattern, writing into log10105; reached with type -1.
     */
    public static void record10105() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18538, new Class[0], Void.TYPE).isSupported && currentIndex != -1) {
            if (log10105.length() == 0) {
                log10105.append("[");
                log10105.append(currentIndex).append(',');
                log10105.append(ServerTimeUtils.getServerTimeMillis()).append(']');
                return;
            }
            log10105.append(",");
            log10105.append("[");
            log10105.append(currentIndex).append(',');
            log10105.append(ServerTimeUtils.getServerTimeMillis()).append(']');
        }
    }

    /**
     * Same pattern, writing into log10106; reached with type 0.
     */
    public static void record10106() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18539, new Class[0], Void.TYPE).isSupported && currentIndex != -1) {
            if (log10106.length() == 0) {
                log10106.append("[");
                log10106.append(currentIndex).append(',');
                log10106.append(ServerTimeUtils.getServerTimeMillis()).append(']');
                return;
            }
            log10106.append(",");
            log10106.append("[");
            log10106.append(currentIndex).append(',');
            log10106.append(ServerTimeUtils.getServerTimeMillis()).append(']');
        }
    }

    /**
     * Holds four ints for one page; setValues stores them and files their text in the shared
     * pageRecords map, so the last call per page is what the single log's "c" array carries.
     */
    public static class PageRecord {

        public static ChangeQuickRedirect changeQuickRedirect;

        int firstValue;
        int secondValue;
        int thirdValue;
        int fourthValue;
    /**
     * convenient storage
     */
    public void setValues(int f, int s, int t, int fo) {
        if (PatchProxy.proxy(new Object[]{new Integer(f), new Integer(s), new Integer(t), new Integer(fo)}, this, changeQuickRedirect, false, 18540, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        firstValue = f;
        secondValue = s;
        thirdValue = t;
        fourthValue = fo;
        // The key is the currentIndex at call time, not an argument: setValues(1,2,3,4) on page 2
        // stores 2 → "1,2,3,4,", later formatted as "[2,1,2,3,4,]".
        pageRecords.put(Integer.valueOf(SearchAnalytics.currentIndex), toString());
    }

    @Override // java.lang.Object
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18541, new Class[0], String.class);
        // Each value is followed by a comma, so the four fields 1, 2, 3, 4 give "1,2,3,4,".
        return proxy.isSupported ? (String) proxy.result : new StringBuffer().append(firstValue).append(",").append(secondValue).append(",").append(thirdValue).append(",").append(fourthValue).append(",").toString();
    }
  }
}
