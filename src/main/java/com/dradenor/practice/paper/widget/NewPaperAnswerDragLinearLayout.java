/*
 * Shows answer web content in a panel whose top container's height sets how much room is left
 * below it, so a larger top height means less visible content. showPop builds a fresh web view
 * inside webContainer, loads the given HTML, jumps the top to full height and animates it down to
 * one third. Closing animates the top back to full height, then hides the panel and destroys the
 * web view captured when that animation began. A close comes from the close button, a tap on the
 * panel, a release near the bottom, or a downward swipe while the page is scrolled to its top.
 * Dragging the controller handle resizes the top directly through processDragMove, and the child
 * views are only found in onAttachedToWindow, so showPop does nothing before attach.
 */
package com.dradenor.practice.paper.widget;

import com.dradenor.practice.R;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.view.MotionEventCompat;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.action.HybridActionManager;
import com.syronix.design.title.CommonTitleBar;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.practice.api.PracticeBaseUtil;
import com.dradenor.practice.paper.manager.NLogManager;
import com.dradenor.practice.paper.manager.PaperParamManager;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

import app.display2.DisplayUtils;

/**
 * Expects children with ids iv_drag_control, top_container, bottom_container, ll_analysis_web,
 * iv_close and title_bar in its layout, resolved when attached.
 */
public class NewPaperAnswerDragLinearLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Redirect handed to every PatchProxy.proxy call below; when that call reports isSupported,
     * the method returns the patch's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "PaperAnswerDragLinearLa";
    /**
     * Reused for the controller hit test on each down event rather than allocating a new
     * rectangle.
     */
    private Rect mRect = new Rect();
    /**
     * State of one handle drag: the pointer id, its y at the down, whether the down hit the
     * controller, and the top height then; each move sets the height to the start height plus
     * finger travel.
     */
    private int mActiveId;
    private float mDownY;
    private boolean mDragged;
    private int mTopViewHeight;
    /**
     * Clamp bounds for processDragMove: the top is never shorter than 48dp, and at least 48dp of
     * this layout stays below it.
     */
    private int mMinTopHeight = DisplayUtils.dpToPx(48f);
    private int mMinBottomHeight = DisplayUtils.dpToPx(48f);
    View controller;
    View topContainer;
    HybridWebView mWebview;
    private ErrorTipHybridWebView mErrorTipWebView;
    RelativeLayout bottomContainer;
    FrameLayout webContainer;

    /**
     * Height the panel can use, in px: screen height minus 56dp and 24dp. Example: a 2000px screen
     * at density 3 gives 2000 - 168 - 72 = 1760.
     */
    private final int POSITION_TOTAL_HEIGHT = DisplayUtils.getScreenMetrics().heightPixels - DisplayUtils.dpToPx(56f) - DisplayUtils.dpToPx(24f);
    private final int POSITION_TOP = (int) (POSITION_TOTAL_HEIGHT * 0.25f);//弹板四分之一的位置
    /**
     * Open position; with 1760 total this is 1760 / 3 = 586.67, truncated to 586.
     */
    private final int POSITION_HALF = (int) (POSITION_TOTAL_HEIGHT * 1.0f / 3);//弹板三分之一的位置
    private final int POSITION_BOTTOM = (int) (POSITION_TOTAL_HEIGHT * 0.75f);//弹板底端1/4的位置
    /**
     * Compared in the web view's up handler with the y travel since topDownY; at density 3 this is
     * 195px.
     */
    private final int CLOSE_OFFSET = DisplayUtils.dpToPx(65f);//释放关闭的手势识别距离
    /**
     * Used by handleAnimByPos: releasing with the top within this distance of full height closes
     * the panel; at density 3, 1760 - 204 = 1556.
     */
    private final int POSITION_HIDE = DisplayUtils.dpToPx(68f);//触摸落点小于这个值,直接关闭

    private final int ANIM_TIME = 200;
    /**
     * -1 means unset; only a positive value is applied, and only once, at the first pre-draw after
     * attach.
     */
    int mInitTopHeight = -1;
    /**
     * The single height animator; each new transition cancels the previous one.
     */
    ValueAnimator animator;
    private float lastPosY;
    AnalysisShadowDismissClickListener dismissClickListener;
    /**
     * Kept by the web view's scroll listener; a downward swipe can only close the panel while this
     * is true.
     */
    private boolean hasAtTop = true;//表示当前是滑痛顶端
    /**
     * -1 means no swipe has started at the top; set on a down or first move while at the top,
     * reset on up and cancel.
     */
    private float topDownY = -1;
    private boolean isCloseOrentation = false;//true 表示滑动方向是关闭方向
    /**
     * Starts true and is set when each transition starts, so dismissPop ignores repeat calls once
     * a close is under way.
     */
    private boolean isClosed = true;
    /**
     * Set when the window becomes visible; onSizeChanged ignores shrinks within 1000ms of it.
     */
    long showTime;
    public interface AnalysisShadowDismissClickListener {
        void shadowDismissClick();
    }
    /**
     * Copied from the param manager on each showPop.
     */
    String tid = "";
    String pageComeFrom = "";
    PaperParamManager paramManager;

    public NewPaperAnswerDragLinearLayout(Context context) {
        super(context);
    }

    public NewPaperAnswerDragLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Creates a new wrapper web view on each call and adds it to webContainer; a previous one is
     * removed by the end handler of a close animation. Wires scroll tracking for hasAtTop, routing
     * of page actions to registered handlers, and touch tracking for swipe-to-close.
     */
    private void initWeb(final Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 51679, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        ErrorTipHybridWebView hybridWebView = new ErrorTipHybridWebView(getContext());
        hybridWebView.setBackgroundColor(getResources().getColor(R.color.new_paper_common_background));
        webContainer.addView(hybridWebView);
        mErrorTipWebView = hybridWebView;
        // Fills webContainer in both directions.
        hybridWebView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The inner web view gets all listeners and is what transFromYToPos later detaches and
        // destroys.
        mWebview = hybridWebView.getWebView();
        mWebview.setHapticFeedbackEnabled(false);
        mWebview.setVerticalScrollBarEnabled(false);
        mWebview.setScrollChangeListener(new HybridWebView.ScrollChangeListener() {
            @Override
            public void onScrollChanged(View view, int x, int y, int oldx, int oldy) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(x), new Integer(y), new Integer(oldx), new Integer(oldy)}, this, changeQuickRedirect, false, 51690, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (view instanceof HybridWebView) {
                    int scrollY = (int) ((HybridWebView) view).getScrollY();
                    // Offset zero means the page is at its top; any other value blocks
                    // swipe-to-close until it scrolls back.
                    if (scrollY == 0) {
                        hasAtTop = true;
                        return;
                    }
                    hasAtTop = false;
                }
            }
        });
        mWebview.addActionListener(new HybridWebView.ActionListener() {
            @Override
            public void onAction(String action, JSONObject jsonObject, HybridWebView.JsCallback jsCallback) {
                if (PatchProxy.proxy(new Object[]{action, jsonObject, jsCallback}, this, changeQuickRedirect, false, 51691, new Class[]{String.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Looks the action name up in the shared action manager; actions with no
                // registered handler are dropped.
                WebAction webAction = HybridActionManager.getInstance().getWebAction((CacheHybridWebView) mWebview, action);
                if (webAction != null) {
                    try {
                        webAction.onAction(activity, jsonObject, jsCallback);
                    } catch (JSONException e) {
                    }
                }
            }
        });

        // Tracks a downward swipe that begins with the page at its top; returns false so the web
        // view still scrolls normally.
        mWebview.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, event}, this, changeQuickRedirect, false, 51692, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                float l = -1;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A down only starts the swipe if the page is already at its top.
                        if (mWebview.getScrollY() == 0) {
                            //开始一段滑动事件开始
                            topDownY = event.getY();
                            lastPosY = topDownY;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // If the page reached its top during this gesture, the first move there
                        // becomes the start point instead.
                        if (hasAtTop && topDownY == -1) {
                            topDownY = event.getY();
                            lastPosY = topDownY;
                        } else {
                            // Direction compares with the previous move only, so a final upward
                            // move stops the close even after long downward travel.
                            l = event.getY();
                            if (l > lastPosY) {
                                isCloseOrentation = true;
                            } else {
                                isCloseOrentation = false;
                            }
                            lastPosY = l;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        l = event.getY();
                        // Example at density 3: start y 100, release y 350 gives 250 > 195, so the
                        // panel closes.
                        if (isCloseOrentation && hasAtTop) {
                            if ((l - topDownY) > CLOSE_OFFSET) {
                                dismissPop();
                            }
                        }
                        // Clears the start so the next gesture begins fresh.
                        topDownY = -1;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        topDownY = -1;
                        break;
                }
                return false;
            }
        });

    }

    /**
     * Opening transition: the overload below with the close flag false.
     */
    private void transFromYToPos(int fromY, int toY) {
        if (PatchProxy.proxy(new Object[]{new Integer(fromY), new Integer(toY)}, this, changeQuickRedirect, false, 51684, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        transFromYToPos(fromY, toY, false);
    }

    //关闭弹板
    public void dismissPop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51678, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The first call sets isClosed through transFromYToPos, so later triggers during the close
        // do nothing.
        if (isClosed) return;
        // Animates from the current layout height, which may be mid-drag or mid-animation, up to
        // full height.
        transFromYToPos(topContainer.getLayoutParams().height, POSITION_TOTAL_HEIGHT, true);
    }

    /**
     * Takes over drags that start on the controller handle before children see them; other touches
     * reach the children and the panel's own click handler.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 51681, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        switch (MotionEventCompat.getActionMasked(ev)) {
            case MotionEvent.ACTION_DOWN:
                mActiveId = ev.getPointerId(0);
                float y = MotionEventUtil.getY(ev, mActiveId);
                mDownY = y;
                float x = MotionEventUtil.getX(ev, mActiveId);
                // Maps the controller's bounds into this layout's coordinates so they can be
                // tested against the event's local x and y.
                mRect.set(0, 0, controller.getWidth(), controller.getHeight());
                offsetDescendantRectToMyCoords(controller, mRect);
                if (mRect.contains((int) x, (int) y)) {
                    mDragged = true;
                    mTopViewHeight = topContainer.getHeight();
                    // Consuming the down makes this view the target for the rest of the gesture.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragged) {
                    int index = ev.findPointerIndex(mActiveId);
                    // The tracked pointer is missing from this event, so the move is swallowed
                    // without resizing.
                    if (index < 0) {
                        return true;
                    }
                    final float activeY = ev.getY(index);
                    // Example: down at y 600 with top height 586, finger now at 700, gives 700 -
                    // 600 + 586 = 686.
                    final int newHeight = (int) (activeY - mDownY + mTopViewHeight);
                    processDragMove(topContainer, newHeight);
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            // Every up or cancel, dragged or not, checks whether the top is near full height; the
            // event still goes on to the children.
            case MotionEvent.ACTION_UP:
                mActiveId = -1;
                mDragged = false;
                handleAnimByPos();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void showPop(final Activity activity, PaperParamManager manager, String url) {
        if (PatchProxy.proxy(new Object[]{activity, manager, url}, this, changeQuickRedirect, false, 51677, new Class[]{Activity.class, PaperParamManager.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns until attach has found the top container, or when no HTML is given.
        if (topContainer == null || url == null) return;
        paramManager = manager;
        initWeb(activity);
        if (mWebview != null) {
            tid = paramManager.getCurrentTid();
            pageComeFrom = paramManager.getPageComeFrom();
            // The url argument is passed as the page's HTML data, with the practice host as base
            // URL.
            mWebview.loadDataWithBaseURL(PracticeBaseUtil.getHost(), url, "text/html", "utf-8", "");
            mWebview.reload();
            // Sets the top to full height first so the open animation starts from the closed
            // position.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topContainer.getLayoutParams();
            params.height = POSITION_TOTAL_HEIGHT;
            topContainer.requestLayout();
            setVisibility(View.VISIBLE);
            transFromYToPos(POSITION_TOTAL_HEIGHT, POSITION_HALF);
        }
    }

    // 弹板拖到接近底部时关闭
    public void handleAnimByPos() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51683, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reads the layout param height, not the measured one, because drags and animations write
        // it directly. Example: 1760 total closes at height 1556 or more.
        int height = topContainer.getLayoutParams().height;
        if (height >= POSITION_TOTAL_HEIGHT - POSITION_HIDE) {
            dismissPop();
        }
    }


    /**
     * b true marks a closing transition; isClosed is set at the start, so dismissPop and
     * isClosed() see the new state during the animation.
     */
    private void transFromYToPos(int fromY, int toY, final boolean b) {
        if (PatchProxy.proxy(new Object[]{new Integer(fromY), new Integer(toY), new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 51685, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stops a running animation so two animators never write the height at once. Cancelling a
        // running close still fires its end handler, which destroys the web view that close was
        // releasing but leaves the panel shown for the new showPop.
        if (animator != null) {
            animator.cancel();
        }
        if (b) {
            isClosed = true;
        } else {
            isClosed = false;
        }
        // Captures the current web views now, so the end handler tears down these exact views even
        // if showPop has since installed new ones.
        final View closingWrapper = mErrorTipWebView;
        final HybridWebView closingWeb = mWebview;
        animator = ValueAnimator.ofInt(fromY, toY);
        animator.setDuration(ANIM_TIME);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 51693, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Each frame writes the animated value straight into the top height.
                int value = (int) valueAnimator.getAnimatedValue();
                LinearLayout.LayoutParams params = (LayoutParams) topContainer.getLayoutParams();
                params.height = value;
                topContainer.requestLayout();
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            // Lets the end handler tell a cancelled close from a finished one.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 51694, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (b) {
                    if (!cancelled) {
                        // A finished close hides the panel; a cancelled one leaves it shown.
                        setVisibility(GONE);
                    }
                    if (closingWrapper != null) {
                        webContainer.removeView(closingWrapper);
                    }
                    if (closingWeb != null) {
                        // Detached and emptied before destroy.
                        ViewUtils.removeFromParent(closingWeb);
                        closingWeb.removeAllViews();
                        closingWeb.destroy();
                    }

                }
            }
        });
        animator.start();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 51686, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Acts on a shrink of more than a fifth of screen height, e.g. over 400px on a 2000px
        // screen, at least a second after the window became visible; the pending runnable is
        // removed first so only the latest runs, 200ms later.
        if (oldh - h > DisplayUtils.getScreenMetrics().heightPixels * 0.2f && System.currentTimeMillis() - showTime >= 1000) {
            removeCallbacks(updateTopContainerRunnable);
            postDelayed(updateTopContainerRunnable, 200);
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 51680, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            showTime = System.currentTimeMillis();
        }
    }

    /**
     * processDragMove clamps 0 up to mMinTopHeight, so this moves the top to its smallest size.
     */
    private Runnable updateTopContainerRunnable = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51695, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            processDragMove(topContainer, 0);
        }
    };

    public void processDragMove(View topContainer, int newHeight) {
        if (PatchProxy.proxy(new Object[]{topContainer, new Integer(newHeight)}, this, changeQuickRedirect, false, 51682, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Lower bound first, then upper, so if the layout is shorter than both minimums the upper
        // bound wins. Example: layout 1800, 48dp = 144 gives range 144..1656; 2000 becomes 1656.
        final int limitedHeight = Math.min(Math.max(newHeight, mMinTopHeight), getHeight() - mMinBottomHeight);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topContainer.getLayoutParams();
        params.height = limitedHeight;
        // Weight zero so the explicit height is used instead of a share of leftover space.
        params.weight = 0;
        topContainer.requestLayout();
        // Reports the layout height and the clamped top height.
        if (mDragChangeListener != null) {
            mDragChangeListener.onDrag(getHeight(), limitedHeight);
        }
    }


    /**
     * Only takes effect if called before the first pre-draw after attach.
     */
    public void setInitTopHeight(int initTopHeight) {
        mInitTopHeight = initTopHeight;
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51676, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();

        // Children are looked up on each attach; showPop, touch handling and animations depend on
        // them.
        controller = findViewById(R.id.iv_drag_control);
        topContainer = findViewById(R.id.top_container);
        bottomContainer = findViewById(R.id.bottom_container);
        webContainer = findViewById(R.id.ll_analysis_web);
        // One-shot pre-draw hook: applies the initial height once layout has run, since
        // processDragMove clamps against getHeight().
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51687, new Class[0], Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                getViewTreeObserver().removeOnPreDrawListener(this);
                if (mInitTopHeight > 0) {
                    processDragMove(topContainer, mInitTopHeight);
                }
                return true;
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 51688, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Logs the close event with the current params, then closes.
                NLogManager.paperNormalNLog("PAPER_ANALYSIS_INVALID_CLOSE", paramManager);
                dismissPop();
            }
        });
        CommonTitleBar titleBar = findViewById(R.id.title_bar);
        // Hides the title bar's back button.
        View backView = titleBar.getLeftButton();
        if (backView != null) {
            backView.setVisibility(View.GONE);
        }
        // Taps on panel areas no child consumes close it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 51689, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismissPop();
            }
        });
    }


    /**
     * True from the start of a close animation, not only after it ends.
     */
    public boolean isClosed() {
        return isClosed;
    }

    private OnDragChangeListener mDragChangeListener;

    /**
     * Receives every processDragMove change, from drags, the initial height and the size-change
     * collapse.
     */
    public void setOnDragChangListener(OnDragChangeListener listener) {
        mDragChangeListener = listener;
    }

    public interface OnDragChangeListener {
        void onDrag(int parentHeight, int topHeight);
    }
}
