/*
 * Bitmap, model and decision helpers for whole-page correction results. cutoutBitmap crops a
 * source bitmap to a path's bounds or a centred box and uses drawPathMask to keep only pixels
 * inside, or outside, the path. It then rotates the crop through createBitmapWithScaleDown, which
 * halves the scale after each out-of-memory failure. toWholeCorrectSearch copies a search response
 * into the submit model field by field, with three coordinate copiers. resolveResultCode and
 * resolveResultCodeByType map a FuseResult to an integer code, and selectGuideBubble uses
 * findNearestBubble to mark one bubble near the view centre; both of these paths read and write
 * stored values through PreferenceUtils2.
 */
package com.baidu.homework.activity.search.bubble;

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

import com.baidu.homework.activity.search.core.FuseResult;
import com.baidu.homework.activity.search.core.SearchPreference;
import com.baidu.homework.activity.search.correct.CorrectBubble;
import com.baidu.homework.common.net.model.v1.Search__submit_wholecorrectsearch;
import com.baidu.homework.common.net.model.v1.Searchsearchresult;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.ServerTimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 将bitmap以minBox的位置截成剪切框大小，可以支持异型截取，可以进行裁剪
     *
     * @param bmp  原图
     * @param path 相对于minbBox的异型裁剪路径
     * @param withMinBox 异形裁剪是否需要最小的矩形框
     * @param offset path 是否偏移
     * @return 截图结果
     */
    public static Bitmap cutoutBitmap(Bitmap bmp, Path path, int angle, boolean withMinBox, boolean offset, boolean paddingBottom) {
        Object[] objArr = {bmp, path, new Integer(angle), new Byte(withMinBox ? (byte) 1 : (byte) 0), new Byte(offset ? (byte) 1 : (byte) 0), new Byte(paddingBottom ? (byte) 1 : (byte) 0)};
        Class[] clsArr = {Bitmap.class, Path.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE};
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 7797, clsArr, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        Bitmap newBmp = null;
        // A null or already recycled source returns null, as does a path whose bounds truncate to
        // zero width or height.
        if (bmp != null && !bmp.isRecycled()) {
            int originWidth = bmp.getWidth();
            int originHeight = bmp.getHeight();
            int cropWidth = originWidth;
            // without a path the crop is a square of the source width
            int cropHeight = cropWidth;
            RectF box = new RectF();
            // Without a path, box stays empty at (0,0,0,0), so the non-minBox source window
            // becomes the top-left originWidth square.
            if (path != null) {
                path.computeBounds(box, true);
                cropWidth = (int) box.width();
                cropHeight = (int) box.height();
                // Moving the path to the origin lines the mask up with the new bitmap at (0,0).
                // The shift is undone after drawing so the caller's path returns to where it was.
                if (offset) {
                    path.offset(-box.left, -box.top);
                }
            }
            if (cropWidth > 0 && cropHeight > 0) {
                newBmp = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBmp);
                Rect src = new Rect();
                if (withMinBox) {
                    // The window is crop-sized and centred in the source: a 400x300 source with a
                    // 100x60 crop gives src (150,120,250,180).
                    int paddingLeft = (originWidth - cropWidth) / 2;
                    int paddingTop = (originHeight - cropHeight) / 2;
                    src.set(paddingLeft, paddingTop, paddingLeft + cropWidth, paddingTop + cropHeight);
                } else {
                    // Otherwise the window sits where the path bounds lie in the source, with left
                    // and top truncated to ints.
                    src.set((int) box.left, (int) box.top, ((int) box.left) + cropWidth, ((int) box.top) + cropHeight);
                }
                Rect dst = new Rect();
                dst.set(0, 0, cropWidth, cropHeight);
                Paint paint = new Paint(1);
                // The mask must be drawn before the bitmap. drawPathMask paints the path with this
                // same paint and then switches it to SRC_IN, so drawBitmap keeps source pixels
                // only where the mask was painted.
                if (path != null) {
                    drawPathMask(canvas, path, paint, paddingBottom);
                }
                if (!bmp.isRecycled()) {
                    canvas.drawBitmap(bmp, src, dst, paint);
                }
                if (path != null && offset) {
                    path.offset(box.left, box.top);
                }
                // A non-zero angle rotates the crop. If every scaled attempt fails, the exception
                // is caught and the unrotated crop is returned.
                if (angle != 0) {
                    Matrix matrix = new Matrix();
                    matrix.setRotate(angle);
                    try {
                        newBmp = createBitmapWithScaleDown(newBmp, matrix, 8);
                    } catch (Exception e) {
                        return newBmp;
                    }
                }
            }
        }
        return newBmp;
    }

    public static void drawPathMask(Canvas mCanvas, Path mPath, Paint mPaint, boolean paddingBottom) {
        Object[] objArr = {mCanvas, mPath, mPaint, new Byte(paddingBottom ? (byte) 1 : (byte) 0)};
        if (!PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 7798, new Class[]{Canvas.class, Path.class, Paint.class, Boolean.TYPE}, Void.TYPE).isSupported && mCanvas != null && mPath != null) {
            // INVERSE_EVEN_ODD fills everything outside the path, so with paddingBottom the later
            // SRC_IN draw keeps the image outside the shape instead of inside it.
            if (paddingBottom) {
                mPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
            }
            mPaint.setAntiAlias(true);
            // Set bits 3 are ANTI_ALIAS_FLAG and FILTER_BITMAP_FLAG, applied to every later draw
            // on this canvas, which smooths the mask edge and the scaled bitmap.
            mCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
            mCanvas.drawPath(mPath, mPaint);
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // The fill type ends as EVEN_ODD whatever it was on entry, so the caller's path leaves
            // in that mode.
            mPath.setFillType(Path.FillType.EVEN_ODD);
        }
    }

    public static byte[] bitmapToJpegBytes(Bitmap bitmap) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 7799, new Class[]{Bitmap.class}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        byte[] bytes = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // JPEG at quality 70. Any exception, including one from a null bitmap, is swallowed
            // and null is returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
            bytes = baos.toByteArray();
        } catch (Exception ignored) {
        }
        return bytes;
    }

    /**
     * 当前内存不足时,进行bitmap的缩放处理;
     *
     * @param b          原图
     * @param matrix     旋转角度
     * @param maxTryTime 递归调用的最大次数
     */
    private static Bitmap createBitmapWithScaleDown(Bitmap b, Matrix matrix, int maxTryTime) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{b, matrix, new Integer(maxTryTime)}, null, changeQuickRedirect, true, 7800, new Class[]{Bitmap.class, Matrix.class, Integer.TYPE}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        // Width and height come from the unscaled source, and only the matrix shrinks, so each
        // retry renders the same pixels into a smaller output.
        int height = b.getHeight();
        int width = b.getWidth();
        while (maxTryTime > 0) {
            try {
                return Bitmap.createBitmap(b, 0, 0, width, height, matrix, false);
            } catch (OutOfMemoryError e) {
                // Each out-of-memory failure halves the scale on top of the rotation, changing the
                // caller's matrix; with maxTryTime 8 the last attempt runs at 1/128 size. After
                // that, or immediately when maxTryTime is 0 or less, a plain Exception is thrown.
                matrix.postScale(0.5f, 0.5f);
                maxTryTime--;
            }
        }
        throw new Exception();
    }

    public static Search__submit_wholecorrectsearch toWholeCorrectSearch(Searchsearchresult searchResult, String sid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{searchResult, sid}, null, changeQuickRedirect, true, 7801, new Class[]{Searchsearchresult.class, String.class}, Search__submit_wholecorrectsearch.class);
        if (proxyResult.isSupported) {
            return (Search__submit_wholecorrectsearch) proxyResult.result;
        }
        // Image info and every OCR area, handwriting and highlight entry are rebuilt as new
        // objects. wholeCorrectResult, imageInfo, ocrAreas and each item's handwrite and
        // highlightArea lists are read without null checks, so they must be present.
        Search__submit_wholecorrectsearch result = new Search__submit_wholecorrectsearch();
        result.sid = sid;
        result.errorNum = searchResult.wholeCorrectResult.errorNum;
        result.correctNum = searchResult.wholeCorrectResult.correctNum;
        result.rotateAngle = searchResult.wholeCorrectResult.rotateAngle;
        Search__submit_wholecorrectsearch.ImageInfo imageInfo = new Search__submit_wholecorrectsearch.ImageInfo();
        imageInfo.height = searchResult.wholeCorrectResult.imageInfo.height;
        imageInfo.url = searchResult.wholeCorrectResult.imageInfo.url;
        imageInfo.width = searchResult.wholeCorrectResult.imageInfo.width;
        imageInfo.pid = searchResult.wholeCorrectResult.imageInfo.pid;
        result.imageInfo = imageInfo;
        result.isOralOrMulti = searchResult.wholeCorrectResult.isOralOrMulti;
        result.maxSeqNo = searchResult.wholeCorrectResult.maxSeqNo;
        result.hasHandWrite = searchResult.wholeCorrectResult.hasHandWrite;
        result.courseId = searchResult.wholeCorrectResult.courseId;
        result.logExt = searchResult.wholeCorrectResult.logExt;
        result.resultType = searchResult.wholeCorrectResult.resultType;
        result.bubbleType = searchResult.wholeCorrectResult.bubbleType;
        List<Search__submit_wholecorrectsearch.OcrAreasItem> ocrAreasItemList = new ArrayList<>();
        for (Searchsearchresult.WholeCorrectResult.OcrAreasItem item : searchResult.wholeCorrectResult.ocrAreas) {
            Search__submit_wholecorrectsearch.OcrAreasItem ocrAreasItem = new Search__submit_wholecorrectsearch.OcrAreasItem();
            ocrAreasItem.result = item.result;
            ocrAreasItem.index = item.index;
            ocrAreasItem.qType = item.qType;
            ocrAreasItem.tid = item.tid;
            ocrAreasItem.have_hw = item.have_hw;
            ocrAreasItem.cbtype = item.cbtype;
            ocrAreasItem.seqno = item.seqno;
            copyOcrAreaCoord(ocrAreasItem, item);
            ocrAreasItem.handwrite = new ArrayList<>();
            for (Searchsearchresult.WholeCorrectResult.OcrAreasItem.HandwriteItem handwriteItem : item.handwrite) {
                Search__submit_wholecorrectsearch.OcrAreasItem.HandwriteItem handwriteItem1 = new Search__submit_wholecorrectsearch.OcrAreasItem.HandwriteItem();
                handwriteItem1.grapType = handwriteItem.grapType;
                copyHandwriteCoord(handwriteItem1, handwriteItem);
                ocrAreasItem.handwrite.add(handwriteItem1);
            }
            ocrAreasItem.highlightArea = new ArrayList<>();
            for (Searchsearchresult.WholeCorrectResult.OcrAreasItem.HighlightAreaItem highlightAreaItem : item.highlightArea) {
                Search__submit_wholecorrectsearch.OcrAreasItem.HighlightAreaItem highlightAreaItem1 = new Search__submit_wholecorrectsearch.OcrAreasItem.HighlightAreaItem();
                highlightAreaItem1.grapType = highlightAreaItem.grapType;
                copyHighlightAreaCoord(highlightAreaItem1, highlightAreaItem);
                ocrAreasItem.highlightArea.add(highlightAreaItem1);
            }
            // The item is added before its last four fields are set; the list holds the same
            // reference, so those fields still reach the result.
            ocrAreasItemList.add(ocrAreasItem);
            ocrAreasItem.supportClick = item.supportClick;
            ocrAreasItem.extra = item.extra;
            ocrAreasItem.logExt = item.logExt;
            ocrAreasItem.grapType = item.grapType;
        }
        result.ocrAreas.addAll(ocrAreasItemList);
        result.ocrMapId = searchResult.wholeCorrectResult.ocrMapId;
        result.oriPid = searchResult.wholeCorrectResult.oriPid;
        return result;
    }

    private static void copyHandwriteCoord(Search__submit_wholecorrectsearch.OcrAreasItem.HandwriteItem item, Searchsearchresult.WholeCorrectResult.OcrAreasItem.HandwriteItem handwriteItem) {
        // The eight corner values are written into the target's existing coord object rather than
        // a new one, so that object must already exist. The other two copiers follow the same
        // pattern.
        item.coord.tlX = handwriteItem.coord.tlX;
        item.coord.tlY = handwriteItem.coord.tlY;
        item.coord.dlX = handwriteItem.coord.dlX;
        item.coord.dlY = handwriteItem.coord.dlY;
        item.coord.trX = handwriteItem.coord.trX;
        item.coord.trY = handwriteItem.coord.trY;
        item.coord.drX = handwriteItem.coord.drX;
        item.coord.drY = handwriteItem.coord.drY;
    }

    private static void copyHighlightAreaCoord(Search__submit_wholecorrectsearch.OcrAreasItem.HighlightAreaItem item, Searchsearchresult.WholeCorrectResult.OcrAreasItem.HighlightAreaItem highlightAreaItem) {
        item.coord.tlX = highlightAreaItem.coord.tlX;
        item.coord.tlY = highlightAreaItem.coord.tlY;
        item.coord.dlX = highlightAreaItem.coord.dlX;
        item.coord.dlY = highlightAreaItem.coord.dlY;
        item.coord.trX = highlightAreaItem.coord.trX;
        item.coord.trY = highlightAreaItem.coord.trY;
        item.coord.drX = highlightAreaItem.coord.drX;
        item.coord.drY = highlightAreaItem.coord.drY;
    }

    private static void copyOcrAreaCoord(Search__submit_wholecorrectsearch.OcrAreasItem ocrAreasItem, Searchsearchresult.WholeCorrectResult.OcrAreasItem item) {
        ocrAreasItem.coord.tlX = item.coord.tlX;
        ocrAreasItem.coord.tlY = item.coord.tlY;
        ocrAreasItem.coord.dlX = item.coord.dlX;
        ocrAreasItem.coord.dlY = item.coord.dlY;
        ocrAreasItem.coord.trX = item.coord.trX;
        ocrAreasItem.coord.trY = item.coord.trY;
        ocrAreasItem.coord.drX = item.coord.drX;
        ocrAreasItem.coord.drY = item.coord.drY;
    }

    public static int resolveResultCode(FuseResult result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 7802, new Class[]{FuseResult.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Checks run in order and the first match wins; a null result gives 8.
        if (result == null) {
            return 8;
        }
        if (result.searchMode == 2) {
            return 10;
        }
        // Mode 1 with no areas gives 11 here, before any error or status test.
        if (result.searchMode == 1 && result.areaCount == 0) {
            return 11;
        }
        // An error number of either 9999 or 99999 gives 12.
        if (result.errorNo == 99999 || result.errorNo == 9999) {
            return 12;
        }
        if (result.status == 1) {
            return 7;
        }
        if (result.status == 200) {
            return 8;
        }
        // With errorFlag set, no areas gives 11. Otherwise resultFlag 0 gives 6 and any other
        // resultFlag gives 5.
        if (result.errorFlag != 0) {
            if (result.areaCount == 0) {
                return 11;
            }
            return result.resultFlag == 0 ? 6 : 5;
        } else if (result.searchMode == 1 && result.areaCount > 0) {
            return 4;
        } else {
            if (result.resultFlag == 0) {
                return 4;
            }
            // Example: 9 correct, 1 error and 0 uncertain give allSize 10 and ratio 0.9, which is
            // not below 0.9, so 9. With 8 correct the ratio is 0.8, giving 3. An allSize of 0 or
            // less returns 3 before any division.
            int allSize = result.correctCount + result.errorCount + result.uncertainCount;
            if (result.correctCount != allSize) {
                if (allSize <= 0 || ((float) result.correctCount) * 1.0f / ((float) allSize) < 0.9f) {
                    return 3;
                }
                return 9;
            } else if (!ServerTimeUtils.isSameDay(PreferenceUtils2.getLong(SearchPreference.LAST_SHOW_CORRECT_SHARE_TIME).longValue(), System.currentTimeMillis())) {
                PreferenceUtils2.setLong(SearchPreference.LAST_SHOW_CORRECT_SHARE_TIME, System.currentTimeMillis());
                return 1;
            } else {
                return 2;
            }
        }
    }

    public static int resolveResultCodeByType(FuseResult result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 7803, new Class[]{FuseResult.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Unlike resolveResultCode, a null result gives 0 here, not 8. Status 1 still gives 7, and
        // search types 1 and 2 give 8 before delegating.
        if (result == null) {
            return 0;
        }
        if (result.status == 1) {
            return 7;
        }
        return (result.searchType == 2 || result.searchType == 1) ? 8 : resolveResultCode(result);
    }

    public static String buildOcrAreasJson(FuseResult mResultJson) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mResultJson}, null, changeQuickRedirect, true, 7804, new Class[]{FuseResult.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        JSONArray ocrArray = new JSONArray();
        // Builds one JSON object per OCR area, in list order, holding only its cbtype under "cb".
        // mResultJson and its ocrAreas must not be null.
        for (Search__submit_wholecorrectsearch.OcrAreasItem item : mResultJson.ocrAreas) {
            JSONObject object = new JSONObject();
            try {
                object.put("cb", item.cbtype);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ocrArray.put(object);
        }
        return ocrArray.toString();
    }

    public static CorrectBubble findNearestBubble(List<CorrectBubble> bubbles, int width, int height) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bubbles, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 7805, new Class[]{List.class, Integer.TYPE, Integer.TYPE}, CorrectBubble.class);
        if (proxyResult.isSupported) {
            return (CorrectBubble) proxyResult.result;
        }
        // Compares squared distances from each bubble centre to the view centre (width/2,
        // height/2); the square root is skipped because it does not change the order. Example with
        // width 200 and height 100: a centre at (110, 50) scores 100.
        double centerx = width / 2.0f;
        double minPow = Double.MAX_VALUE;
        CorrectBubble bubble = new CorrectBubble();
        for (CorrectBubble one : bubbles) {
            double pow = Math.pow(((double) one.bounds.centerX()) - centerx, 2.0d) + Math.pow(((double) one.bounds.centerY()) - height / 2.0d, 2.0d);
            // Using <= lets a later bubble win a tie. An empty list returns a new CorrectBubble
            // that belongs to no list, so marking it changes none of the inputs.
            if (pow <= minPow) {
                minPow = pow;
                bubble = one;
            }
        }
        return bubble;
    }

    public static void selectGuideBubble(List<CorrectBubble> bubbles, int width, int height) {
        if (!PatchProxy.proxy(new Object[]{bubbles, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 7806, new Class[]{List.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            List<CorrectBubble> searchList = new ArrayList<>();
            List<CorrectBubble> singleBubbles = new ArrayList<>();
            List<CorrectBubble> manyBubbles = new ArrayList<>();
            // Clickable grapType 3 bubbles go to searchList, grapType 2 to singleBubbles and
            // grapType 1 to manyBubbles. Non-clickable type 3 and any other type are ignored.
            for (CorrectBubble one : bubbles) {
                if (one.getGrapType() == 3 && one.isSupportClick()) {
                    searchList.add(one);
                } else if (one.getGrapType() == 2) {
                    singleBubbles.add(one);
                } else if (one.getGrapType() == 1) {
                    manyBubbles.add(one);
                }
            }
            // The whole step is skipped only when the stored guide value is 1 and no clickable
            // search bubble exists. Storing 1 after a single or many choice therefore limits later
            // calls to search bubbles. A search choice stores 2, which lets every category through
            // again.
            if (PreferenceUtils2.getInt(SearchPreference.CORRECT_RESULT_GUIDE) != 1 || searchList.size() != 0) {
                new CorrectBubble();
                // At most one bubble is marked per call. The list is chosen by priority (search,
                // then single, then many), and the bubble within it by nearness to the centre.
                if (searchList.size() > 0) {
                    PreferenceUtils2.setInt(SearchPreference.CORRECT_RESULT_GUIDE, 2);
                    CorrectBubble dst = findNearestBubble(searchList, width, height);
                    dst.setBubble(1);
                } else if (singleBubbles.size() > 0) {
                    PreferenceUtils2.setInt(SearchPreference.CORRECT_RESULT_GUIDE, 1);
                    CorrectBubble dst2 = findNearestBubble(singleBubbles, width, height);
                    dst2.setBubble(1);
                } else if (manyBubbles.size() > 0) {
                    PreferenceUtils2.setInt(SearchPreference.CORRECT_RESULT_GUIDE, 1);
                    CorrectBubble dst3 = findNearestBubble(manyBubbles, width, height);
                    dst3.setBubble(1);
                }
            }
        }
    }
}
