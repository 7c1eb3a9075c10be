/*
 * Wraps a drawable scratch-paper panel in a FrameLayout. The constructors inflate one layout into
 * this view, find the drawing surface, a shadow, an entry label and the clear, close, undo and
 * redo buttons, start the panel hidden, and send all button clicks to onClick. The drawing view
 * reports through onDraftOperateStatus which of clear, undo and redo are possible, and those flags
 * set the buttons' enabled state. setVisibilityDraft opens the panel with an animation and
 * setGoneDraft2 closes it. Most methods first hand the call to PatchProxy and run their own body
 * only when the proxy reports the call as unsupported.
 */
package com.dradenor.parent.activity.draft;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.parent.activity.practice.SoundPoolManager;
import com.dradenor.parent.activity.practice.main.HandWriteBitmapView;

import app.stat2.StatisticsLogger;

public class DraftControllerView extends FrameLayout implements View.OnClickListener, HandWriteBitmapView.DraftOperateListener{
    /**
     * Static redirect passed to each PatchProxy.proxy call in this class; the anonymous close
     * callback declares its own separate field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 布局文件最外层的父布局
     */
    protected View mRootView;

    /**
     * 草稿纸操作区域
     */
    private  ControllerView dclDraftOpFl;

    /**
     * 草稿纸入口
     */
    private  TextView dclDraftEnterTv;

    /**
     * 草稿纸
     */
    private  HandWriteBitmapView dclDraftView;
    /**
     * 有关草稿纸的操作按钮
     */
    private  ImageButton dclDraftOpClear, dclDraftOpClose, goBack, goForward;

    /**
     * 草稿纸蒙层
     */
    private View dclShadowView;

    /**
     * Sent as the "type" value with each statistics event logged here, so events logged before
     * setModuleType is called carry an empty string.
     */
    private String moduleType = "";

    /**
     * Not routed through PatchProxy; only events logged after this call use the new value.
     */
    public void setModuleType(String type){
        moduleType = type;
    }

    public DraftControllerView(Context context) {
        super(context);
        initView(context);

    }

