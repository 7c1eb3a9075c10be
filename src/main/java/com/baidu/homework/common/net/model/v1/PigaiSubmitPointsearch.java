/*
 * Describes one request to the "/pigai/submit/pointsearch" path and the shape of its reply. The
 * nested Input carries two values, ref and grade, and is created only through buildInput because
 * its constructor is private. getParams exposes those values as a map, and toString renders them
 * into a query string after a pid-based prefix. Every field of the outer class and its nested
 * types has a non-null default, so a new instance holds empty strings, zeros, an empty list and
 * already allocated sub-objects rather than nulls.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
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

public class PigaiSubmitPointsearch implements Serializable {
    public String sid = "";

    public long isHandWring = 0;

    public long rotateAngle = 0;

    /**
     * Allocated up front, like pointInfo and imageInfo, so reading its counters on a fresh
     * instance gives zeros instead of a null dereference.
     */
    public StatisticsInfo statisticsInfo = new StatisticsInfo();

    public long courseId = 0;

    /**
     * Starts as an empty ArrayList, so iterating a fresh instance yields no items.
     */
    public List<PigaiListItem> pigaiList = new ArrayList<PigaiListItem>();

    public PointInfo pointInfo = new PointInfo();

    public ImageInfo imageInfo = new ImageInfo();

    public static class Input extends InputBase {
        /**
         * Static, so one value is shared by every Input of this class; it is passed to each
         * PatchProxy.proxy call below.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        public String ref;
        public int grade;

        /**
         * Private, so code outside this class must go through buildInput; it sets the reply class,
         * path, pid and method code held by the request base type.
         */
        private Input(String ref, int grade) {

            this.__aClass = PigaiSubmitPointsearch.class;
            this.__url = "/pigai/submit/pointsearch";
            this.__pid = "zybksfxx";
            this.__method = 1;
            this.ref = ref;
            this.grade = grade;
        }

        public static Input buildInput(String ref, int grade) {
            // When the proxy reports isSupported, its result is returned instead of a new Input;
            // grade is boxed for the argument array, while Integer.TYPE describes it as a
            // primitive parameter.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ref, new Integer(grade)},
                    null, changeQuickRedirect, true, 18253, new Class[]{String.class, Integer.TYPE},
                    Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
            return new Input(ref, grade);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                    false, 18251, new Class[0],
                    Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            // A new HashMap on each call, so callers may change it; iteration order is not
            // defined, a null ref is kept as a null value, and grade is autoboxed.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("ref", this.ref);
            params.put("grade", this.grade);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                    false, 18252, new Class[0],
                    String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            StringBuilder sb = new StringBuilder();
            // Each literal ends with the next key, and the following call receives that key's
            // value, which gives the order prefix, path, ref, grade.
            StringHelper.appendEncoded(this.__pid, "/pigai/submit/pointsearch?&ref=", sb);
            PreferenceHelper.appendEncodedPart(this.ref, "&grade=", sb);
            // grade is written as a plain decimal, so grade 3 ends the string with "&grade=3".
            sb.append(this.grade);
            return sb.toString();
        }
    }

    public static class PointInfo implements Serializable {
        public String correctInfo = "";

        public String errorInfo = "";
    }

    public static class ImageInfo implements Serializable {
        public String url = "";

        public long width = 0;

        public long height = 0;
    }

    public static class PigaiListItem implements Serializable {
        public Coordinate coordinate = new Coordinate();

        public ScreenshotCoordinate screenshotCoordinate = new ScreenshotCoordinate();

        public long pointIndex = 0;

        public long index = 0;

        public long style = 0;

        public long expType = 0;

        public long type = 0;

        public long rotate = 0;

        public long isHandWring = 0;

        public static class ScreenshotCoordinate implements Serializable {
            public long topLeftX = 0;

            public long topLeftY = 0;

            public long downLeftX = 0;

            public long downLeftY = 0;

            public long downRightX = 0;

            public long downRightY = 0;

            public long topRightX = 0;

            public long topRightY = 0;
        }

        public static class Coordinate implements Serializable {
            public long topLeftX = 0;

            public long topLeftY = 0;

            public long downLeftX = 0;

            public long downLeftY = 0;

            public long downRightX = 0;

            public long downRightY = 0;

            public long topRightX = 0;

            public long topRightY = 0;
        }
    }

    public static class StatisticsInfo implements Serializable {
        public long correctNum = 0;

        public long errorNum = 0;

        public long tidNum = 0;
    }
}
