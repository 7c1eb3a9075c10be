/*
 * Static geometry and formatting helpers for bubbles. They convert between RectF values, closed
 * four-corner Path objects and "@"-separated coordinate strings. They also place the
 * offsetX2/offsetY2 anchor of each ManyBubble in a list, and serialize bubble data to JSON or a
 * short list preview. Each method first asks PatchProxy whether changeQuickRedirect handles the
 * call, and if so returns that result instead of running its own body. rectToString emits corners
 * in the same order rectToPath draws them, so parsePathFromString on its output rebuilds the same
 * quadrilateral with rounded coordinates.
 */
package com.baidu.homework.activity.search.bubble;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.baidu.homework.activity.search.whole.ManyBubble;
import com.baidu.homework.common.utils.NumberParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BubbleGeometry {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Path parsePathFromString(String loc) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{loc}, null, changeQuickRedirect, true, 7812, new Class[]{String.class}, Path.class);
        if (proxyResult.isSupported) {
            return (Path) proxyResult.result;
        }
        // Eight ints hold four x,y corners. If splitting or a parse throws, including a null
        // string or fewer than eight parts, the corners not yet filled stay 0 and the path is
        // still built.
        int[] points = new int[8];
        try {
            String[] str = loc.split("@");
            for (int i = 0; i < points.length; i++) {
                points[i] = NumberParser.parseInt(str[i]);
            }
        } catch (Exception e) {
        }
        Path path = new Path();
        // Corners are joined in string order and closed back to the first, e.g.
        // "0@0@0@10@20@10@20@0" traces the rectangle spanning 0..20 by 0..10.
        path.moveTo(points[0], points[1]);
        path.lineTo(points[2], points[3]);
        path.lineTo(points[4], points[5]);
        path.lineTo(points[6], points[7]);
        path.close();
        return path;
    }

    public static Path rectToPath(RectF rect) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rect}, null, changeQuickRedirect, true, 7813, new Class[]{RectF.class}, Path.class);
        if (proxyResult.isSupported) {
            return (Path) proxyResult.result;
        } else if (rect == null) {
            return null;
        } else {
            Path path = new Path();
            // Draws left-top, left-bottom, right-bottom, right-top, which is the same corner order
            // rectToString writes.
            path.moveTo(rect.left, rect.top);
            path.lineTo(rect.left, rect.bottom);
            path.lineTo(rect.right, rect.bottom);
            path.lineTo(rect.right, rect.top);
            path.close();
            return path;
        }
    }

    public static String rectToString(RectF rect) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rect}, null, changeQuickRedirect, true, 7814, new Class[]{RectF.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Each coordinate is rounded to the nearest int, e.g. RectF(10.4, 20.6, 30, 40) gives
        // "10@21@10@40@30@40@30@21".
        StringBuilder sb = new StringBuilder();
        sb.append(Math.round(rect.left)).append("@");
        sb.append(Math.round(rect.top)).append("@");
        sb.append(Math.round(rect.left)).append("@");
        sb.append(Math.round(rect.bottom)).append("@");
        sb.append(Math.round(rect.right)).append("@");
        sb.append(Math.round(rect.bottom)).append("@");
        sb.append(Math.round(rect.right)).append("@");
        sb.append(Math.round(rect.top));
        return sb.toString();
    }

    public static int getIntAt(int i, List<String> point) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(i), point}, null, changeQuickRedirect, true, 7815, new Class[]{Integer.TYPE, List.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else if (point == null || i >= point.size()) {
            return 0;
        } else {
            try {
                return NumberParser.parseInt(point.get(i));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /**
     * Sets offsetX2/offsetY2 in each bubble's unmapped bounds, defaulting to its centre. Overlap
     * is tested in matrix-mapped space, using a sizeLarge x interval box around each centre, and
     * only against the next bubble. The last bubble has no next, so it stays centred.
     */
    public static void layoutBubbles(Matrix matrix, List<ManyBubble> bubbles) {
        if (!PatchProxy.proxy(new Object[]{matrix, bubbles}, null, changeQuickRedirect, true, 7816, new Class[]{Matrix.class, List.class}, Void.TYPE).isSupported) {
            int interval = ManyBubble.sizeMedium + (ManyBubble.sizeSmall * 2);
            int size = ManyBubble.sizeLarge;
            RectF current = new RectF();
            RectF next = new RectF();
            boolean left = true;
            int index = 0;
            while (index < bubbles.size()) {
                ManyBubble bubble = bubbles.get(index);
                RectF nb = bubble.bounds;
                // The centred default is set first because the non-overlapping branch below leaves
                // the anchor untouched.
                bubble.offsetX2 = nb.centerX();
                bubble.offsetY2 = nb.centerY();
                matrix.mapRect(current, nb);
                // The collision box is a fixed size-by-interval rectangle around the mapped
                // centre, so it does not depend on the bubble's own size.
                RectF selfRect = createCenteredRect(current.centerX(), current.centerY(), (float) size, (float) interval);
                boolean overlap = false;
                // Advanced before the neighbour test, so index now names the following bubble and
                // the loop stops after the last one.
                index++;
                if (index < bubbles.size()) {
                    matrix.mapRect(next, bubbles.get(index).bounds);
                    overlap = RectF.intersects(selfRect, createCenteredRect(next.centerX(), next.centerY(), (float) size, (float) interval));
                }
                // Example: A overlaps B, B overlaps C, C does not overlap D. A anchors at 1/3 and
                // B at 2/3, C stays centred, and left resets to true for D. The anchor uses the
                // unmapped bounds width.
                if (overlap) {
                    // overlapping neighbours alternate between 1/3 and 2/3 of the bubble width
                    int i = 1;
                    if (!left) {
                        i = 2;
                    }
                    bubble.offsetX2 = nb.left + ((nb.width() * ((float) i)) / 3.0f);
                    bubble.offsetY2 = nb.centerY();
                    left = !left;
                } else {
                    left = true;
                }
            }
        }
    }

    public static RectF createCenteredRect(float x, float y, float w, float h) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(x), new Float(y), new Float(w), new Float(h)}, null, changeQuickRedirect, true, 7817, new Class[]{Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, RectF.class);
        if (proxyResult.isSupported) {
            return (RectF) proxyResult.result;
        }
        // Example: x=100, y=50, w=40, h=20 gives left 80, top 40, right 120, bottom 60.
        return new RectF(x - (w / 2.0f), y - (h / 2.0f), x + (w / 2.0f), y + (h / 2.0f));
    }

    public static String buildBubbleJson(String wholeCorrectResultSid, int bubbleIndex, List<ManyBubble> tempManyBubbles) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{wholeCorrectResultSid, new Integer(bubbleIndex), tempManyBubbles}, null, changeQuickRedirect, true, 7818, new Class[]{String.class, Integer.TYPE, List.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        JSONObject obj = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a null sid leaves "wholeSearchSid" out
            // of the output.
            obj.put("wholeSearchSid", wholeCorrectResultSid);
            obj.put("index", bubbleIndex);
            if (!(tempManyBubbles == null || bubbleIndex >= tempManyBubbles.size())) {
                RectF rect = tempManyBubbles.get(bubbleIndex).bounds;
                obj.put("loc", rect.left + "@" + rect.top + "@" + rect.right + "@" + rect.bottom);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    public static String formatListPreview(List<String> strings) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{strings}, null, changeQuickRedirect, true, 7819, new Class[]{List.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String content = "";
        // A null or empty list yields "" rather than "[]".
        if (strings != null && strings.size() > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append("[");
            // At most the first three elements are joined, e.g. ["a","b","c","d"] becomes
            // "[a,b,c]". The substring drops the trailing comma before "]" is appended.
            for (int i = 0; i < strings.size() && i <= 2; i++) {
                builder.append(strings.get(i)).append(",");
            }
            content = builder.substring(0, builder.length() - 1) + "]";
        }
        return content;
    }
}