    public DraftControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DraftControllerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs from every constructor. Inflating with attachToRoot true puts the layout's children
     * under this view, so findViewById on this finds them. The drawing view gets this as its
     * listener before the buttons are wired. The panel is then hidden, and clear, undo and redo
     * are disabled until the drawing view reports otherwise.
     */
    private void initView(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 48877, new Class[]{Context.class}, Void.TYPE).isSupported) {
            mRootView = LayoutInflater.from(context).inflate(2131493458, this, true);
            dclDraftOpFl = findViewById(2131297447);
            dclShadowView = findViewById(2131297449);
            dclDraftEnterTv = findViewById(2131297444);
            dclDraftView = findViewById(2131297448);
            dclDraftView.setDraftOperateListener(this);
            dclDraftOpClear = findViewById(2131297445);
            dclDraftOpClose = findViewById(2131297446);
            goBack = findViewById(2131297934);
            goForward = findViewById(2131297935);

            // Black at alpha 0x54, which is 84 of 255 or about 33% opacity, behind the strokes.
            dclDraftView.setBackgroundColor(Color.parseColor("#54000000"));
            setGoneDraft();

            dclDraftEnterTv.setOnClickListener(this);
            dclDraftOpClear.setOnClickListener(this);
            dclDraftOpClose.setOnClickListener(this);
            goBack.setOnClickListener(this);
            goForward.setOnClickListener(this);
            resetState();
        }
    }


    /**
     * Starts with nothing to clear, undo or redo; onDraftOperateStatus later overwrites these
     * three flags.
     */
    private void resetState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48886, new Class[0], Void.TYPE).isSupported) {
            dclDraftOpClear.setEnabled(false);
            goBack.setEnabled(false);
            goForward.setEnabled(false);
        }
    }

    /**
     * 初始默认不显示草稿纸，通过入口点击再显示
     */
    private void setGoneDraft() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48880, new Class[0], Void.TYPE).isSupported) {

            // Does nothing when verify finds one of the views it checks missing.
            if(verify()){
                return;
            }

            dclDraftEnterTv.setVisibility(View.GONE);
            dclShadowView.setVisibility(GONE);
            dclDraftView.setVisibility(View.GONE);
            dclDraftOpFl.setVisibility(View.GONE);
        }

    }

    /**
     * Returns true, meaning not ready, when the root, the entry label, the drawing view or the
     * operation area is null; every caller treats true as a reason to skip its work.
     */
    private boolean verify(){
        if(null==mRootView || null==dclDraftEnterTv || null==dclDraftView || null==dclDraftOpFl || null==dclDraftView){
            return true;
        }

        return false;
    }

    /**
     * 外部通过方法调用，传入父控件，进行父控件添加草稿纸区域
     */
    public void bindViewGroup(View container) {
        if (!PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 48882, new Class[]{View.class}, Void.TYPE).isSupported) {
            // Only a ViewGroup container receives this view; any other View is ignored. Android's
            // addView throws if this view already has a parent, so bind it once.
            if (container instanceof ViewGroup) {
                ((ViewGroup) container).addView(this);
            }
        }
    }

    /**
     * Wipes the drawing without the sound and statistics event that the clear button adds; does
     * nothing when the drawing view was not found.
     */
    public void clean() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48884, new Class[0], Void.TYPE).isSupported) {
            if (null != dclDraftView) {
                dclDraftView.clean();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 48878, new Class[]{View.class}, Void.TYPE).isSupported) {
            // The case ids are the same ids looked up in initView. The entry opens the panel,
            // clear wipes strokes then plays a sound and logs, close hides the panel with an
            // animation, and back and forward step through the drawing history.
            switch (v.getId()) {
                case 2131297444://进入草稿纸区域
                    setVisibilityDraft();
                    break;
                case 2131297445://清空草稿纸运动轨迹
                    if (null != dclDraftView) {
                        dclDraftView.clean();
                    }
                    SoundPoolManager.Companion.getInstance().playSound(2131755009, null);
                    StatisticsLogger.logEvent("PRACTICE_DRAFT_PAPER_CLEAR_DRAFT_CLICK","type",moduleType);

                    break;
                case 2131297446://关闭草稿纸
                    setGoneDraft2();
                    StatisticsLogger.logEvent("PRACTICE_DRAFT_PAPER_CLOSE_CLICK","type", moduleType);
                    break;
                case 2131297934://撤销
                    dclDraftView.goBackPath();
                    StatisticsLogger.logEvent("EVM_014","type", moduleType);
                    break;
                case 2131297935://恢复
                    dclDraftView.goForwardPath();
                    StatisticsLogger.logEvent("EVM_015","type", moduleType);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Sounds held by the SoundPoolManager singleton are released after the framework's own
        // detach work.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48885, new Class[0], Void.TYPE).isSupported) {
            super.onDetachedFromWindow();
            SoundPoolManager.Companion.getInstance().releaseSound();
        }

    }

    /**
     * Each flag directly sets one button's enabled state. For example, (true, true, false) enables
     * clear and undo and disables redo.
     */
    @Override
    public void onDraftOperateStatus(boolean isClear, boolean isBack, boolean isForward) {
        // The booleans are boxed as bytes for the proxy's argument array, while the declared
        // parameter types stay boolean.
        Object[] args = new Object[]{new Byte((byte)(isClear ? 1 : 0)), new Byte((byte)(isBack ? 1 : 0)), new Byte((byte)(isForward ? 1 : 0))};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class clearType = Boolean.TYPE;
        Class backType = Boolean.TYPE;
        Class forwardType = Boolean.TYPE;
        if (!PatchProxy.proxy(args, this, redirect, false, 48887, new Class[]{clearType, backType, forwardType}, Void.TYPE).isSupported) {
            dclDraftOpClear.setEnabled(isClear);

            goBack.setEnabled(isBack);

            goForward.setEnabled(isForward);
        }
    }

    /**
     * 重置草稿纸为默认隐藏状态
     */
    public boolean setGoneDraft2() {
        // Returns true only when the panel was open and a close was started. It returns false when
        // views are missing or the drawing view is already hidden, so a caller can tell whether
        // this call closed anything.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48881, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            // A supported proxy result replaces the whole method, including its return value.
            return (Boolean) proxyResult.result;
        }

        if(verify()){
            return false;
        }

        // The drawing view's visibility serves as the open flag. It is hidden at once, before the
        // animation runs, so a second call made during the close returns false.
        if (dclDraftView.getVisibility() == View.VISIBLE) {
            dclDraftView.setVisibility(View.GONE);
            //对于动画的操作回调
            dclDraftOpFl.closeAnim(new ControllerView.InnerCallBack() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void closeAnim() {
                    // Invoked by the operation area through InnerCallBack; it leaves the panel in
                    // the same state that setGoneDraft sets in initView.
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48888, new Class[0], Void.TYPE).isSupported) {
                        dclDraftEnterTv.setVisibility(View.GONE);
                        dclShadowView.setVisibility(GONE);
                        dclDraftView.setVisibility(View.GONE);
                        dclDraftOpFl.setVisibility(View.GONE);
                    }
                }
            });

            return true;
        }

        return false;
    }

    /**
     * 显示草稿纸,并上报
     */
    public void setVisibilityDraft() {
        // Used both by the entry click and by outside callers. The show event is logged before any
        // visibility change, and nothing happens, not even the log, when verify reports a missing
        // view.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48879, new Class[0], Void.TYPE).isSupported) {

            if(verify()){
                return;
            }

            StatisticsLogger.logEvent("PRACTICE_DRAFT_PAPER_SHOW", "type",moduleType);
            dclDraftOpFl.openAnim();
            dclDraftEnterTv.setVisibility(View.GONE);
            dclShadowView.setVisibility(View.GONE);
            dclDraftOpClear.setVisibility(VISIBLE);
            dclDraftOpClose.setVisibility(VISIBLE);
            dclDraftView.setVisibility(VISIBLE);
            dclDraftOpFl.setVisibility(VISIBLE);
        }
    }

    /**
     * Because inflate with attachToRoot true returns the root it was given, mRootView is this
     * view. Only the top padding changes, so setPaddingTop(48) keeps the current left, right and
     * bottom padding.
     */
    public void setPaddingTop(int top) {
        if (!PatchProxy.proxy(new Object[]{top}, this, changeQuickRedirect, false, 48883, new Class[]{int.class}, Void.TYPE).isSupported) {
            if (null != mRootView) {
                mRootView.setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
            }
        }
    }

    public interface AddDraftListener {
        void addDraftViewSuccess();
    }
}
