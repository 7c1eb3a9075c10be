/*
 * Collects image-loading settings through chained setters and turns them into one Glide request
 * for an ImageView. create() gives a fresh instance, each setter stores a value in a field and
 * returns the same instance, and loadInto() reads those fields in a fixed order to configure the
 * request builder. If a callback is set, loadInto() also attaches a listener, and then submits the
 * request into the view. The callbackCalled flag is shared between loadInto() and that listener,
 * so each load reports at most one outcome to the callback. Before its normal body runs, each
 * non-setter method offers the call to PatchProxy and returns the proxied result when it is marked
 * supported.
 */
package com.baidu.homework.common.net.img;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.KeyedBitmapTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 图片加载封装类
 */
public class ImageLoader {
    /**
     * Static hook read by PatchProxy.proxy in every proxied method; when the returned result
     * reports isSupported, that result is used and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String url;
    /**
     * Drawable resource ids for placeholder and error; 0 means none, and loadInto() then skips
     * placeholder() or error() on the builder.
     */
    private int placeholder;
    private int error;
    private KeyedBitmapTransformation displayOptions;
    private LoadCallback callback;
    /**
     * Defaults to RGB_565; loadInto() maps only ARGB_8888 to PREFER_ARGB_8888 and sends every
     * other config to PREFER_RGB_565.
     */
    private Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
    /**
     * -1 means no override: loadInto() applies a size only when both values are above zero, so
     * setOverride(200, 0) leaves Glide's own sizing in place.
     */
    private int overrideWidth = -1, overrideHeight = -1;
    private ImageView.ScaleType scaleType;
    private TransitionOptions transitionOptions;
    /**
     * Cleared at the start of every loadInto() and set by whichever listener event reports first,
     * so later events from that load never reach the callback.
     */
    private boolean callbackCalled;
    /**
     * These scale types are set on the view directly, not through Glide: the placeholder type
     * before the request starts, and the error type only inside the listener, which exists only
     * when a callback is set.
     */
    private ImageView.ScaleType placeholderScaleType;
    private ImageView.ScaleType errorScaleType;
    private boolean animationEnabled = true;
    private int defaultValue = -1;

    /**
     * 图片加载监听
     */
    public interface LoadCallback {
        /**
         * Called at most once per load, and only when the loaded resource is a Drawable.
         */
        void onResourceReady2(Drawable resource, ImageView into);

        void onLoadFailed2(ImageView into);
    }

    /**
     * Private, so instances come from create().
     */
    private ImageLoader() {
    }

