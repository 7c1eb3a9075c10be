/*
 * Builds image shares of a WebView page in two styles, chosen in shareByType. Type 2 requests a
 * share code, snapshots the page, crops and scales it into a thumbnail and fills ShareData. Type 3
 * snapshots the page, fetches the logged-in user's avatar and hands both to shareWithImage, whose
 * ShareResultCallback downloads a code image and renders buildShareView into a single picture.
 * Share-code requests pass through shareWithCallback and requestShareCode, and the flows report to
 * a ShareUtils.ShareCallback and close the waiting dialog that shareByType opened. The other
 * static helpers snapshot, scale, measure, render and save bitmaps in the image directory.
 */
package com.baidu.homework.activity.favorite;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestError;
import com.baidu.homework.R;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.NapiApiGenShareCode;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.share.ShareUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.WebView;

import java.io.File;

import stats.LoginManager;
import app.dialog2.DialogFactory;
import bitmaps.BitmapUtils2;
import app.display2.DisplayUtils;

/**
 * 截图 / 获取二维码 工具类
 *
 */
public final class ShareImageHelper {

    /**
     * Robust patch hook shared by the static methods here. Each method first offers its arguments
     * to PatchProxy and returns the patch's result when one is supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Outcome of a share-code request. Implementations read the strings differently:
     * ShareResultCallback downloads the code image from msg, while the type 2 callback in
     * shareByType stores the first string as thumbUrl.
     */
    public interface ShareCodeCallback {
        void onSuccess(String url, String msg, String code);

        void onFailure();
    }

