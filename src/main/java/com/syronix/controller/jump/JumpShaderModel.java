/*
 * Holds the foot, hand and face parameter objects of the jump effects and changes them only
 * through tasks posted to mRenderHandler. Every write therefore runs on that handler's thread in
 * posting order, while the caller returns at once. Arguments are captured as final values when
 * each task is created. The getters hand these objects to AbsJumpController's ShaderFactory, which
 * subscribes a renderer to each one. The query methods read the objects directly on the caller's
 * thread and return false or 0 when an object is null.
 */
package com.syronix.controller.jump;

import android.graphics.Bitmap;
import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.view.EffectParams;
import com.syronix.view.FootEffectParams;
import com.syronix.view.JumpEffectManager;
import com.syronix.view.ParamState;

/**
 * 功能：shader 数据模型。
 */
public class JumpShaderModel extends JumpEffectManager {
    /**
     * Each method first calls PatchProxy with this field, including the methods of the posted
     * Runnables; when the result is supported, the method returns at once and the query methods
     * return the proxied result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //脚印效果
    private FootEffectParams mFootShaderBean = new FootEffectParams();
    //手焦距
    private ParamState mHandShaderBean = new ParamState();
    //人脸特效
    private EffectParams mFaceShaderBean = new EffectParams();

    /**
     * The sport id and handler go to JumpEffectManager, and this class posts its writes to the
     * inherited mRenderHandler.
     */
    public JumpShaderModel(int sportId, Handler shaderHandler) {
        super(sportId, shaderHandler);
    }

    /**
     * Returned to AbsJumpController's ShaderFactory, which subscribes the foot renderer to this
     * object.
     */
    public FootEffectParams getFootShaderBean() {
        return mFootShaderBean;
    }

