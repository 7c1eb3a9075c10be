/*
 * Holds jump-rope detection settings. Callers chain Builder setters and then call build(), which
 * hands the builder to the constructor. The constructor copies each field once, so setter calls
 * made on the builder afterwards do not reach a config that is already built. Values never set
 * keep the Builder defaults, such as a buffer size of 5 and 60 fps. The built object exposes only
 * getters, and build() first lets the patch proxy supply a replacement result.
 */
package com.syronix.sport;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 跳绳封装配置，用来处理一些跳绳检测相关参数的初始化和配置
 */
public class DetectConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 是否是镜像
     */
    private boolean mirrored;

    /**
     * 是否debug
     */

    private boolean debug = false;
    /**
     * verbose
     * 更多日志
     */

    private boolean verbose = false;
    /**
     * 关键点检测灵敏度参数
     */
    private int[] pointBuffer;
    /**
     * 缓存大小
     */
    private int bufferSize;

    /**
     * 算法起跳index
     */
    private int startIndex;

    /**
     * 角度
     */
    private int rotation;

    /**
     * 预览bitmap
     */
    private Bitmap previewBitmap;

    /**
     * 调整模式开启
     */
    private boolean fineModeEnabled;

    /**
     * debug view 展示
     */
    private boolean showDebugView;

    /**
     * frameSkip
     * 算法实现跳帧数
     * */
    private int frameSkip;

    /**
     * 模型fps
     * */
    private int fps;

    /**
     * 模型路径
     */
    private String modelPath;

    public boolean isMirrored() {
        return mirrored;
    }

    public int getStartIndex() {
        return startIndex;
    }

    /**
     * Returns the stored array itself, not a copy, so writes by the caller change this config's
     * buffer.
     */
    public int[] getPointBuffer() {
        return pointBuffer;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public int getRotation() {
        return rotation;
    }

    public Bitmap getPreviewBitmap() {
        return previewBitmap;
    }

    public boolean isFineModeEnabled() {
        return fineModeEnabled;
    }

    public boolean isShowDebugView() {
        return showDebugView;
    }

    public int getFps() {
        return fps;
    }

    public String getModelPath() {return modelPath;}

    /**
     * Copies each builder field. pointBuffer is assigned by reference, so the config, the builder
     * and whoever supplied the array share one array.
     */
    public DetectConfig(Builder builder) {
        this.mirrored = builder.mirrored;
        this.debug = builder.debug;
        this.pointBuffer = builder.pointBuffer;
        this.bufferSize = builder.bufferSize;
        this.startIndex = builder.startIndex;
        this.rotation = builder.rotation;
        this.previewBitmap = builder.previewBitmap;
        this.fineModeEnabled = builder.fineModeEnabled;
        this.showDebugView = builder.showDebugView;
        this.frameSkip = builder.frameSkip;
        this.verbose = builder.verbose;
        this.fps = builder.fps;
        this.modelPath = builder.modelPath;
    }


    /**
     * Mutable staging object. Each setter returns this same builder so calls chain, for example
     * new Builder().setMirrored(true).setBufferSize(8).build().
     */
    public static class Builder {
        /**
         * Patch hook that build() passes to PatchProxy. This Builder field hides the outer class's
         * static field of the same name.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 是否是镜像
         */
        private boolean mirrored = false;

        /**
         * 是否debug
         */

        private boolean debug = false;

        /**
         * 是否verbose
         */

        private boolean verbose;

        /**
         * 关键点检测灵敏度参数
         */
        private int[] pointBuffer = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        /**
         * 缓存大小
         */
        private int bufferSize = 5;

        /**
         * 算法起跳index
         */
        private int startIndex = 0;

        /**
         * 角度
         */
        private int rotation;

        /**
         * 预览bitmap
         */
        private Bitmap previewBitmap;

        /**
         * 调整模式开启
         */
        private boolean fineModeEnabled;

        /**
         * debug view 展示
         */
        private boolean showDebugView;

        private int frameSkip = 0;

        private  int fps = 60;

        /**
         * Empty by default, so a config built without setModelPath reports an empty path rather
         * than null.
         */
        private String modelPath = "";

        public Builder setMirrored(boolean mirrored) {
            this.mirrored = mirrored;
            return this;
        }

        public Builder setStartIndex(int startIndex) {
            this.startIndex = startIndex;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Stores the caller's array reference without copying it or checking its length. Passing
         * null replaces the default of ten zeros with null.
         */
        public Builder setPointBuffer(int[] pointBuffer) {
            this.pointBuffer = pointBuffer;
            return this;
        }

        public Builder setBufferSize(int bufferSize) {
            this.bufferSize = bufferSize;
            return this;
        }

        public Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder setPreviewBitmap(Bitmap previewBitmap) {
            this.previewBitmap = previewBitmap;
            return this;
        }

        public Builder setFineModeEnabled(boolean fineModeEnabled) {
            this.fineModeEnabled = fineModeEnabled;
            return this;
        }

        public Builder setShowDebugView(boolean showDebugView) {
            this.showDebugView = showDebugView;
            return this;
        }

        public Builder setModelPath(String modelPath) {
            this.modelPath = modelPath;
            return this;
        }

        public DetectConfig build() {
            // Asks PatchProxy first. When it reports isSupported, its result is cast and returned
            // instead of a normally built config.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29284, new Class[0], DetectConfig.class);
            if (result.isSupported) {
                return (DetectConfig) result.result;
            }
            return new DetectConfig(this);
        }
    }

}