    /**
     * Inflates the share card and fills it with the title and subtitle text, the thumbnail scaled
     * to 280dp wide and stretched with FIT_XY, the code image, and the avatar. A null thumbnail or
     * code bitmap leaves that view as the layout defines it. The view is not measured here, so
     * measureView and createViewBitmap must follow before it can be drawn into a bitmap.
     */
    public static View buildShareView(Activity context, String strTitle, String strSubTitle, Bitmap userHeader, Bitmap zxingBitmap, Bitmap thumbnail) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, strTitle, strSubTitle, userHeader, zxingBitmap, thumbnail}, null, changeQuickRedirect, true, 2873, new Class[]{Activity.class, String.class, String.class, Bitmap.class, Bitmap.class, Bitmap.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.incloud_wrong_title_new_share_method_layout, null);
        TextView mTitleView = view.findViewById(R.id.mTitleView);
        TextView mSubTitleView = view.findViewById(R.id.mSubTitleView);
        ImageView mHeaderView = view.findViewById(R.id.mHeaderView);
        ImageView mZxingView = view.findViewById(R.id.mZxingView);
        ImageView mThumbnailView = view.findViewById(R.id.mThumbnailView);

        mTitleView.setText(strTitle);
        mSubTitleView.setText(strSubTitle);
        if (thumbnail != null) {
            mThumbnailView.setImageBitmap(scaleBitmap(thumbnail, DisplayUtils.dpToPx(280.0F)));
            mThumbnailView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        if (zxingBitmap != null) {
            mZxingView.setImageBitmap(zxingBitmap);
        }
        // The default icon is set first, so it stays when no avatar bitmap is given.
        mHeaderView.setImageResource(R.drawable.default_user_icon);
        if (userHeader != null) {
            float roundPx = DisplayUtils.dpToPx(100.0F);
            Bitmap circleBitmap = null;
            // The rounding step has its own patch entry, separate from the one for the whole
            // method.
            PatchProxyResult circleResult = PatchProxy.proxy(new Object[]{userHeader, new Float(roundPx)}, null, changeQuickRedirect, true, 2876, new Class[]{Bitmap.class, Float.TYPE}, Bitmap.class);
            if (circleResult.isSupported) {
                circleBitmap = (Bitmap) circleResult.result;
            } else {
                circleBitmap = Bitmap.createBitmap(userHeader.getWidth(), userHeader.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(circleBitmap);

                final Paint paint = new Paint();
                final Rect rect = new Rect(0, 0, userHeader.getWidth(), userHeader.getHeight());
                final RectF rectF = new RectF(rect);
                paint.setAntiAlias(true);
                // Clears to transparent, then paints an opaque rounded rectangle of the avatar's
                // size with a 100dp corner radius. SRC_IN then draws the avatar only where that
                // shape has pixels, leaving the corners transparent.
                canvas.drawARGB(0, 0, 0, 0);
                paint.setColor(0xffffffff);
                canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(userHeader, rect, rect, paint);
            }
            mHeaderView.setImageBitmap(circleBitmap);
        }
        return view;
    }


    /**
     * Sizes v for off-screen rendering. Width is forced with EXACTLY while height may be at most
     * the given value, and v is then laid out at its measured size, which can be shorter than
     * height.
     */
    public static void measureView(Activity context, View v, int width, int height) {
        if (PatchProxy.proxy(new Object[]{context, v, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 2875, new Class[]{Activity.class, View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        v.layout(0, 0, width, height);
        v.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * Renders v into a new ARGB_8888 bitmap of width by measuredHeight. v is laid out again at
     * that full size before drawing, so the drawing area matches the bitmap even when measureView
     * settled on a shorter measured height.
     */
    public static Bitmap createViewBitmap(int width, View v, int measuredHeight) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Integer(width), new Integer(measuredHeight)}, null, changeQuickRedirect, true, 2877, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        Bitmap bmp = Bitmap.createBitmap(width, measuredHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);/** 未绘制部分以白色填充 */
        v.layout(0, 0, width, measuredHeight);
        v.draw(canvas);
        return bmp;
    }


    /**
     * Returns null for a null bitmap, so callers can pass an absent thumbnail straight through.
     * Otherwise it writes bmp with BitmapUtils2.saveBitmap into the image directory under a
     * share_result_tmp_ name with a .jpg suffix and returns that File.
     */
    public static File saveBitmapToFile(Bitmap bmp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bmp}, null, changeQuickRedirect, true, 2881, new Class[]{Bitmap.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        if (bmp == null) {
            return null;
        }
        File dir = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE);
        File file = new File(dir, androidx.collection.TimestampFileName.b(".jpg", new StringBuilder("share_result_tmp_")));
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        BitmapUtils2.saveBitmap(bmp, file, 80);
        return file;
    }

    /**
     * Parameters are rearranged into ShareResultCallback. userName becomes the card title, url its
     * subtitle, filePortrait the avatar file and bmp the page thumbnail, while content and
     * shareInfo go into the share-code request.
     */
    public static void shareWithImage(final Activity context, final int shareType, final ShareUtils.ShareData shareData, final ShareUtils.ShareCallback callback, final String url, final String content, final String shareInfo, final String shareUrl, DialogFactory dialogFactory, String userName, final Bitmap bmp, final File filePortrait) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(shareType), shareData, callback, url, content, shareInfo, shareUrl, dialogFactory, userName, bmp, filePortrait}, null, changeQuickRedirect, true, 2885, new Class[]{Activity.class, Integer.TYPE, ShareUtils.ShareData.class, ShareUtils.ShareCallback.class, String.class, String.class, String.class, String.class, DialogFactory.class, String.class, Bitmap.class, File.class}, Void.TYPE).isSupported) {
            return;
        }
        shareWithCallback(context, content, shareInfo, new ShareResultCallback(filePortrait, bmp, context, userName, url, shareData, shareUrl, callback, shareType, dialogFactory));
    }

    /**
     * The file name is fixed, so each call returns the same path. shareByType deletes that file
     * before downloading a new avatar into it.
     */
    public static File createUserHeadFile() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2880, new Class[0], File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        File dir = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE);
        File file = new File(dir, "share_tmp_user_head" + ".jpg");
        return file;
    }

    /**
     * 请求二维码
     */
    public static void shareWithCallback(final Activity context, final String userName, final String shareInfo, final ShareCodeCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, "", userName, shareInfo, callback}, null, changeQuickRedirect, true, 2871, new Class[]{Activity.class, String.class, String.class, String.class, ShareCodeCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Always asks for image type "1". The userName argument is sent as the request's id string
        // and shareInfo as its source text.
        requestShareCode(context, "1", userName, shareInfo, callback);
    }

    /**
     * 分享出去的临时文件
     */
    public static File createShareTempFile() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2879, new Class[0], File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        // The share_tmp_ prefix marks downloaded images, apart from the share_result_tmp_ files
        // that saveBitmapToFile writes.
        File dir = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE);
        File file = new File(dir, androidx.collection.TimestampFileName.b(".jpg", new StringBuilder("share_tmp_")));
        return file;
    }

    /**
     * Sends the share-code API request. The input carries imageType, idString, an empty third
     * field and sourceText, and both listeners are given callback to report the result.
     */
    public static void requestShareCode(final Activity context, final String imageType, final String idString, final String sourceText, final ShareCodeCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, imageType, "", idString, sourceText, callback}, null, changeQuickRedirect, true, 2872, new Class[]{Activity.class, String.class, String.class, String.class, String.class, ShareCodeCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        NetRequest.request(context,
                NapiApiGenShareCode.Input.buildInput(imageType, idString, "", sourceText),
                new ShareCodeSuccessListener(callback),
                new ShareCodeErrorListener(callback));
    }


    /**
     * Scales both axes by newWidth / width, so the aspect ratio holds. A 1080x864 bitmap scaled to
     * 840 uses a factor of about 0.778 and gives 840x672, with filtering on.
     */
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{origin, new Integer(newWidth)}, null, changeQuickRedirect, true, 2874, new Class[]{Bitmap.class, Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;
    }


    /**
     * Draws the WebView's snapshot Picture into an RGB_565 bitmap, which has no alpha channel and
     * uses two bytes per pixel. Returns null when the snapshot has zero width or height, so
     * callers must handle a missing thumbnail.
     */
    public static Bitmap capturePicture(WebView webView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webView}, null, changeQuickRedirect, true, 2878, new Class[]{WebView.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        Picture snapShot = webView.capturePicture();
        int width = snapShot.getWidth();
        int height = snapShot.getHeight();

        if (width > 0 && height > 0) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            snapShot.draw(canvas);
            return bitmap;
        }
        return null;

    }

    /**
     * Only types 2 and 3 start a share. Any other type returns after creating the dialog object,
     * without showing it or calling callback. webView may be null, in which case no thumbnail is
     * captured.
     */
    public static void shareByType(final Activity activity,
                                   final int type,
                                   final ShareUtils.ShareData shareData,
                                   final ShareUtils.ShareCallback callback,
                                   final WebView webView,
                                   final String url,
                                   final String userName,
                                   final String info,
                                   final String shareUrl) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(type), shareData, callback, webView, url, userName, info, shareUrl}, null, changeQuickRedirect, true, 2883, new Class[]{Activity.class, Integer.TYPE, ShareUtils.ShareData.class, ShareUtils.ShareCallback.class, WebView.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // One dialog instance is shared by every callback below, so whichever path finishes closes
        // the same waiting dialog.
        final DialogFactory dialog = new DialogFactory();
        if (type == 2) {
            dialog.showWaitingDialog(activity, "加载中...");
            shareWithCallback(activity, userName, info, new ShareCodeCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(String mPortrait, String mUrl, String mMsg) {
                    if (PatchProxy.proxy(new Object[]{mPortrait, mUrl, mMsg}, this, changeQuickRedirect, false, 2889, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // The page is captured only after the share-code request has succeeded.
                    Bitmap thumbnail = webView == null ? null : capturePicture(webView);
                    if (thumbnail != null) {
                        int widthTmp = thumbnail.getWidth();
                        // Integer math, so the height is cut to at most 4/5 of the width. Example: width
                        // 1080 gives 864.
                        int heightTmp = Math.min((int) (widthTmp * 4 / 5), thumbnail.getHeight());
                        //切图
                        thumbnail = Bitmap.createBitmap(thumbnail, 0, 0, widthTmp, heightTmp);
                        //缩放到固定宽度
                        thumbnail = scaleBitmap(thumbnail, DisplayUtils.dpToPx(280.0F));
                    }
                    // thumbnail may be null here when there is no webView or the snapshot is
                    // empty. saveBitmapToFile then returns null and shareData.file is null.
                    File bitmapFile = saveBitmapToFile(thumbnail);

                    // The callback's first string becomes thumbUrl, and the page url becomes the
                    // title.
                    shareData.thumbUrl = mPortrait;
                    shareData.shareUrl = shareUrl;
                    shareData.file = bitmapFile;
                    shareData.title = url;

                    callback.onSuccess(shareData, type);
                    dialog.dismissWaitingDialog();
                }

                @Override
                public void onFailure() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2890, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    callback.onError();
                    dialog.dismissWaitingDialog();
                }
            });
            // Returning here keeps the type 3 branch from running as well.
            return;
        }

        if (type == 3) {
            dialog.showWaitingDialog(activity, "加载中...");
            String portrait;
            String title;


            // Without a user, the portrait url is empty and the title falls back to a fixed
            // placeholder name.
            User userData = LoginManager.getInstance().getUser();
            portrait = userData == null ? "" : StringUtils.getImageUrl(userData.avatar);
            title = userData == null ? "示例用户" : userData.uname;

            Bitmap thumbnail = webView == null ? null : capturePicture(webView);
            if (thumbnail != null) {
                // Type 3 crops to at most a square rather than 4/5 of the width. A 1080x2400
                // snapshot keeps 1080x1080, while a 1080x700 one stays whole.
                thumbnail = Bitmap.createBitmap(thumbnail, 0, 0, thumbnail.getWidth(), Math.min(thumbnail.getWidth(), thumbnail.getHeight()));
            }

            // The avatar is downloaded only for a logged-in user with data. Otherwise
            // shareWithImage runs at once with no portrait file.
            if (LoginManager.getInstance().isLoggedIn() && userData != null) {
                File portraitFile = createUserHeadFile();
                try {
                    // Removes the previous file, so an avatar from an earlier share does not stay
                    // at the fixed path.
                    portraitFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Final copies are needed because the anonymous listener captures them.
                final String finalTitle = title;
                final Bitmap finalThumbnail = thumbnail;
                NetRequest.getInstance().download(portraitFile.getAbsolutePath(), portrait, new com.android.volley.FileDownloadRequest.Listener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(File portraitFile) {
                        if (PatchProxy.proxy(new Object[]{portraitFile}, this, changeQuickRedirect, false, 2891, new Class[]{File.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The downloaded file becomes the portrait. ShareResultCallback decodes it
                        // only if it exists.
                        shareWithImage(activity, type, shareData, callback, url, userName, info, shareUrl, dialog, finalTitle, finalThumbnail, portraitFile);

                    }

                    @Override
                    public void onError(RequestError volleyError) {
                        if (PatchProxy.proxy(new Object[]{volleyError}, this, changeQuickRedirect, false, 2892, new Class[]{RequestError.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // A failed avatar download still shares, just without a portrait, so
                        // buildShareView shows the default icon.
                        shareWithImage(activity, type, shareData, callback, url, userName, info, shareUrl, dialog, finalTitle, finalThumbnail, null);
                    }
                });
            } else {
                shareWithImage(activity, type, shareData, callback, url, userName, info, shareUrl, dialog, title, thumbnail, null);
            }
        }
    }
}
