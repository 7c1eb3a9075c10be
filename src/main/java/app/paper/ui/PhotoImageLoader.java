/*
 * Loads photo images with Glide, either as a Bitmap handed to a BitmapCallback or straight into a
 * RecyclingImageView. For a PhotoInfo, isSelOrignPic picks between the origin and OCR image, and a
 * non-empty local path wins over the remote source, which resolveUrl takes from the stored URL or
 * from the pid. bindPhotoView applies these rules differently per type code, and appendRotation
 * folds a rotation into a pid's "^degrees" suffix for PhotoInfoEncoder. Each static method first
 * lets PatchProxy claim the call and skips its body when the hook reports it handled.
 */
package app.paper.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.homework.take.paper.model.PhotoInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public final class PhotoImageLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Picks one image source from info and delivers the decoded bitmap to callback. Example: with
     * isSelOrignPic true and originPicPath empty the source is resolveUrl(originPid,
     * originPicUrl); with isSelOrignPic false and ocrPicPath "/x.jpg" the local file is loaded.
     */
    public static void loadBitmap(Context context, final PhotoInfo info, final BitmapCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, info, callback}, null, changeQuickRedirect, true, 31977, new Class[]{Context.class,PhotoInfo.class,BitmapCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The target only forwards the bitmap and defines no failure handler, so a failed load
        // never reaches callback.
        CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 31983, new Class[]{Bitmap.class,Transition.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.call(resource);
            }

            // Nothing to release because the target keeps no reference to the bitmap it passed on.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };
        if (info.isSelOrignPic) {
            if (TextUtils.isEmpty(info.originPicPath)) {
                Glide.with(context)
                        .asBitmap()
                        .load(resolveUrl(info.originPid, info.originPicUrl))
                        .into(target);
            } else {
                Glide.with(context)
                        .asBitmap()
                        .load(new File(info.originPicPath))
                        .into(target);
            }
        } else {
            if (TextUtils.isEmpty(info.ocrPicPath)) {
                Glide.with(context)
                        .asBitmap()
                        .load(resolveUrl(info.ocrPid, info.ocrPicUrl))
                        .into(target);
            } else {
                Glide.with(context)
                        .asBitmap()
                        .load(new File(info.ocrPicPath))
                        .into(target);
            }
        }
    }

    /**
     * Loads a bitmap from a string that is either a web URL or a local file path and passes it to
     * callback.
     */
    public static void loadBitmapFromPathOrUrl(Context context, String pathOrUrl, final BitmapCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, pathOrUrl, callback}, null, changeQuickRedirect, true, 31978, new Class[]{Context.class,String.class,BitmapCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null input returns without ever calling callback.
        if (pathOrUrl == null) {
            return;
        }
        CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 31985, new Class[]{Bitmap.class,Transition.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.call(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };
        // Any string starting with "http", "https" included, is loaded as a URL; everything else,
        // even an empty string, is treated as a file path.
        if (pathOrUrl.startsWith("http")) {
            Glide.with(context)
                    .asBitmap()
                    .load(pathOrUrl)
                    .into(target);
        } else {
            Glide.with(context)
                    .asBitmap()
                    .load(new File(pathOrUrl))
                    .into(target);
        }
    }

    /**
     * Shows the photo in target according to type; type codes other than 1 to 5 leave target
     * unchanged.
     */
    public static void bindPhotoView(int type, RecyclingImageView target, PhotoInfo photoInfo) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), target, photoInfo}, null, changeQuickRedirect, true, 31979, new Class[]{Integer.TYPE,RecyclingImageView.class,PhotoInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null target or photoInfo is ignored without error.
        if (target == null || photoInfo == null) {
            return;
        }
        switch (type) {
            case 1:
            // Types 1 and 2 prefer the selected local file and otherwise bind the resolved remote
            // URL.
            case 2: {
                if (photoInfo.isSelOrignPic) {
                    if (!TextUtils.isEmpty(photoInfo.originPicPath)) {
                        File file = new File(photoInfo.originPicPath);
                        // Local files load with memory and disk caching off, so a file rewritten
                        // at the same path is read again rather than served from cache.
                        Glide.with(target.getContext())
                                .load(file)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(target);
                    } else {
                        target.bind(resolveUrl(photoInfo.originPid, photoInfo.originPicUrl));
                    }
                } else {
                    if (!TextUtils.isEmpty(photoInfo.ocrPicPath)) {
                        File file = new File(photoInfo.ocrPicPath);
                        Glide.with(target.getContext())
                                .load(file)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(target);
                    } else {
                        target.bind(resolveUrl(photoInfo.ocrPid, photoInfo.ocrPicUrl));
                    }
                }
                break;
            }
            // Type 4 always shows the OCR image from its remote source, ignoring isSelOrignPic and
            // any local path.
            case 4: {
                target.bind(resolveUrl(photoInfo.ocrPid, photoInfo.ocrPicUrl));
                break;
            }
            // Type 3 follows isSelOrignPic but always uses the remote source, never a local path.
            case 3: {
                if (photoInfo.isSelOrignPic) {
                    target.bind(resolveUrl(photoInfo.originPid, photoInfo.originPicUrl));
                } else {
                    target.bind(resolveUrl(photoInfo.ocrPid, photoInfo.ocrPicUrl));
                }
                break;
            }
            // Type 5 matches types 1 and 2 except that local files use Glide's default caching.
            case 5: {
                if (photoInfo.isSelOrignPic) {
                    if (!TextUtils.isEmpty(photoInfo.originPicPath)) {
                        Glide.with(target.getContext())
                                .load(new File(photoInfo.originPicPath))
                                .into(target);
                    } else {
                        target.bind(resolveUrl(photoInfo.originPid, photoInfo.originPicUrl));
                    }
                } else {
                    if (!TextUtils.isEmpty(photoInfo.ocrPicPath)) {
                        Glide.with(target.getContext())
                                .load(new File(photoInfo.ocrPicPath))
                                .into(target);
                    } else {
                        target.bind(resolveUrl(photoInfo.ocrPid, photoInfo.ocrPicUrl));
                    }
                }
                break;
            }
        }
    }

    /**
     * Returns pid with the total rotation as a "^degrees" suffix, adding any rotation already
     * encoded in pid. Example: "abc^90" with rotate 180 gives "abc^270"; "abc^90" with rotate 270
     * totals 360, reduced to 0, so the result is just "abc".
     */
    public static String appendRotation(int rotate, String pid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pid, new Integer(rotate)}, null, changeQuickRedirect, true, 31982, new Class[]{String.class,Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null pid yields an empty string whatever the rotation.
        if (pid == null) {
            return "";
        }
        if (pid.contains("^")) {
            String[] split = pid.split("\\^");
            // Only the first two parts are used, so "a^1^2" keeps "a" and adds 1; "abc^" splits
            // into one part and is kept whole, so the new suffix is appended after it.
            if (split.length >= 2) {
                pid = split[0];
                rotate += NumberParseUtils.parseInt(split[1]);
            }
        }
        // The modulo keeps the sign, so a negative total such as -90 stays negative and adds no
        // suffix, as does any multiple of 360.
        rotate %= 360;
        if (rotate > 0) {
            pid += "^" + rotate;
        }
        return pid;
    }

    /**
     * Returns picUrl when it is non-empty, otherwise StringUtils.getImageUrl(pid).
     */
    public static String resolveUrl(String pid, String picUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pid, picUrl}, null, changeQuickRedirect, true, 31980, new Class[]{String.class,String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (StringUtils.isEmpty(picUrl)) {
            return StringUtils.getImageUrl(pid);
        }
        return picUrl;
    }

    /**
     * Receives the decoded bitmap once Glide reports the resource ready.
     */
    public interface BitmapCallback {
        void call(Bitmap bitmap);
    }
}
