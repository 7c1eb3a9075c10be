/*
 * Sends one export statistics event per export, turning the export target, photo count, PDF mode
 * and origin mode into the string fields that PaperStatistics.statExportEvent takes.
 * countPhotosWithRects counts photos whose mListRectF is not empty.
 */
package com.homework.take.paper.export;

import com.homework.take.paper.codec.PaperStatistics;
import com.homework.take.paper.model.PhotoInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;
import java.util.List;

public class ExportStats {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int countPhotosWithRects(List<PhotoInfo> photos) {
        int count = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{photos}, null, changeQuickRedirect, true, 22164, new Class[]{List.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        Iterator<PhotoInfo> it = photos.iterator();
        while (it.hasNext()) {
            PhotoInfo info = it.next();
            // photos and each mListRectF must be non-null; an empty list returns 0.
            if (info.mListRectF.size() > 0) {
                count++;
            }
        }
        return count;
    }

    public static void reportExport(int which, int photoCount, boolean pdfMode, int originMode, String from) {
        if (PatchProxy.proxy(new Object[]{new Integer(which), new Integer(photoCount), new Byte(pdfMode ? (byte) 1 : 0), new Integer(originMode), from}, null, changeQuickRedirect, true, 22165, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // In PDF mode the count is the given photoCount; otherwise "1" is reported whatever count
        // is passed.
        String picNum = pdfMode ? String.valueOf(photoCount) : String.valueOf(1);
        String picType = pdfMode ? "0" : "1";
        String originType = "";
        // Only 0, 1 and 2 map to a value, each to its own digit; any other originMode sends an
        // empty string.
        if (originMode == 0) {
            originType = "0";
        } else if (originMode == 1) {
            originType = "1";
        } else if (originMode == 2) {
            originType = "2";
        }
        // Example: which 2, photoCount 5, pdfMode true, originMode 1 sends "DJT_002" with from,
        // "5", "0", "1"; any which other than 1 or 2 falls through to "DJT_001".
        if (which == 1) {
            PaperStatistics.statExportEvent("DJT_003", from, picNum, picType, originType);
        } else if (which == 2) {
            PaperStatistics.statExportEvent("DJT_002", from, picNum, picType, originType);
        } else {
            PaperStatistics.statExportEvent("DJT_001", from, picNum, picType, originType);
        }
    }
}
