/*
 * Helpers for correction-result bubbles. They cut a bubble's region out of a page bitmap along a
 * path, with optional rotation, compress a bitmap to JPEG, serialise area types to JSON, map a
 * FuseResultV2 to a bubble type or style code, and pick a guide bubble near the screen centre.
 * getBubbleStyle falls back to getBubbleType. showBubbleGuide groups bubbles by grapType and flags
 * the one findClosestBubble picks. getBubbleType and showBubbleGuide read and write
 * PreferenceHelper values, so their results depend on earlier calls. Every method first consults
 * PatchProxy.proxy and returns that result when it is supported.
 */
package com.baidu.homework.activity.search.newsearchv3.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.baidu.homework.activity.search.core.SearchPreference;
import com.baidu.homework.activity.search.correct.CorrectBubble;
import com.baidu.homework.activity.search.newsearchv3.correct.result.FuseResultV2;
import com.baidu.homework.common.net.model.v1.Search__submit_wholecorrectsearch;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BubbleResultUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns a new ARGB_8888 bitmap the size of the path's bounds. It holds the source pixels
     * inside the path and is transparent elsewhere; with a null path the whole source is copied.
     * It returns null for a null or recycled source or for bounds that truncate to zero width or
     * height.
     */
    public static Bitmap clipBitmapToPath(Bitmap src, Path path, int rotateDegree) {
        Object[] objArr = {src, path, new Integer(rotateDegree), new Byte((byte) 0), new Byte((byte) 1), new Byte((byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = BubbleResultUtils.changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 8566, new Class[]{Bitmap.class, Path.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        if (src == null || src.isRecycled()) {
            return null;
        }
        int width = src.getWidth();
        int srcHeight = src.getHeight();
        RectF bounds = new RectF();
        int height;
        if (path != null) {
            // Bounds are computed exactly and then truncated to int. For example, left 10.5, top
            // 20, right 110.9 and bottom 80 give a width of 100 and a height of 60.
            path.computeBounds(bounds, true);
            width = (int) bounds.width();
            height = (int) bounds.height();
            // Moves the path so its bounds start at (0,0), matching the origin of dest.
            path.offset(-bounds.left, -bounds.top);
        } else {
            // With no path, bounds stays all zero, so srcR below becomes (0,0,width,height) and
            // covers the full source.
            height = srcHeight;
        }
        if (width <= 0 || height <= 0) {
            return null;
        }

        Bitmap dest = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dest);
        Rect srcR = new Rect();
        // srcR is the path's bounds in source coordinates; with the example above it is
        // (10,20,110,80), which maps onto dest at (0,0,100,60).
        srcR.set((int) bounds.left, (int) bounds.top, ((int) bounds.left) + width, ((int) bounds.top) + height);
        Rect destR = new Rect();
        destR.set(0, 0, width, height);
        // Flag value 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        if (path != null) {
            Object[] objArr2 = {canvas, path, paint, new Byte((byte) 0)};
            ChangeQuickRedirect changeQuickRedirect2 = BubbleResultUtils.changeQuickRedirect;
            if (!PatchProxy.proxy(objArr2, null, changeQuickRedirect2, true, 8567, new Class[]{Canvas.class, Path.class, Paint.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                paint.setAntiAlias(true);
                // Clears no flags and sets 3, which is ANTI_ALIAS_FLAG plus FILTER_BITMAP_FLAG,
                // for every later draw on this canvas.
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
                canvas.drawPath(path, paint);
                // The path has just been painted as an opaque mask; SRC_IN makes the following
                // drawBitmap keep source pixels only where that mask is drawn.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                path.setFillType(Path.FillType.EVEN_ODD);
            }
        }
        if (!src.isRecycled()) {
            canvas.drawBitmap(src, srcR, destR, paint);
        }
        // Rotation allows up to 8 attempts; if rotateBitmapScaled throws, the unrotated clip is
        // returned.
        if (rotateDegree != 0) {
            Matrix rotateMatrix = new Matrix();
            rotateMatrix.setRotate(rotateDegree);
            try {
                dest = rotateBitmapScaled(dest, rotateMatrix, 8);
            } catch (Exception e) {
                return dest;
            }
        }
        if (path != null) {
            // Shifts the caller's path back by the offset applied earlier.
            path.offset(bounds.left, bounds.top);
        }
        return dest;
    }

    /**
     * Builds a JSON array with one object per OCR area, each holding only "cb" taken from cbtype,
     * such as [{"cb":1},{"cb":3}]. resultV2 and its locInfoAreas must be non-null. If a put fails,
     * the object is still appended without that key.
     */
    public static String toJsonString(FuseResultV2 resultV2) {
        Object[] objArr = {resultV2};
        ChangeQuickRedirect changeQuickRedirect = BubbleResultUtils.changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 8574, new Class[]{FuseResultV2.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        JSONArray result = new JSONArray();
        for (Search__submit_wholecorrectsearch.OcrAreasItem area : resultV2.locInfoAreas) {
            JSONObject cache = new JSONObject();
            try {
                cache.put("cb", area.cbtype);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result.put(cache);
        }
        return result.toString();
    }

    /**
     * Creates a copy of bm transformed by m. Each OutOfMemoryError calls postScale on the caller's
     * matrix, so m is changed in place. A miniScaleTime of zero or less throws a plain Exception
     * straight away, without any attempt.
     */
    public static Bitmap rotateBitmapScaled(Bitmap bm, Matrix m, int miniScaleTime) throws Exception {
        Object[] objArr = {bm, m, new Integer(miniScaleTime)};
        ChangeQuickRedirect changeQuickRedirect = BubbleResultUtils.changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 8569, new Class[]{Bitmap.class, Matrix.class, Integer.TYPE}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        int h = bm.getHeight();
        int w = bm.getWidth();
        Bitmap temp = null;
        // On OutOfMemoryError the matrix is scaled down by half and creation is retried
        while (miniScaleTime > 0) {
            try {
                // Filtering is off, so scaled pixels are not smoothed.
                temp = Bitmap.createBitmap(bm, 0, 0, w, h, m, false);
                return temp;
            } catch (OutOfMemoryError e) {
                m.postScale(0.5f, 0.5f);
                miniScaleTime--;
                rotateBitmapScaled(bm, m, miniScaleTime);
            }
        }
        throw new Exception();
    }

    /**
     * The checks run in a fixed order: null, then errorCode, then errorType, then correctType. Moving
     * a check changes which code wins when several conditions hold.
     */
    public static int getBubbleType(FuseResultV2 fuseResult) {
        Object[] objArr = {fuseResult};
        ChangeQuickRedirect changeQuickRedirect = BubbleResultUtils.changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 8572, new Class[]{FuseResultV2.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else if (fuseResult == null) {
            return 8;
        } else {
            // Error codes 99999 and 9999 give 12 before any errorType is looked at.
            if (fuseResult.errorCode == 99999 || fuseResult.errorCode == 9999) {
                return 12;
            }
            if (fuseResult.errorType == 1 || fuseResult.errorType == 822001) {
                return 7;
            }
            if (fuseResult.errorType == 200) {
                return 8;
            }
            if (fuseResult.correctType == 0) {
                // When correctType is 0, the result is 4 only when markNum is 0 and answerCount is
                // positive; otherwise it is decided by the counts below.
                if (fuseResult.markNum != 0 || fuseResult.answerCount <= 0) {
                    int likeCnt = fuseResult.correctNum;
                    // With all three counts zero, likeCnt equals totalCnt, so an empty result
                    // takes the all-correct branch.
                    int totalCnt = fuseResult.correctNum + fuseResult.errorNum + fuseResult.doubtNum;
                    if (likeCnt == totalCnt) {
                        // An all-correct result gives 1 at most once per calendar day. The first
                        // one stores the current time and returns 1; later ones on the same day
                        // return 2.
                        if (TimeUtils.isSameDay(PreferenceHelper.getLong(SearchPreference.LAST_SHOW_CORRECT_SHARE_TIME), System.currentTimeMillis())) {
                            return 2;
                        }
                        PreferenceHelper.setLong(SearchPreference.LAST_SHOW_CORRECT_SHARE_TIME, System.currentTimeMillis());
                        return 1;
                    } else if (totalCnt <= 0 || ((float) likeCnt) * 1.0f / ((float) totalCnt) < 0.9f) {
                        return 3;
                    } else {
                        return 9;
                    }
                } else {
                    return 4;
                }
            } else if (fuseResult.answerCount == 0) {
                return 11;
            } else {
                if (fuseResult.markNum == 0) {
                    return 6;
                }
                return 5;
            }
        }
    }

    /**
     * A null result returns 0 here, whereas getBubbleType returns 8 for null. errorType 1 is checked
     * before resultState.
     */
    public static int getBubbleStyle(FuseResultV2 locResult) {
        Object[] objArr = {locResult};
        ChangeQuickRedirect changeQuickRedirect = BubbleResultUtils.changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 8573, new Class[]{FuseResultV2.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else if (locResult == null) {
            return 0;
        } else {
            if (locResult.errorType == 1) {
                return 7;
            }
            int resultState = locResult.resultState;
            // resultState 1 or 2 wins over every check in getBubbleType, so errorCode 9999 with
            // resultState 1 gives 8, not 12.
            if (resultState == 2 || resultState == 1) {
                return 8;
            }
            return getBubbleType(locResult);
        }
    }

    /**
     * Compares squared Euclidean distances from each bubble's bounds centre to (width/2,
     * height/2). For example, a 1080 by 1920 screen has centre (540,960), and a bubble centred at
     * (600,1000) scores 3600 + 1600 = 5200. Because of <=, ties go to the later bubble. An empty
     * list returns a new CorrectBubble, not null.
     */
    public static CorrectBubble findClosestBubble(ArrayList<CorrectBubble> bubbles, int width, int height) {
        Object[] objArr = {bubbles, new Integer(width), new Integer(height)};
        ChangeQuickRedirect changeQuickRedirect = BubbleResultUtils.changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 8575, new Class[]{List.class, Integer.TYPE, Integer.TYPE}, CorrectBubble.class);
        if (proxyResult.isSupported) {
            return (CorrectBubble) proxyResult.result;
        }
        double centerX = (double) (((float) width) / 2.0f);
        CorrectBubble targetBubble = new CorrectBubble();
        // Starts at Double.MAX_VALUE so that the first bubble's distance is accepted.
        double targetDis = 1.7976931348623157E308d;
        for (CorrectBubble bubble : bubbles) {
            double bubbleX = (double) bubble.bounds.centerX();
            double bubbleY = (double) bubble.bounds.centerY();
            double currentDis = Math.pow(bubbleX - centerX, 2.0d) + Math.pow(bubbleY - height / 2.0d, 2.0d);
            if (currentDis <= targetDis) {
                targetDis = currentDis;
                targetBubble = bubble;
            }
        }
        return targetBubble;
    }

    /**
     * Compresses at JPEG quality 70. A null bitmap gives null, and so does any exception during
     * compression.
     */
    public static byte[] compressToJpegBytes(Bitmap coverBitmap) {
        Object[] objArr = {coverBitmap};
        ChangeQuickRedirect changeQuickRedirect = BubbleResultUtils.changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 8568, new Class[]{Bitmap.class}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        } else if (coverBitmap == null) {
            return null;
        } else {
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                coverBitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);
                return bos.toByteArray();
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Clickable grapType 3 bubbles come first, then grapType 2, then grapType 1. Non-clickable
     * type 3 and any other grapType are ignored. The stored guide value becomes 2 when the
     * clickable group is used and 1 otherwise. The flag is set on an element of the caller's list.
     */
    public static void showBubbleGuide(int screenWidth, int screenHeight, List<CorrectBubble> bubbles) {
        Object[] objArr = {bubbles, new Integer(screenWidth), new Integer(screenHeight), new Byte((byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = BubbleResultUtils.changeQuickRedirect;
        if (!PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 8576, new Class[]{List.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            ArrayList<CorrectBubble> showBubbleList = new ArrayList<>();
            ArrayList<CorrectBubble> tagTwoBubble = new ArrayList<>();
            ArrayList<CorrectBubble> tagOneBubble = new ArrayList<>();
            int size = bubbles.size();
            for (int i = 0; i < size; i++) {
                CorrectBubble bubble = bubbles.get(i);
                if (bubble.grapType == 3 && bubble.supportClick) {
                    showBubbleList.add(bubble);
                    continue;
                }
                if (bubble.grapType == 2) {
                    tagTwoBubble.add(bubble);
                } else if (bubble.grapType == 1) {
                    tagOneBubble.add(bubble);
                }
            }
            // Skipped when the stored value is 1 and no clickable type 3 bubble exists. A stored
            // value of 2 with only type 2 bubbles still goes ahead and then stores 1.
            if (PreferenceHelper.getInt(SearchPreference.CORRECT_RESULT_GUIDE) != 1 || showBubbleList.size() != 0) {
                // Flags the bubble nearest the screen centre as the guide bubble
                CorrectBubble guideBubble = new CorrectBubble();
                if (showBubbleList.size() > 0) {
                    PreferenceHelper.setInt(SearchPreference.CORRECT_RESULT_GUIDE, 2);
                    guideBubble = findClosestBubble(showBubbleList, screenWidth, screenHeight);
                } else if (tagTwoBubble.size() > 0) {
                    PreferenceHelper.setInt(SearchPreference.CORRECT_RESULT_GUIDE, 1);
                    guideBubble = findClosestBubble(tagTwoBubble, screenWidth, screenHeight);
                } else if (tagOneBubble.size() > 0) {
                    PreferenceHelper.setInt(SearchPreference.CORRECT_RESULT_GUIDE, 1);
                    guideBubble = findClosestBubble(tagOneBubble, screenWidth, screenHeight);
                } else {
                    // All three groups are empty, so nothing is flagged and the stored value stays
                    // as it was.
                    return;
                }
                // findClosestBubble returns an element of the sublist, which is the same object
                // held in bubbles, so the caller sees this flag.
                guideBubble.bubbleFlag = 1;
            }
        }
    }
}
