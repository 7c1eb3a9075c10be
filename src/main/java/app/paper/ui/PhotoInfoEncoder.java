/*
 * Converts a list of PhotoInfo into a JSON list of NetPhotoInfo records, carrying pids with their
 * rotation suffix and the marked rectangles mapped into the rotated image's coordinates. One
 * Matrix and one RectF are reused across all photos and rectangles. A photo whose originPid fails
 * LegalCheckState stops the whole encoding with a toast and a null result, as does any exception.
 */
package app.paper.ui;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.homework.take.paper.model.NetPhotoInfo;
import com.homework.take.paper.model.PhotoErrorRect;
import com.homework.take.paper.model.PhotoInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import animation.JsonConverter;
import app.belnoto.LegalCheckState;
import ui.ToastUtil;

/**
 * [编码PhotoInfo为json字符串]
 */
public final class PhotoInfoEncoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String encodePhotoInfos(List<PhotoInfo> photoInfos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{photoInfos}, null, changeQuickRedirect, true, 31951, new Class[]{List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            Matrix matrix = new Matrix();
            RectF rectF = new RectF();
            List<NetPhotoInfo> netPhotoInfoList = new ArrayList<>();
            for (PhotoInfo info : photoInfos) {
                NetPhotoInfo netPhotoInfo = new NetPhotoInfo();
                netPhotoInfo.setOriginPid(PhotoImageLoader.appendRotation(info.rotate, info.originPid));
                netPhotoInfo.setOcrPid(PhotoImageLoader.appendRotation(info.rotate, info.ocrPid));
                // hasRotation is true only for 1 to 359 after the modulo; negative values and
                // multiples of 360 leave the rectangles unmapped.
                int degree = info.rotate % 360;
                boolean hasRotation = degree > 0 && degree < 360;
                if (hasRotation) {
                    matrix.reset();
                    matrix.setScale(1, 1);
                    // The translation moves the rotated image back into positive coordinates.
                    // Example: rotating by 90 maps (x, y) to (-y, x), and adding height gives
                    // (height - y, x), so a rect from (10, 20) to (30, 40) in a 200-high image
                    // becomes (160, 10) to (180, 30). Other angles are rotated without
                    // translation.
                    matrix.postRotate(info.rotate);
                    if (info.rotate == 90) {
                        matrix.postTranslate(info.height, 0);
                    } else if (info.rotate == 180) {
                        matrix.postTranslate(info.width, info.height);
                    } else if (info.rotate == 270) {
                        matrix.postTranslate(0, info.width);
                    }
                }
                if (info.mListRectF.size() > 0) {
                    int count = 0;
                    ArrayList<PhotoErrorRect> rectList = new ArrayList<>();
                    for (RectF r : info.mListRectF) {
                        rectF.setEmpty();
                        rectF.set(r);
                        if (hasRotation) {
                            matrix.mapRect(rectF);
                        }
                        PhotoErrorRect errorRect = new PhotoErrorRect();
                        errorRect.width = rectF.width();
                        errorRect.height = rectF.height();
                        errorRect.dx = rectF.left;
                        errorRect.dy = rectF.top;
                        // Rectangles are numbered from 1 in list order within each photo.
                        errorRect.number = ++count;
                        rectList.add(errorRect);
                    }
                    netPhotoInfo.setFrameWrongSubject(rectList);
                }
                netPhotoInfoList.add(netPhotoInfo);
                //合法性校验
                if (!LegalCheckState.INSTANCE.isLegal(info.originPid)) {
                    ToastUtil.showToast("检测到图片违规，保存失败");
                    return null;
                }
            }
            return JsonConverter.toJson(netPhotoInfoList);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
