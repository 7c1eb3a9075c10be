/*
 * Holds the shader state that a renderer reads: three progress-bar state objects, per-id maps of
 * BeanViewModel wrappers for each ball's back, text and progress shaders, lazily created
 * EffectState entries for score effects, and two shared view models for the question background
 * and text. Progress-bar setters do not write at once; they post the write to mRenderHandler, so
 * it runs later on that handler's thread. Ball and question setters read the wrapped value, change
 * it in place and pass it back with setValue, and they do nothing for an id whose view model was
 * never created. A create call must therefore come before the set, enable and add calls for an id,
 * and after pause() every id has to be created again. Most methods first ask the Robust PatchProxy
 * whether a patch replaces them, and if one does they return the patch's result instead of running
 * their own body.
 */
package com.syronix.controller.kousuanmoqiu;

import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.viewmodel.BeanViewModel;
import com.syronix.view.BallParams;
import com.syronix.view.ProgressBackShaderBean;
import com.syronix.view.ColorNode;
import com.syronix.view.EffectState;
import com.syronix.view.JumpEffectManager;
import com.syronix.view.TouchBallLevelState;
import com.syronix.view.TouchBallForeState;
import com.syronix.view.SpriteConfig;
import com.syronix.view.TextShaderParams;
import com.syronix.view.TouchBallSnapshot;

import java.util.HashMap;
import java.util.Map;

/**
 * mRenderHandler and mTaskExecutor are not declared here and come from the JumpEffectManager
 * chain; the constructor passes fontColor and renderHandler up unchanged.
 */
public class KouSuanMoQiuShaderModel extends JumpEffectManager {
    /**
     * Static hook passed to each PatchProxy.proxy call in this class; while it holds no patch,
     * each check reports unsupported and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared for the whole screen, not keyed by id; replaced with a fresh instance by each
     * resetTouchBallShaders call.
     */
    private BeanViewModel<ColorNode> mBackgroundShaderBeanVM;
    private BeanViewModel<TextShaderParams> mTextShaderBeanVM;
    /**
     * The three progress-bar objects are plain state, not view models, and the setters below
     * change them only inside runnables posted to mRenderHandler.
     */
    private TouchBallForeState mOCProgressForeShaderBean;
    private ProgressBackShaderBean mOCProgressBackShaderBean;
    private TouchBallLevelState mOCProgressLevelShaderBean;
    /**
     * The three view-model maps are keyed by ocId; an entry exists only after the matching create
     * call and is dropped by pause or reset.
     */
    private Map<Long, BeanViewModel<BallParams>> mOCBallBackShaderBeanVMMap;
    private Map<Long, BeanViewModel<TextShaderParams>> mOCBallTextShaderBeanVMMap;
    private Map<Long, BeanViewModel<TouchBallSnapshot>> mOCBallProgressShaderBeanVMMap;
    /**
     * The two EffectState maps are filled on demand by their getters rather than by a create call.
     */
    private Map<Long, EffectState> mOCScoreShaderBeanMap;
    private Map<Long, EffectState> mOCAdditionalScoreShaderBeanMap;

    /**
     * Calls resetTouchBallShaders after super, so that all state objects and maps are built before
     * the instance is used.
     */
    public KouSuanMoQiuShaderModel(int fontColor, Handler renderHandler) {
        super(fontColor, renderHandler);
        resetTouchBallShaders();
    }

