/*
 * Picks an image source for a photo record and hands it either to Glide or to the view's own bind
 * call. loadPhoto and loadImage decode a Bitmap through a Glide CustomTarget and pass it to a
 * LoadCallback, while bindPhoto shows the image directly in a RecyclingImageView, choosing the
 * source by a numeric from value. For a photo, isSelOrignPic selects the origin or the ocr set of
 * fields; a non-empty local path is preferred over the network, and chooseUrl falls back from an
 * explicit URL to one built from the pid. buildPidWithRotate folds a caret-separated rotation
 * suffix into a pid string.
 */
package com.homework.take.paper.codec;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.utils.NumberParser;
import com.baidu.homework.common.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.homework.take.paper.model.PhotoInfo;

import java.io.File;

/**
 * 图片加载服务
 */
public class ImageLoader {

    /**
     * Receives the decoded bitmap. The targets below override no failure hook, so a failed load
     * produces no call at all.
     */
    public interface LoadCallback {
        void call(Bitmap bitmap);
    }

    /**
     * Returns at once; the load runs asynchronously and is tied to the given context through
     * Glide.with. Within the chosen set, a non-empty local path is loaded as a File and otherwise
     * chooseUrl supplies the URL.
     */
    public static void loadPhoto(Context context, PhotoInfo photoInfo,
                                 final LoadCallback callback) {
        if (photoInfo == null || callback == null) {
            return;
        }

        CustomTarget<Bitmap> customTarget = new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.call(bitmap);
                }
            }

            // The target keeps no reference to the bitmap, so clearing needs no cleanup here.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        };
        if (photoInfo.isSelOrignPic) {
            if (TextUtils.isEmpty(photoInfo.originPicPath)) {
                Glide.with(context).asBitmap().load(chooseUrl(photoInfo.originPid, photoInfo.originPicUrl))
                        .into(customTarget);
            } else {
                Glide.with(context).asBitmap().load(new File(photoInfo.originPicPath))
                        .into(customTarget);
            }
        } else {
            if (TextUtils.isEmpty(photoInfo.ocrPicPath)) {
                Glide.with(context).asBitmap().load(chooseUrl(photoInfo.ocrPid, photoInfo.ocrPicUrl))
                        .into(customTarget);
            } else {
                Glide.with(context).asBitmap().load(new File(photoInfo.ocrPicPath))
                        .into(customTarget);
            }
        }
    }

    public static void loadImage(Context context, String path,
                                 final LoadCallback callback) {
        if (path == null || callback == null) {
            return;
        }

        CustomTarget<Bitmap> customTarget = new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.call(bitmap);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        };
        if (path.startsWith("http")) {
            Glide.with(context).asBitmap().load(path)
                    .into(customTarget);
        } else {
            Glide.with(context).asBitmap().load(new File(path))
                    .into(customTarget);
        }
    }

    /**
     * Values 1 and 2 prefer a local file and load it with caching off, 3 always binds a URL from
     * the selected set, 4 always binds the ocr URL, and 5 is like 1 and 2 but keeps Glide's
     * default caching. Any other value binds nothing.
     */
    public static void bindPhoto(int from, RecyclingImageView recyclingImageView, PhotoInfo photoInfo) {
        if (recyclingImageView == null || photoInfo == null) {
            return;
        }
        if (PaperTool.debug) {
            Log.d("PaperLoad", "pic__  from " + from);
            Log.d("PaperLoad", "pic__  " + photoInfo.toString());
        }
        if (from == 1
                || from == 2) {
            if (photoInfo.isSelOrignPic) {
                if (!TextUtils.isEmpty(photoInfo.originPicPath)) {
                    File file = new File(photoInfo.originPicPath);
                    // With memory and disk caching off, a file rewritten at the same path is read
                    // again instead of being served from cache.
                    Glide.with(recyclingImageView.getContext()).load(file).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(recyclingImageView);
                } else {
                    recyclingImageView.bind(chooseUrl(photoInfo.originPid, photoInfo.originPicUrl));
                }
            } else {
                if (!TextUtils.isEmpty(photoInfo.ocrPicPath)) {
                    Glide.with(recyclingImageView.getContext()).load(new File(photoInfo.ocrPicPath)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(recyclingImageView);
                } else {
                    recyclingImageView.bind(chooseUrl(photoInfo.ocrPid, photoInfo.ocrPicUrl));
                }
            }
        } else if (from == 3) {
            if (photoInfo.isSelOrignPic) {
                recyclingImageView.bind(chooseUrl(photoInfo.originPid, photoInfo.originPicUrl));
            } else {
                recyclingImageView.bind(chooseUrl(photoInfo.ocrPid, photoInfo.ocrPicUrl));
            }
        } else if (from == 4) {
            // isSelOrignPic is not consulted here, so even a photo marked for its original shows
            // the ocr image.
            recyclingImageView.bind(chooseUrl(photoInfo.ocrPid, photoInfo.ocrPicUrl));
        } else if (from == 5) {
            if (photoInfo.isSelOrignPic) {
                if (!TextUtils.isEmpty(photoInfo.originPicPath)) {
                    // Unlike from 1 and 2, this path keeps Glide's default caching.
                    Glide.with(recyclingImageView.getContext()).load(new File(photoInfo.originPicPath)).into(recyclingImageView);
                } else {
                    recyclingImageView.bind(chooseUrl(photoInfo.originPid, photoInfo.originPicUrl));
                }
            } else {
                if (!TextUtils.isEmpty(photoInfo.ocrPicPath)) {
                    Glide.with(recyclingImageView.getContext()).load(new File(photoInfo.ocrPicPath)).into(recyclingImageView);
                } else {
                    recyclingImageView.bind(chooseUrl(photoInfo.ocrPid, photoInfo.ocrPicUrl));
                }
            }
        }
    }

    /**
     * A non-empty url wins. Otherwise the URL is built from the pid.
     */
    private static String chooseUrl(String pid, String url) {
        if (StringUtils.isEmpty(url)) {
            return StringUtils.getImageUrl(pid);
        }
        return url;
    }

    /**
     * Priority is validUrl, then url, then a URL built from pid, each checked for emptiness with
     * StringUtils.isEmpty.
     */
    public static String chooseValidUrl(String pid, String url, String validUrl) {
        if (StringUtils.isEmpty(validUrl)) {
            if (StringUtils.isEmpty(url)) {
                return StringUtils.getImageUrl(pid);
            }
            return url;
        }
        return validUrl;
    }

    /**
     * Splits a pid such as "abc^90" into the base "abc" and a stored rotation of 90, adds r, and
     * re-appends the sum mod 360 when it is positive. With r 180 that gives 270 and "abc^270";
     * "abc^270" with r 90 gives 360 % 360 = 0 and the bare "abc". A null pid returns "".
     */
    public static String buildPidWithRotate(String pid, int r) {
        if (pid == null) {
            return "";
        }
        if (PaperTool.debug) {
            Log.d("PaperLoad", "pid.contains():" + pid.contains("^"));
        }
        if (pid.contains("^")) {
            String[] split = pid.split("\\^");
            if (PaperTool.debug) {
                for (String string : split) {
                    Log.d("PaperLoad", "string " + string);
                }
            }
            // If splitting gives fewer than two parts, as with "abc^", pid keeps its caret and r
            // is unchanged.
            if (split.length >= 2) {
                pid = split[0];
                r += NumberParser.parseInt(split[1]);
            }
        }
        if (PaperTool.debug) {
            Log.d("PaperLoad", "pid " + pid);
            Log.d("PaperLoad", "rotate " + r);
        }
        // Java's % keeps the sign, so a negative sum such as -90 stays negative and the bare pid
        // is returned.
        r = r % 360;
        if (r > 0) {
            return String.format("%s^%s", pid, r);
        }
        return pid;
    }

}
