/*
 * Keeps the render parameters of a touch ball effect: three single beans for the progress
 * foreground, progress background and level circles, and five maps of beans keyed by a long index
 * for ball image, ball background, ball progress, score and additional score. The setters do not
 * change a bean directly; they capture their arguments and post a task to mRenderHandler,
 * inherited from JumpEffectManager, so each change is applied on that handler's thread in the
 * order the setters were called. The getters hand out the live bean objects, so a reader sees
 * whatever the last task to run has written. Each method first asks PatchProxy whether the call is
 * redirected and, if so, skips its own body.
 */
package com.syronix.controller.touchball;

import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.view.TouchBallSnapshot;
import com.syronix.view.BallState2;
import com.syronix.view.BallStateNotifier;
import com.syronix.view.EffectState;
import com.syronix.view.JumpEffectManager;
import com.syronix.view.ProgressBackShaderBean;
import com.syronix.view.TouchBallForeState;
import com.syronix.view.TouchBallLevelState;

import java.util.HashMap;
import java.util.Map;

public class TouchBallShaderModel extends JumpEffectManager {
    /**
     * Passed to every PatchProxy.proxy call in this class, which uses it to decide whether a call
     * is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 前景进度圆参数
     */
    private TouchBallForeState mTBProgressForeShaderBean
            = new TouchBallForeState();

    /**
     * 背景进度圆参数
     */
    private ProgressBackShaderBean mTBProgressBackShaderBean
            = new ProgressBackShaderBean();

    /**
     * 等级圆参数
     */
    private TouchBallLevelState mTBProgressLevelShaderBean
            = new TouchBallLevelState();

    /**
     * ball图片参数
     */
    private Map<Long, BallState2> mTBBallShaderBeanMap
            = new HashMap<>(2);

    /**
     * ball背景参数
     */
    private Map<Long, BallStateNotifier> mTBBallBackShaderBeanMap
            = new HashMap<>(2);

    /**
     * ball进度条参数
     */
    private Map<Long, TouchBallSnapshot> mTBBallProgressShaderBeanMap
            = new HashMap<>(2);

    /**
     * 分数参数
     */
    private Map<Long, EffectState> mTBScoreShaderBeanMap
            = new HashMap<>(2);

    /**
     * 额外分数参数
     */
    private Map<Long, EffectState> mTBAdditionalScoreShaderBeanMap
            = new HashMap<>(2);


    /**
     * @param targetVersion 传给父类的参数
     * @param renderHandler 渲染线程Handler
     */
    public TouchBallShaderModel(int targetVersion, Handler renderHandler) {
        // Both values go to the parent; the setters below post their work to the inherited
        // mRenderHandler.
        super(targetVersion, renderHandler);
    }


    /**
     * Returns the live bean, not a snapshot, so its values reflect only the setter tasks the
     * render handler has already run.
     */
    public TouchBallForeState getTBProgressForeShaderBean() {
        return mTBProgressForeShaderBean;
    }

    /**
     * The four values are captured now and applied later on the render handler's thread, so this
     * method returns before the bean changes.
     */
    public void setTBProgressForeCoord(float centerXPx, float centerYPx, float radiusXPx,
            float radiusYPx) {
        // The floats are boxed because PatchProxy takes its arguments as an Object array; a
        // supported result returns without queuing anything.
        if (PatchProxy.proxy(new Object[]{new Float(centerXPx), new Float(centerYPx), new Float(radiusXPx), new Float(radiusYPx)}, this, changeQuickRedirect, false, 24515, new Class[]{float.class, float.class, float.class, float.class}, Void.TYPE).isSupported) {
            return;
        }

        // Tasks on one Handler run first in, first out, so two quick calls apply in call order and
        // the second call's values are the ones left in the bean.
        mRenderHandler.post(() -> {
            // The lambda body has its own PatchProxy check with its own id, so the queued task can
            // be redirected apart from the outer method.
            if (PatchProxy.proxy(new Object[]{new Float(centerXPx), new Float(centerYPx), new Float(radiusXPx), new Float(radiusYPx)}, this, changeQuickRedirect, false, 24527, new Class[]{float.class, float.class, float.class, float.class}, Void.TYPE).isSupported) {
                return;
            }
            mTBProgressForeShaderBean.setTransform(centerXPx, centerYPx,
                    radiusXPx, radiusYPx);
        });
    }


    /**
     * Live bean, read the same way as the foreground bean.
     */
    public ProgressBackShaderBean getTBProgressBackShaderBean() {
        return mTBProgressBackShaderBean;
    }

    /**
     * All nine values go into one posted task, so they reach setParam together in a single call;
     * margin and progressMargin are ints, the rest are floats.
     */
    public void setTBProgressBackParam(int margin, int progressMargin, float centerXPx,
            float centerYPx, float radiusX, float radiusY,
            float clipScaleRat, float onAnimProgress, float lineWidth) {
        if (PatchProxy.proxy(new Object[]{new Integer(margin), new Integer(progressMargin), new Float(centerXPx), new Float(centerYPx), new Float(radiusX), new Float(radiusY), new Float(clipScaleRat), new Float(onAnimProgress), new Float(lineWidth)}, this, changeQuickRedirect, false, 24516, new Class[]{int.class, int.class, float.class, float.class, float.class, float.class, float.class, float.class, float.class}, Void.TYPE).isSupported) {
            return;
        }

        mRenderHandler.post(() -> {
            if (PatchProxy.proxy(new Object[]{new Integer(margin), new Integer(progressMargin), new Float(centerXPx), new Float(centerYPx), new Float(radiusX), new Float(radiusY), new Float(clipScaleRat), new Float(onAnimProgress), new Float(lineWidth)}, this, changeQuickRedirect, false, 24526, new Class[]{int.class, int.class, float.class, float.class, float.class, float.class, float.class, float.class, float.class}, Void.TYPE).isSupported) {
                return;
            }
            mTBProgressBackShaderBean.setParam(margin, progressMargin,
                    centerXPx, centerYPx, radiusX, radiusY, clipScaleRat,
                    onAnimProgress, lineWidth);
        });
    }