    /**
     * Swaps every state object and map for a new empty one, discarding all per-id entries; a view
     * model that a caller still holds stays alive but is no longer the one this class updates.
     */
    public void resetTouchBallShaders() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24462, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mOCProgressForeShaderBean = new TouchBallForeState();
        mOCProgressBackShaderBean = new ProgressBackShaderBean();
        mOCProgressLevelShaderBean = new TouchBallLevelState();
        // An initial capacity of 2 only sizes the first table; each HashMap grows as more ids are
        // added.
        mOCBallBackShaderBeanVMMap = new HashMap<>(2);
        mOCBallTextShaderBeanVMMap = new HashMap<>(2);
        mOCBallProgressShaderBeanVMMap = new HashMap<>(2);
        mOCScoreShaderBeanMap = new HashMap<>(2);
        mOCAdditionalScoreShaderBeanMap = new HashMap<>(2);
        // The two shared view models are built on the inherited mTaskExecutor, as are all per-id
        // view models created below.
        mBackgroundShaderBeanVM = new BeanViewModel<>(new ColorNode(), mTaskExecutor);
        mTextShaderBeanVM = new BeanViewModel<>(new TextShaderParams(), mTaskExecutor);
    }

    /** 以下是口算抹球的Shader配置 */
    public TouchBallForeState getOCProgressForeShaderBean() {
        return mOCProgressForeShaderBean;
    }

    /**
     * The write is deferred to the handler's thread, so a getOCProgressForeShaderBean call right
     * after this returns may still see the old transform.
     */
    public void setOCProgressForeCoord(final float left, final float top, final float right, final float bottom) {
        if (PatchProxy.proxy(new Object[]{new Float(left), new Float(top), new Float(right), new Float(bottom)}, this, changeQuickRedirect, false, 24463, new Class[]{Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The posted lambda makes its own patch check, separate from the method's, so a patch can
        // replace the deferred write on its own.
        mRenderHandler.post(() -> {
            if (PatchProxy.proxy(new Object[]{new Float(left), new Float(top), new Float(right), new Float(bottom)}, this, changeQuickRedirect, false, 24492, new Class[]{Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            mOCProgressForeShaderBean.setTransform(left, top, right, bottom);
        });
    }

    public ProgressBackShaderBean getOCProgressBackShaderBean() {
        return mOCProgressBackShaderBean;
    }

    /**
     * Takes enabled as an int, not a boolean, and hands all nine values to a single setParam call
     * on the render thread, so they change together.
     */
    public void setOCProgressBackParam(int shaderID, int enabled, float progress,
                                       float left, float top, float right, float bottom,
                                       float alpha, float clipAlpha) {
        if (PatchProxy.proxy(new Object[]{new Integer(shaderID), new Integer(enabled), new Float(progress), new Float(left), new Float(top), new Float(right), new Float(bottom), new Float(alpha), new Float(clipAlpha)}, this, changeQuickRedirect, false, 24464, new Class[]{Integer.TYPE, Integer.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mRenderHandler.post(() -> {
            if (PatchProxy.proxy(new Object[]{new Integer(shaderID), new Integer(enabled), new Float(progress), new Float(left), new Float(top), new Float(right), new Float(bottom), new Float(alpha), new Float(clipAlpha)}, this, changeQuickRedirect, false, 24491, new Class[]{Integer.TYPE, Integer.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            mOCProgressBackShaderBean.setParam(shaderID, enabled, progress, left, top, right, bottom, alpha, clipAlpha);
        });
    }

    public TouchBallLevelState getOCProgressLevelShaderBean() {
        return mOCProgressLevelShaderBean;
    }

    /**
     * This overload sets the bounds together with the frame index, while the overload below
     * changes only the index through setFrame.
     */
    public void setOCProgressLevelParam(float left, float top, float right, float bottom, int index) {
        if (PatchProxy.proxy(new Object[]{new Float(left), new Float(top), new Float(right), new Float(bottom), new Integer(index)}, this, changeQuickRedirect, false, 24465, new Class[]{Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mRenderHandler.post(() -> {
            if (PatchProxy.proxy(new Object[]{new Float(left), new Float(top), new Float(right), new Float(bottom), new Integer(index)}, this, changeQuickRedirect, false, 24490, new Class[]{Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            mOCProgressLevelShaderBean.setTransform(left, top, right, bottom, index);
        });
    }

    /**
     * Use this overload when the bounds stay put and only the shown frame changes.
     */
    public void setOCProgressLevelParam(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 24466, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mRenderHandler.post(() -> {
            if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 24489, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            mOCProgressLevelShaderBean.setFrame(index);
        });
    }

    /**
     * True from createBallBackShaderBeanViewModel until pause or reset clears the map; callers can
     * use it to avoid creating twice.
     */
    public boolean hasBallBackShaderBeanViewModel(long ocId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(ocId)}, this, changeQuickRedirect, false, 24467, new Class[]{Long.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return mOCBallBackShaderBeanVMMap.containsKey(ocId);
    }

    /**
     * put replaces any entry already stored for the id. Calling create(7) twice leaves the first
     * view model, with its state and animators, detached, and the second is returned. The return
     * value is the map entry that was just stored.
     */
    public BeanViewModel<BallParams> createBallBackShaderBeanViewModel(long ocId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(ocId)}, this, changeQuickRedirect, false, 24468, new Class[]{Long.TYPE}, BeanViewModel.class);
        if (proxy.isSupported) {
            return (BeanViewModel) proxy.result;
        }
        mOCBallBackShaderBeanVMMap.put(ocId, new BeanViewModel<>(new BallParams(), mTaskExecutor));
        return mOCBallBackShaderBeanVMMap.get(ocId);
    }

    /**
     * Returns null for an id that was never created or that was cleared by pause or reset.
     */
    public BeanViewModel<BallParams> getBallBackShaderBeanViewModel(long ocId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(ocId)}, this, changeQuickRedirect, false, 24469, new Class[]{Long.TYPE}, BeanViewModel.class);
        if (proxy.isSupported) {
            return (BeanViewModel) proxy.result;
        }
        return mOCBallBackShaderBeanVMMap.get(ocId);
    }

    /**
     * An unknown id is ignored silently; for a known id the flag is set on the held value, and
     * that same instance is then passed to setValue.
     */
    public void enableBallBackShader(long ocId, boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Long(ocId), new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24470, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final BeanViewModel<BallParams> viewModel = mOCBallBackShaderBeanVMMap.get(ocId);
        if (viewModel != null) {
            final BallParams params = viewModel.getValue();
            params.enabled = enabled;
            viewModel.setValue(params);
        }
    }

    /**
     * Like the other ball setters, this adds the config to the held BallParams and passes the same
     * instance back, and it has no effect for an id that has no view model.
     */
    public void addBallBackAnimator(long ocId, SpriteConfig config) {
        if (PatchProxy.proxy(new Object[]{new Long(ocId), config}, this, changeQuickRedirect, false, 24471, new Class[]{Long.TYPE, SpriteConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        final BeanViewModel<BallParams> viewModel = mOCBallBackShaderBeanVMMap.get(ocId);
        if (viewModel != null) {
            final BallParams params = viewModel.getValue();
            params.addListener(config);
            viewModel.setValue(params);
        }
    }

    /**
     * Same contract as the back-shader check, but it checks the text map, so a ball can have a
     * back view model without a text one.
     */
    public boolean hasBallTextShaderBeanViewModel(long ocId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(ocId)}, this, changeQuickRedirect, false, 24472, new Class[]{Long.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return mOCBallTextShaderBeanVMMap.containsKey(ocId);
    }

    /**
     * As with the back shader, a second create for the same id replaces and detaches the earlier
     * TextShaderParams view model.
     */
    public BeanViewModel<TextShaderParams> createBallTextShaderBeanViewModel(long ocId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(ocId)}, this, changeQuickRedirect, false, 24473, new Class[]{Long.TYPE}, BeanViewModel.class);
        if (proxy.isSupported) {
            return (BeanViewModel) proxy.result;
        }
        mOCBallTextShaderBeanVMMap.put(ocId, new BeanViewModel<>(new TextShaderParams(), mTaskExecutor));
        return mOCBallTextShaderBeanVMMap.get(ocId);
    }

    public BeanViewModel<TextShaderParams> getBallTextShaderBeanViewModel(long ocId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(ocId)}, this, changeQuickRedirect, false, 24474, new Class[]{Long.TYPE}, BeanViewModel.class);
        if (proxy.isSupported) {
            return (BeanViewModel) proxy.result;
        }
        return mOCBallTextShaderBeanVMMap.get(ocId);
    }

    /**
     * Only the enabled flag changes here; setBallText leaves it alone, so a ball's text stays in
     * its current enabled state until this is called.
     */
    public void enableBallTextShader(long ocId, boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Long(ocId), new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24475, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final BeanViewModel<TextShaderParams> viewModel = mOCBallTextShaderBeanVMMap.get(ocId);
        if (viewModel != null) {
            final TextShaderParams params = viewModel.getValue();
            params.enabled = enabled;
            viewModel.setValue(params);
        }
    }

    /**
     * Writes text, colours, margins, bounds and rotateX in one set call. Unlike setQuestionText it
     * takes no enabled argument, so showing or hiding needs enableBallTextShader.
     */
    public void setBallText(long ocId, String text, int textColor, int bgColor, int bgTransparent,
                            float marginLeft, float marginTop, float marginRight, float marginBottom,
                            float left, float top, float right, float bottom, float rotateX) {
        if (PatchProxy.proxy(new Object[]{new Long(ocId), text, new Integer(textColor), new Integer(bgColor), new Integer(bgTransparent), new Float(marginLeft), new Float(marginTop), new Float(marginRight), new Float(marginBottom), new Float(left), new Float(top), new Float(right), new Float(bottom), new Float(rotateX)}, this, changeQuickRedirect, false, 24476, new Class[]{Long.TYPE, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final BeanViewModel<TextShaderParams> viewModel = mOCBallTextShaderBeanVMMap.get(ocId);
        if (viewModel != null) {
            final TextShaderParams params = viewModel.getValue();
            params.set(text, textColor, bgColor, bgTransparent, marginLeft, marginTop, marginRight, marginBottom, left, top, right, bottom, rotateX);
            viewModel.setValue(params);
        }
    }

    /**
     * For a known id, the config is added as a listener on the ball's TextShaderParams before the
     * value is passed back.
     */
    public void addBallTextAnimator(long ocId, SpriteConfig config) {
        if (PatchProxy.proxy(new Object[]{new Long(ocId), config}, this, changeQuickRedirect, false, 24477, new Class[]{Long.TYPE, SpriteConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        BeanViewModel<TextShaderParams> viewModel = mOCBallTextShaderBeanVMMap.get(ocId);
        if (viewModel != null) {
            final TextShaderParams params = viewModel.getValue();
            params.addListener(config);
            viewModel.setValue(params);
        }
    }

    /**
     * Checks the progress map, which is filled independently of the back and text maps.
     */
    public boolean hasBallProgressShaderBeanViewModel(long ocId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(ocId)}, this, changeQuickRedirect, false, 24478, new Class[]{Long.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return mOCBallProgressShaderBeanVMMap.containsKey(ocId);
    }

    /**
     * Starts the entry with an empty TouchBallSnapshot; setBallProgress fills it later.
     */
    public BeanViewModel<TouchBallSnapshot> createBallProgressShaderBeanViewModel(long ocId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(ocId)}, this, changeQuickRedirect, false, 24479, new Class[]{Long.TYPE}, BeanViewModel.class);
        if (proxy.isSupported) {
            return (BeanViewModel) proxy.result;
        }
        mOCBallProgressShaderBeanVMMap.put(ocId, new BeanViewModel<>(new TouchBallSnapshot(), mTaskExecutor));
        return mOCBallProgressShaderBeanVMMap.get(ocId);
    }

    public BeanViewModel<TouchBallSnapshot> getBallProgressShaderBeanViewModel(long ocId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(ocId)}, this, changeQuickRedirect, false, 24480, new Class[]{Long.TYPE}, BeanViewModel.class);
        if (proxy.isSupported) {
            return (BeanViewModel) proxy.result;
        }
        return mOCBallProgressShaderBeanVMMap.get(ocId);
    }

    /**
     * The enabled flag is set on the snapshot itself, so it travels with the same instance that
     * setBallProgress later fills.
     */
    public void enableBallProgressShader(long ocId, boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Long(ocId), new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24481, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final BeanViewModel<TouchBallSnapshot> viewModel = mOCBallProgressShaderBeanVMMap.get(ocId);
        if (viewModel != null) {
            final TouchBallSnapshot snapshot = viewModel.getValue();
            snapshot.enabled = enabled;
            viewModel.setValue(snapshot);
        }
    }

    /**
     * ocId is passed into the snapshot as well as used as the map key, so the snapshot carries its
     * own id alongside objectID, sign and the bounds.
     */
    public void setBallProgress(long ocId, int objectID, int sign, float left, float top, float right, float bottom, float width, float height) {
        if (PatchProxy.proxy(new Object[]{new Long(ocId), new Integer(objectID), new Integer(sign), new Float(left), new Float(top), new Float(right), new Float(bottom), new Float(width), new Float(height)}, this, changeQuickRedirect, false, 24482, new Class[]{Long.TYPE, Integer.TYPE, Integer.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final BeanViewModel<TouchBallSnapshot> viewModel = mOCBallProgressShaderBeanVMMap.get(ocId);
        if (viewModel != null) {
            final TouchBallSnapshot snapshot = viewModel.getValue();
            snapshot.setValues(ocId, objectID, sign, left, top, right, bottom, width, height);
            viewModel.setValue(snapshot);
        }
    }

    /**
     * Nothing happens when no progress view model exists for the id.
     */
    public void addBallProgressAnimator(long ocId, SpriteConfig config) {
        if (PatchProxy.proxy(new Object[]{new Long(ocId), config}, this, changeQuickRedirect, false, 24483, new Class[]{Long.TYPE, SpriteConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        final BeanViewModel<TouchBallSnapshot> viewModel = mOCBallProgressShaderBeanVMMap.get(ocId);
        if (viewModel != null) {
            final TouchBallSnapshot snapshot = viewModel.getValue();
            snapshot.addListener(config);
            viewModel.setValue(snapshot);
        }
    }

    /**
     * Creates the entry on first request, so unless patched this never returns null. Two calls
     * with ocId 3 return the same EffectState until pause or reset clears the map, after which a
     * new one is made.
     */
    public EffectState getTBScoreShaderBean(long ocId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(ocId)}, this, changeQuickRedirect, false, 24484, new Class[]{Long.TYPE}, EffectState.class);
        if (proxy.isSupported) {
            return (EffectState) proxy.result;
        }
        if (!mOCScoreShaderBeanMap.containsKey(ocId)) {
            mOCScoreShaderBeanMap.put(ocId, new EffectState());
        }
        return mOCScoreShaderBeanMap.get(ocId);
    }

    /**
     * Kept in a separate map from the score effects, so one id can hold both a score state and an
     * additional-score state.
     */
    public EffectState getTBAdditionalScoreShaderBean(long ocId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(ocId)}, this, changeQuickRedirect, false, 24485, new Class[]{Long.TYPE}, EffectState.class);
        if (proxy.isSupported) {
            return (EffectState) proxy.result;
        }
        if (!mOCAdditionalScoreShaderBeanMap.containsKey(ocId)) {
            mOCAdditionalScoreShaderBeanMap.put(ocId, new EffectState());
        }
        return mOCAdditionalScoreShaderBeanMap.get(ocId);
    }

    public BeanViewModel<ColorNode> getBackgroundShaderBeanViewModel() {
        return mBackgroundShaderBeanVM;
    }

    /**
     * Acts on the single shared background view model, so it needs no id and no null check,
     * because reset always creates it.
     */
    public void setQuestionBackground(boolean enabled, int color) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0), new Integer(color)}, this, changeQuickRedirect, false, 24486, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final ColorNode value = mBackgroundShaderBeanVM.getValue();
        value.enabled = enabled;
        value.setColor(color);
        mBackgroundShaderBeanVM.setValue(value);
    }

    public BeanViewModel<TextShaderParams> getTextShaderBeanViewModel() {
        return mTextShaderBeanVM;
    }

    /**
     * Sets enabled together with all text fields in a single setValue, unlike the per-ball text,
     * which splits the two across separate calls.
     */
    public void setQuestionText(boolean enabled, String text, int textColor, int bgColor, int bgTransparent,
                                float marginLeft, float marginTop, float marginRight, float marginBottom,
                                float left, float top, float right, float bottom, float rotateX) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0), text, new Integer(textColor), new Integer(bgColor), new Integer(bgTransparent), new Float(marginLeft), new Float(marginTop), new Float(marginRight), new Float(marginBottom), new Float(left), new Float(top), new Float(right), new Float(bottom), new Float(rotateX)}, this, changeQuickRedirect, false, 24487, new Class[]{Boolean.TYPE, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final TextShaderParams value = mTextShaderBeanVM.getValue();
        value.enabled = enabled;
        value.set(text, textColor, bgColor, bgTransparent, marginLeft, marginTop, marginRight, marginBottom, left, top, right, bottom, rotateX);
        mTextShaderBeanVM.setValue(value);
    }


    /**
     * Rebuilds nothing, so ids cleared by pause need their create calls again before the per-id
     * setters act.
     */
    public void resume() {
    }

    /**
     * Empties the five per-id maps but keeps the three progress-bar objects and the two shared
     * view models. The null checks let it run even if the maps were never built.
     */
    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24488, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mOCBallBackShaderBeanVMMap != null) {
            mOCBallBackShaderBeanVMMap.clear();
        }
        if (mOCBallTextShaderBeanVMMap != null) {
            mOCBallTextShaderBeanVMMap.clear();
        }
        if (mOCBallProgressShaderBeanVMMap != null) {
            mOCBallProgressShaderBeanVMMap.clear();
        }
        if (mOCScoreShaderBeanMap != null) {
            mOCScoreShaderBeanMap.clear();
        }
        if (mOCAdditionalScoreShaderBeanMap != null) {
            mOCAdditionalScoreShaderBeanMap.clear();
        }
    }

    /**
     * Exposes the same handler the progress setters post to, so callers can queue work in order
     * with those deferred writes.
     */
    public Handler getRenderHandler() {
        return mRenderHandler;
    }
}
