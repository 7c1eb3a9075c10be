/*
 * Turns photo lists into comma-joined strings and an upload JSON string, and turns a stored JSON
 * rect list back into RectF objects. buildUploadJson converts each PhotoInfo into a NetPhotoInfo
 * whose error rects are remapped into the rotated image's coordinates, and parseWrongRects reads
 * back the dx, dy, width and height form that it writes. Each public method first asks PatchProxy,
 * through the shared changeQuickRedirect field, and returns the proxy result in place of running
 * its own body when the proxy reports support.
 */
package com.homework.take.paper.codec;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.homework.take.paper.model.NetPhotoInfo;
import com.homework.take.paper.model.PhotoErrorRect;
import com.homework.take.paper.model.PhotoInfo;
import com.homework.take.paper.task.PaperLegalManager;
import com.homework.take.paper.util.JsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PaperDataTool {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Puts a comma only between items, so ["p1","p2"] gives "p1,p2"; both a null list and an empty
     * list give "".
     */
    public static String joinOriginPids(List<PhotoInfo> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 22282, new Class[]{List.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (list == null) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (PhotoInfo photoInfo : list) {
            if (stringBuffer.length() > 0) {
                stringBuffer.append(",");
            }
            stringBuffer.append(photoInfo.originPid);
        }
        return stringBuffer.toString();
    }

    /**
     * Picks list entries by index in the set's iteration order and skips indices outside
     * 0..size-1, so list [a,b,c] with set indices visited as 0, 2, 5 gives "a,c".
     */
    public static String joinSelectedStrings(List<String> list, Set<Integer> set) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list, set}, null, changeQuickRedirect, true, 22283, new Class[]{List.class, Set.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (Integer num : set) {
            if (num.intValue() >= 0 && num.intValue() < list.size()) {
                String str = list.get(num.intValue());
                if (stringBuffer.length() > 0) {
                    stringBuffer.append(",");
                }
                stringBuffer.append(str);
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Returns null, not a partial result, if any photo fails the legality check or if any step
     * throws.
     */
    public static String buildUploadJson(List<PhotoInfo> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 22284, new Class[]{List.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            // The matrix and scratch rect are reused across all photos and rects to avoid per-item
            // allocation, so each use must reset or overwrite them first.
            Matrix matrix = new Matrix();
            RectF rectF = new RectF();
            ArrayList arrayList = new ArrayList();
            for (PhotoInfo photoInfo : list) {
                NetPhotoInfo netPhotoInfo = new NetPhotoInfo();
                netPhotoInfo.setOriginPid(ImageLoader.buildPidWithRotate(photoInfo.originPid, photoInfo.rotate));
                netPhotoInfo.setOcrPid(ImageLoader.buildPidWithRotate(photoInfo.ocrPid, photoInfo.rotate));
                // A negative rotate has a negative remainder and is treated as unrotated, and
                // multiples of 360 also skip remapping.
                boolean z = (photoInfo.rotate % 360) > 0 && (photoInfo.rotate % 360) < 360;
                // Map the error rects into the coordinate space of the rotated image
                if (z) {
                    matrix.reset();
                    matrix.setScale(1.0f, 1.0f);
                    matrix.postRotate(photoInfo.rotate);
                    if (photoInfo.rotate == 90) {
                        // Rotating 90 degrees about the origin sends (x,y) to (-y,x), so shifting
                        // by height brings it back into range: with height 200, point (0,200) goes
                        // to (-200,0) and then to (0,0). Angles other than 90, 180 and 270 get
                        // rotation without a shift.
                        matrix.postTranslate(photoInfo.height, 0.0f);
                    } else if (photoInfo.rotate == 180) {
                        matrix.postTranslate(photoInfo.width, photoInfo.height);
                    } else if (photoInfo.rotate == 270) {
                        matrix.postTranslate(0.0f, photoInfo.width);
                    }
                }
                if (photoInfo.mListRectF.size() > 0) {
                    ArrayList arrayList2 = new ArrayList();
                    int i = 0;
                    for (RectF rectF2 : photoInfo.mListRectF) {
                        if (PaperTool.debug) {
                            Log.d("PaperDataTool", "rectF " + rectF2.toString());
                        }
                        rectF.setEmpty();
                        rectF.set(rectF2);
                        if (z) {
                            // mapRect returns the bounding box of the rotated rect, so width and
                            // height swap for 90 and 270.
                            matrix.mapRect(rectF);
                        }
                        PhotoErrorRect photoErrorRect = new PhotoErrorRect();
                        photoErrorRect.width = rectF.width();
                        photoErrorRect.height = rectF.height();
                        photoErrorRect.dx = rectF.left;
                        photoErrorRect.dy = rectF.top;
                        i++;
                        // Numbers start at 1 and restart for each photo.
                        photoErrorRect.number = i;
                        arrayList2.add(photoErrorRect);
                        if (PaperTool.debug) {
                            Log.d("PaperDataTool", "rectF " + rectF.toString());
                        }
                    }
                    netPhotoInfo.setFrameWrongSubject(arrayList2);
                }
                arrayList.add(netPhotoInfo);
                // The photo's NetPhotoInfo has already been added, but returning null discards the
                // whole list, so one failing photo blocks the entire upload.
                if (!PaperLegalManager.getInstance().isLegal(photoInfo.originPid)) {
                    if (PaperTool.debug) {
                        PaperTool.logPaperData(1, photoInfo.originPid);
                    }
                    DialogBuilder.showToast("检测到图片违规，保存失败");
                    return null;
                }
            }
            String jsonString = JsonUtils.toJsonString(arrayList);
            if (PaperTool.debug) {
                Log.d("PaperDataTool", "content " + jsonString);
            }
            return jsonString;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Appends to the caller's list without clearing it and does nothing when that list is null.
     * The rects are rebuilt exactly as stored, with no rotation undone.
     */
    public static void parseWrongRects(ArrayList<RectF> arrayList, String str) {
        if (PatchProxy.proxy(new Object[]{arrayList, str}, null, changeQuickRedirect, true, 22285, new Class[]{ArrayList.class, String.class}, Void.TYPE).isSupported || arrayList == null) {
            return;
        }
        try {
            if (PaperTool.debug) {
                Log.d("PaperDataTool", "wrongSubjectCount " + str);
            }
            // Gson needs the anonymous TypeToken subclass to keep the generic element type, or the
            // elements would not come back as PhotoErrorRect.
            ArrayList arrayList2 = (ArrayList) JsonUtils.fromJson(str, new TypeToken<ArrayList<PhotoErrorRect>>() {
            }.getType());
            if (PaperTool.debug) {
                Log.d("PaperDataTool", "arrayList " + arrayList2);
            }
            if (arrayList2 != null) {
                Iterator it = arrayList2.iterator();
                while (it.hasNext()) {
                    PhotoErrorRect photoErrorRect = (PhotoErrorRect) it.next();
                    RectF rectF = new RectF();
                    rectF.left = photoErrorRect.dx;
                    rectF.top = photoErrorRect.dy;
                    // Right and bottom are offsets from left and top, so dx 10 with width 30 gives
                    // right 40.
                    rectF.right = rectF.left + photoErrorRect.width;
                    rectF.bottom = rectF.top + photoErrorRect.height;
                    if (PaperTool.debug) {
                        Log.d("PaperDataTool", "rectF " + rectF.toString());
                    }
                    arrayList.add(rectF);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