    public TouchBallLevelState getTBProgressLevelShaderBean() {
        return mTBProgressLevelShaderBean;
    }

    /**
     * Posts the full transform with direction through setTransform; the one-argument overload
     * below sends only the direction.
     */
    public void setTBProgressLevelParam(float centerXPx, float centerYPx, float radiusXPx,
            float radiusYPx, int direction) {
        if (PatchProxy.proxy(new Object[]{new Float(centerXPx), new Float(centerYPx), new Float(radiusXPx), new Float(radiusYPx), new Integer(direction)}, this, changeQuickRedirect, false, 24517, new Class[]{float.class, float.class, float.class, float.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        mRenderHandler.post(() -> {
            if (PatchProxy.proxy(new Object[]{new Float(centerXPx), new Float(centerYPx), new Float(radiusXPx), new Float(radiusYPx), new Integer(direction)}, this, changeQuickRedirect, false, 24525, new Class[]{float.class, float.class, float.class, float.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            mTBProgressLevelShaderBean.setTransform(centerXPx, centerYPx,
                    radiusXPx, radiusYPx, direction);
        });
    }

    /**
     * Calls setFrame rather than setTransform and passes no centre or radius; after a
     * five-argument call followed by this one, setTransform runs before setFrame because both
     * tasks share the handler's queue.
     */
    public void setTBProgressLevelParam(int direction) {
        if (PatchProxy.proxy(new Object[]{new Integer(direction)}, this, changeQuickRedirect, false, 24518, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        mRenderHandler.post(() -> {
            if (PatchProxy.proxy(new Object[]{new Integer(direction)}, this, changeQuickRedirect, false, 24524, new Class[]{int.class}, Void.TYPE).isSupported) {
                return;
            }
            mTBProgressLevelShaderBean.setFrame(direction);
        });
    }


    /**
     * Get-or-create: the first call for an index puts a new BallState2 into the map, and later
     * calls with the same index return that same object, so index 3 asked for twice gives one
     * instance. This runs on the caller's thread and changes the HashMap directly, unlike the
     * setters, and nothing in this class removes entries.
     */
    public BallState2 getTBBallShaderBean(long index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(index)}, this, changeQuickRedirect, false, 24519, new Class[]{long.class}, BallState2.class);
        if (proxyResult.isSupported) {
            return (BallState2) proxyResult.result;
        }
        if (!mTBBallShaderBeanMap.containsKey(index)) {
            BallState2 newBallState2 = new BallState2();
            mTBBallShaderBeanMap.put(index, newBallState2);
        }
        return mTBBallShaderBeanMap.get(index);
    }


    /**
     * Same get-or-create rule as getTBBallShaderBean, applied to the ball background map.
     */
    public BallStateNotifier getTBBallBackShaderBean(long index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(index)}, this, changeQuickRedirect, false, 24520, new Class[]{long.class}, BallStateNotifier.class);
        if (proxyResult.isSupported) {
            return (BallStateNotifier) proxyResult.result;
        }
        if (!mTBBallBackShaderBeanMap.containsKey(index)) {
            BallStateNotifier ballBackState = new BallStateNotifier();
            mTBBallBackShaderBeanMap.put(index, ballBackState);
        }
        return mTBBallBackShaderBeanMap.get(index);
    }

    /**
     * Same get-or-create rule, applied to the ball progress map.
     */
    public TouchBallSnapshot getTBBallProgressShaderBean(long index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(index)}, this, changeQuickRedirect, false, 24521, new Class[]{long.class}, TouchBallSnapshot.class);
        if (proxyResult.isSupported) {
            return (TouchBallSnapshot) proxyResult.result;
        }
        if (!mTBBallProgressShaderBeanMap.containsKey(index)) {
            TouchBallSnapshot ballProgress = new TouchBallSnapshot();
            mTBBallProgressShaderBeanMap.put(index, ballProgress);
        }
        return mTBBallProgressShaderBeanMap.get(index);
    }

    /**
     * Score and additional score use separate maps, so getTBScoreShaderBean(1) and
     * getTBAdditionalScoreShaderBean(1) return two different EffectState objects.
     */
    public EffectState getTBScoreShaderBean(long index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(index)}, this, changeQuickRedirect, false, 24522, new Class[]{long.class}, EffectState.class);
        if (proxyResult.isSupported) {
            return (EffectState) proxyResult.result;
        }
        if (!mTBScoreShaderBeanMap.containsKey(index)) {
            EffectState scoreState = new EffectState();
            mTBScoreShaderBeanMap.put(index, scoreState);
        }
        return mTBScoreShaderBeanMap.get(index);
    }

    /**
     * Mirrors getTBScoreShaderBean on the additional score map.
     */
    public EffectState getTBAdditionalScoreShaderBean(long index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(index)}, this, changeQuickRedirect, false, 24523, new Class[]{long.class}, EffectState.class);
        if (proxyResult.isSupported) {
            return (EffectState) proxyResult.result;
        }
        if (!mTBAdditionalScoreShaderBeanMap.containsKey(index)) {
            EffectState scoreState = new EffectState();
            mTBAdditionalScoreShaderBeanMap.put(index, scoreState);
        }
        return mTBAdditionalScoreShaderBeanMap.get(index);
    }
}