    /**
     * 创建图片加载实例
     */
    public static ImageLoader create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15043, new Class[0], ImageLoader.class);
        if (result.isSupported) {
            return (ImageLoader) result.result;
        }
        return new ImageLoader();
    }

    /**
     * 设置图片Url
     *
     * @return this
     */
    public ImageLoader setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * 加载中图片
     */
    public ImageLoader setPlaceholder(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    /**
     * 加载失败图片
     */
    public ImageLoader setError(int error) {
        this.error = error;
        return this;
    }

    /**
     * 图片变换处理
     */
    public ImageLoader setDisplayOptions(KeyedBitmapTransformation displayOptions) {
        this.displayOptions = displayOptions;
        return this;
    }

    /**
     * 加载监听回调
     */
    public ImageLoader setCallback(LoadCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 重写宽高
     */
    public ImageLoader setOverride(int width, int height) {
        // Both values must be positive for loadInto() to use them; otherwise they are ignored.
        this.overrideWidth = width;
        this.overrideHeight = height;
        return this;
    }

    /**
     * 自定义位图图形配置
     */
    public ImageLoader setBitmapConfig(Bitmap.Config bitmapConfig) {
        this.bitmapConfig = bitmapConfig;
        return this;
    }

    /**
     * 设置TransitionOptions ，在图片显示前添加动画展示
     *
     * @return ImageLoader
     */
    public ImageLoader setTransitionOptions(TransitionOptions transitionOptions) {
        this.transitionOptions = transitionOptions;
        return this;
    }

    /**
     * 设置setScaleType
     */
    public ImageLoader setScaleTypes(ImageView.ScaleType placeholderScaleType, ImageView.ScaleType errorScaleType, ImageView.ScaleType scaleType) {
        this.placeholderScaleType = placeholderScaleType;
        this.errorScaleType = errorScaleType;
        this.scaleType = scaleType;
        return this;
    }

    /**
     * 加载图片到某个控件
     */
    public void load(ImageView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15044, new Class[]{ImageView.class}, void.class).isSupported) {
            return;
        }
        // Passes no fragment, so the request is bound to the view's context and is skipped when
        // that context fails isContextValid().
        loadInto(view, null);
    }

    /**
     * 加载图片到某个控件
     *
     * @param fragment Fragment
     */
    public RequestBuilder loadInto(ImageView view, Fragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, fragment}, this, changeQuickRedirect, false, 15045, new Class[]{ImageView.class, Fragment.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        // Cleared here so an ImageLoader reused for another load can report that load's outcome.
        this.callbackCalled = false;
        RequestBuilder requestBuilder;
        // A non-null fragment takes precedence and the view's context is not checked; without one,
        // a null, finishing or destroyed Activity context makes the method return null before any
        // request is built.
        if (fragment != null) {
            requestBuilder = Glide.with(fragment).load(this.url);
        } else if (!isContextValid(view.getContext())) {
            return null;
        } else {
            requestBuilder = Glide.with(view.getContext()).load(this.url);
        }
        if (this.error != 0) {
            requestBuilder.error(this.error);
        }
        if (this.placeholder != 0) {
            // The placeholder scale type is applied to the view right away, and only when a
            // placeholder id is also set.
            if (this.placeholderScaleType != null) {
                view.setScaleType(this.placeholderScaleType);
            }
            requestBuilder.placeholder(this.placeholder);
        }
        if (this.displayOptions != null) {
            requestBuilder.transform(this.displayOptions);
        }
        if (this.overrideWidth > 0 && this.overrideHeight > 0) {
            requestBuilder.override(this.overrideWidth, this.overrideHeight);
        }
        // Example: ALPHA_8 or HARDWARE fall to the default branch and decode as RGB_565.
        switch (this.bitmapConfig) {
            case ARGB_8888:
                requestBuilder.format(DecodeFormat.PREFER_ARGB_8888);
                break;
            case RGB_565:
            default:
                requestBuilder.format(DecodeFormat.PREFER_RGB_565);
                break;
        }
        // When scaleType is null, no scaling transform is added. CENTER_CROP and CENTER_INSIDE map
        // to their Glide counterparts, and any other type, such as FIT_XY, becomes fitCenter.
        if (this.scaleType != null) {
            switch (this.scaleType) {
                case CENTER_CROP:
                    requestBuilder.centerCrop();
                    break;
                case CENTER_INSIDE:
                    requestBuilder.centerInside();
                    break;
                case FIT_CENTER:
                default:
                    requestBuilder.fitCenter();
                    break;
            }
        }
        if (this.transitionOptions != null) {
            requestBuilder.transition(this.transitionOptions);
        }
        // Applied to every request; it asks Glide not to downsample the decoded image to the
        // target size.
        requestBuilder.downsample(DownsampleStrategy.NONE);
        if (this.callback != null) {
            requestBuilder.listener(new RequestListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{e, model, target, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15047, new Class[]{GlideException.class, Object.class, Target.class, boolean.class}, boolean.class);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // The first event wins: once a success or failure has been reported, a later
                    // failure from the same load is ignored.
                    if (!ImageLoader.this.callbackCalled) {
                        ImageLoader.this.callbackCalled = true;
                        ImageLoader.this.callback.onLoadFailed2(view);
                        if (ImageLoader.this.errorScaleType != null) {
                            view.setScaleType(ImageLoader.this.errorScaleType);
                        }
                    }
                    // Returning false lets Glide continue its normal handling, so the error
                    // drawable, if set, is still shown on the view.
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15048, new Class[]{Object.class, Object.class, Target.class, DataSource.class, boolean.class}, boolean.class);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // A non-Drawable resource leaves callbackCalled false, so a later event from
                    // the same load can still report.
                    if (!ImageLoader.this.callbackCalled && resource instanceof Drawable) {
                        ImageLoader.this.callbackCalled = true;
                        ImageLoader.this.callback.onResourceReady2((Drawable) resource, view);
                    }
                    // Returning false lets Glide still deliver the resource to the target view.
                    return false;
                }
            });
        }
        // The returned builder has already been submitted; the method returns null only on the
        // invalid-context path above.
        requestBuilder.into(view);
        return requestBuilder;
    }

    /**
     * Any non-Activity context, such as an application context, counts as valid. A null context,
     * or an Activity that is finishing or (on API 17 and above) destroyed, does not.
     */
    public static boolean isContextValid(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 15046, new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (context == null) {
            return false;
        } else {
            // Activity.isDestroyed() exists only from JELLY_BEAN_MR1, so older devices check only
            // isFinishing().
            if ((context instanceof Activity) && (((Activity) context).isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed()))) {
                return false;
            }
            return true;
        }
    }

    public ImageLoader setAnimationEnabled(boolean animationEnabled2) {
        this.animationEnabled = animationEnabled2;
        return this;
    }
}