    /**
     * The flag is applied later on the render handler's thread, not on the caller's thread.
     */
    public void enableFootEffect(final boolean enableFootEffect) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(enableFootEffect ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24382, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mRenderHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                // Each posted task skips its write when its parameter object is null.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24396, new Class[0], Void.TYPE).isSupported || mFootShaderBean == null) {
                    return;
                }
                mFootShaderBean.setEnabled(enableFootEffect);
            }
        });
    }

    /**
     * Reads isActive() directly without posting, so it may not yet reflect an enableFootEffect
     * call whose task is still queued.
     */
    public boolean isFootEffectEnable() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24383, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (mFootShaderBean == null) {
            return false;
        }
        return mFootShaderBean.isActive();
    }

    /**
     * 仅在 shader 线程设置
     */
    public void setFootEffect(final float footCenterX, final float footCenterY, final int footEffect) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(footCenterX), Float.valueOf(footCenterY), Integer.valueOf(footEffect)}, this, changeQuickRedirect, false, 24384, new Class[]{Float.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mRenderHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24397, new Class[0], Void.TYPE).isSupported || mFootShaderBean == null) {
                    return;
                }
                mFootShaderBean.setPosition(footCenterX, footCenterY, footEffect);
            }
        });
    }

    /**
     * 仅在 shader 线程设置
     */
    public void resetFootEffect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24385, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mRenderHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24398, new Class[0], Void.TYPE).isSupported || mFootShaderBean == null) {
                    return;
                }
                mFootShaderBean.reset();
            }
        });
    }

    /**
     * Returned to the ShaderFactory, which subscribes the hand renderer to this object.
     */
    public ParamState getHandShaderBean() {
        return mHandShaderBean;
    }

    /**
     * The parameter named enableFootEffect sets the hand object's enabled flag.
     */
    public void enableHandEffect(final boolean enableFootEffect) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(enableFootEffect ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24386, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mRenderHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24399, new Class[0], Void.TYPE).isSupported || mHandShaderBean == null) {
                    return;
                }
                mHandShaderBean.setEnabled(enableFootEffect);
            }
        });
    }

    /**
     * Reads isEnabled() on the caller's thread, so a queued enableHandEffect may not be visible
     * yet.
     */
    public boolean isHandEffectEnable() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24387, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (mHandShaderBean == null) {
            return false;
        }
        return mHandShaderBean.isEnabled();
    }

    /**
     * 仅在 shader 线程设置
     */
    public void setHandEffect(final float leftHandCenterX, final float leftHandCenterY, final int leftHandEffect, final float rightHandCenterX, final float rightHandCenterY, final int rightHandEffect) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(leftHandCenterX), Float.valueOf(leftHandCenterY), Integer.valueOf(leftHandEffect), Float.valueOf(rightHandCenterX), Float.valueOf(rightHandCenterY), Integer.valueOf(rightHandEffect)}, this, changeQuickRedirect, false, 24388, new Class[]{Float.TYPE, Float.TYPE, Integer.TYPE, Float.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mRenderHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24400, new Class[0], Void.TYPE).isSupported || mHandShaderBean == null) {
                    return;
                }
                mHandShaderBean.set(leftHandCenterX, leftHandCenterY, leftHandEffect, rightHandCenterX, rightHandCenterY, rightHandEffect);
            }
        });
    }

    /**
     * 仅在 shader 线程设置
     */
    public void resetHandEffect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24389, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mRenderHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24401, new Class[0], Void.TYPE).isSupported || mHandShaderBean == null) {
                    return;
                }
                mHandShaderBean.reset();
            }
        });
    }

    /**
     * Returned to the ShaderFactory, which subscribes the face renderer to this object.
     */
    public EffectParams getFaceShaderBean() {
        return mFaceShaderBean;
    }

    /**
     * 同时设置人脸特效模式和预览图
     */
    public void enableFaceShader(final int mode, final Bitmap positivePreviewBitmap, final int layoutWidth, final int layoutHeight) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(mode), positivePreviewBitmap, Integer.valueOf(layoutWidth), Integer.valueOf(layoutHeight)}, this, changeQuickRedirect, false, 24390, new Class[]{Integer.TYPE, Bitmap.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mRenderHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24402, new Class[0], Void.TYPE).isSupported || mFaceShaderBean == null) {
                    return;
                }
                mFaceShaderBean.setBitmap(mode, positivePreviewBitmap, layoutWidth, layoutHeight);
            }
        });
    }

    /**
     * Reports whether the face object holds a bitmap, read on the caller's thread.
     */
    public boolean isFaceShaderEnable() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24391, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (mFaceShaderBean == null) {
            return false;
        }
        return mFaceShaderBean.hasBitmap();
    }

    /**
     * Returns the face object's effect id, or 0 when the object is null.
     */
    public int getFaceEffectMode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24392, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (mFaceShaderBean == null) {
            return 0;
        }
        return mFaceShaderBean.getEffectId();
    }

    /**
     * 仅在 shader 线程设置
     */
    public void setFaceEffect(final float faceCenterX, final float faceCenterY, final float faceSize, final int originFineWidth, final int originFineHeight) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(faceCenterX), Float.valueOf(faceCenterY), Float.valueOf(faceSize), Integer.valueOf(originFineWidth), Integer.valueOf(originFineHeight)}, this, changeQuickRedirect, false, 24393, new Class[]{Float.TYPE, Float.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mRenderHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24403, new Class[0], Void.TYPE).isSupported || mFaceShaderBean == null) {
                    return;
                }
                mFaceShaderBean.updateParams(faceCenterX, faceCenterY, faceSize, originFineWidth, originFineHeight);
            }
        });
    }

    /**
     * 仅在 shader 线程设置
     */
    public void resetFaceEffect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24394, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mRenderHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24404, new Class[0], Void.TYPE).isSupported || mFaceShaderBean == null) {
                    return;
                }
                mFaceShaderBean.reset();
            }
        });
    }

    public void updateJumpEffect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24395, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mRenderHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
            }
        });
    }
}
