/*
 * Shows an HTML analysis panel in a web view beneath a top container; the panel's visible height
 * is set by that container's height. showPop loads the content into a newly built web view and
 * animates the top height from the full usable height down to a third of it. Dragging from the
 * controller view resizes the top through processDragMove. The panel closes when a drag ends near
 * the bottom, when a downward swipe starts with the web view at its top, or on a click on the
 * layout or the wrong-option view. Each close animation destroys the web view captured when it
 * started. onAttachedToWindow must find the child views before showPop does anything.
 */
package com.baidu.homework.activity.papers;

import com.baidu.homework.R;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;

import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.ViewUtils;
import app.display2.DisplayUtils;
import app.stat2.StatisticsLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.title.CommonTitleBar;

public class PaperAnswerDragLinearLayout extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "PaperAnswerDragLinearLa";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reused on every ACTION_DOWN to hold the controller's bounds in this layout's coordinates, so
     * hit-testing allocates nothing.
     */
    private Rect mRect = new Rect();
    private float mDownY;
    /**
     * Pointer id taken at ACTION_DOWN; reset to INVALID_POINTER_ID on up or cancel.
     */
    private int mActiveId;
    private int mMinTopHeight = DisplayUtils.dpToPx(48);
    private int mMinBottomHeight = DisplayUtils.dpToPx(48);
    /**
     * True only while a gesture that began inside the controller is in progress.
     */
    private boolean mDragged;
    /**
     * Top height at the moment of ACTION_DOWN; each move adds the finger's travel to it.
     */
    private int mTopViewHeight;
    private DragChangeListener mDragChangeListener;

    /**
     * Usable height: screen height minus 56dp and 24dp. A top container this tall leaves the panel
     * with no room, so open animations start here and close animations end here. Example: a 2000px
     * screen with 168px and 72px for those dp values gives 1760.
     */
    private final int POSITION_TOTAL_HEIGHT = DisplayUtils.getScreenMetrics().heightPixels
            - DisplayUtils.dpToPx(56) - DisplayUtils.dpToPx(24);
    private final int POSITION_TOP = (int) (POSITION_TOTAL_HEIGHT * 0.25f);
    /**
     * Target of the open animation in showPop, one third of the total: 1760 gives 586.
     */
    private final int POSITION_HALF = (int) (POSITION_TOTAL_HEIGHT * 1.0f / 3);
    private final int POSITION_BOTTOM = (int) (POSITION_TOTAL_HEIGHT * 0.75f);
    /**
     * Downward finger travel inside the web view, measured from topDownY, that a swipe must exceed
     * to close the panel.
     */
    private final int CLOSE_OFFSET = DisplayUtils.dpToPx(65);
    /**
     * handleAnimByPos closes the panel once the top height is within this distance of the total
     * height.
     */
    private final int POSITION_HIDE = DisplayUtils.dpToPx(68);
    private final int ANIM_TIME = 200;

    RelativeLayout bottomContainer;
    View controller;
    FrameLayout webContainer;
    View topContainer;
    HybridWebView mWebview;
    private ErrorTipHybridWebView mErrorTipWebView;
    ValueAnimator animator;
    /**
     * Time the window last became visible; onSizeChanged ignores shrinks in the first second after
     * it.
     */
    long showTime;
    DismissClickListener dismissClickListener;
    View shadow;
    TextView seeAnsw;
    int sourceId;
    String tid = "";
    String pageComeFrom = "";

    /**
     * -1 means no requested height; the first pre-draw applies it only when it is positive.
     */
    int mInitTopHeight = -1;

    /**
     * Kept by the web view's scroll listener: true only while the web view's scrollY is 0.
     */
    private boolean hasAtTop = true;
    private float lastPosY;
    /**
     * -1 means no swipe start is recorded; set on a down or first move while at the top, cleared
     * on up and cancel.
     */
    private float topDownY = -1;
    /**
     * True when the latest move went down, compared with the previous move's y.
     */
    private boolean isCloseOrentation = false;

    public PaperAnswerDragLinearLayout(Context context) {
        super(context);
    }

    public PaperAnswerDragLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds a new ErrorTipHybridWebView on every call, adds it to webContainer and points
     * mErrorTipWebView and mWebview at it. Earlier ones stay in place until a close animation that
     * captured them ends.
     */
    private void initWeb(final Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 5298,
                new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        ErrorTipHybridWebView errorTipHybridWebView = new ErrorTipHybridWebView(getContext());
        errorTipHybridWebView.setBackgroundColor(getResources().getColor(R.color.paper_report_card_bg_color_page));
        webContainer.addView(errorTipHybridWebView);
        mErrorTipWebView = errorTipHybridWebView;
        errorTipHybridWebView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mWebview = errorTipHybridWebView.getWebView();
        mWebview.setHapticFeedbackEnabled(false);
        mWebview.setVerticalScrollBarEnabled(false);
        mWebview.setScrollChangeListener(new HybridWebView.ScrollChangeListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollChanged(View view, int left, int top, int oldLeft, int oldTop) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(left), new Integer(top),
                                Integer.valueOf(oldLeft), Integer.valueOf(oldTop)},
                        this, changeQuickRedirect, false, 5310,
                        new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE},
                        Void.TYPE).isSupported) {
                    return;
                }
                if (view instanceof HybridWebView) {
                    if (((HybridWebView) view).getScrollY() == 0) {
                        hasAtTop = true;
                    } else {
                        hasAtTop = false;
                    }
                }
            }
        });
        mWebview.addActionListener(new WebActionDispatcher(activity));
        // Only watches the gesture and returns false, so the web view still scrolls and handles
        // the touch itself.
        mWebview.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false,
                        5312, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);

                if (result.isSupported) {
                    return (boolean) result.result;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A swipe start is only recorded when the page is already at its top.
                        if (mWebview.getScrollY() == 0) {
                            topDownY = event.getY();
                            lastPosY = topDownY;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        float newPos = event.getY();
                        // Closes only for a downward final move, with the page at top and enough
                        // travel. Example: start y 100, up at 300, CLOSE_OFFSET 195px gives 200 >
                        // 195, so dismissPop runs.
                        if (isCloseOrentation && hasAtTop && (newPos - topDownY) > CLOSE_OFFSET) {
                            dismissPop();
                        }
                        topDownY = -1;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        topDownY = -1;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // If the page reached its top during a move with no start recorded, this
                        // move becomes the start instead of setting the direction.
                        if (hasAtTop && topDownY == -1) {
                            topDownY = event.getY();
                            lastPosY = topDownY;
                        } else {
                            float newPosY = event.getY();
                            if (newPosY > lastPosY) {
                                isCloseOrentation = true;
                            } else {
                                isCloseOrentation = false;
                            }
                            lastPosY = newPosY;
                        }

                }
                return false;
            }
        });
    }

    /**
     * Open animation: delegates with close set to false.
     */
    private void transFromYToPos(int from, int to) {
        if (PatchProxy.proxy(new Object[]{new Integer(from), new Integer(to)}, this, changeQuickRedirect, false, 5303,
                new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        transFromYToPos(from, to, false);
    }

    /**
     * Ignored while already closed, so repeated taps start no second close. The animation starts
     * from the layout-param height, not the measured height.
     */
    public void dismissPop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5297, new Class[0], Void.TYPE)
                    .isSupported
                || isClosed) {
            return;
        }
        transFromYToPos(topContainer.getLayoutParams().height, POSITION_TOTAL_HEIGHT, true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect,
                false, 5300, new Class[]{MotionEvent.class}, Boolean.TYPE);

        if (result.isSupported) {
            return (boolean) result.result;
        }
        // Masked action, so pointer-index bits in multi-touch events do not hide ACTION_DOWN or
        // ACTION_UP.
        int action = MotionEventCompat.getActionMasked(ev);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mActiveId = ev.getPointerId(0);
                float downY = 0;
                try {
                    downY = ev.getY(mActiveId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mDownY = downY;

                float y = 0;
                try {
                    y = ev.getX(mActiveId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Controller's bounds mapped from its own coordinates into this layout's, to
                // compare with the touch point.
                mRect.set(0, 0, controller.getWidth(), controller.getHeight());
                offsetDescendantRectToMyCoords(controller, mRect);
                // A down inside the controller starts a drag and returns true without calling
                // super, so children never see this gesture. Other downs fall through to the
                // children.
                if (mRect.contains((int) y, (int) mDownY)) {
                    mDragged = true;
                    mTopViewHeight = topContainer.getHeight();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragged) {
                    int index = ev.findPointerIndex(mActiveId);
                    // The tracked pointer is no longer in this event: the move is consumed without
                    // resizing.
                    if (index < 0) {
                        return true;
                    }
                    float upY = ev.getY(index);
                    // Example: top 600 at down, down y 700, move y 800 gives a requested height of
                    // 700, which processDragMove then clamps.
                    int newHeight = (int) (mTopViewHeight + (upY - mDownY));
                    processDragMove(topContainer, newHeight);
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Runs on every up or cancel, even for gestures that never dragged, and then still
                // passes the event to the children.
                mActiveId = MotionEvent.INVALID_POINTER_ID;
                mDragged = false;
                handleAnimByPos();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 拖拽结束后，若顶部高度已接近底部则关闭弹层
     */
    public void handleAnimByPos() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5302, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        // Reads the layout-param height that drags and animations write. Example: 1760 total and
        // 204px hide distance close the panel at 1556 or more.
        int initialHeight = topContainer.getLayoutParams().height;
        if (initialHeight >= POSITION_TOTAL_HEIGHT - POSITION_HIDE) {
            dismissPop();
        }
    }

    /**
     * Starts true and is switched when an animation starts, not when it ends.
     */
    public boolean isClosed() {
        return isClosed;
    }

    public boolean isShadowShow() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 5293, new Class[0], boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        return shadow.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5294, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        // Child lookups happen here, so a showPop before attach finds topContainer null and
        // returns.
        super.onAttachedToWindow();
        controller = findViewById(R.id.analysis_dialog_controller);
        topContainer = findViewById(R.id.top_layout);
        bottomContainer = findViewById(R.id.bottom_layout);
        webContainer = findViewById(R.id.hybrid_web_container);
        shadow = findViewById(R.id.shadow_tag);
        seeAnsw = findViewById(R.id.see_analys_tv);
        // One-shot listener: it removes itself, then applies the height from setInitTopHeight, so
        // that call must come before the first draw after attach.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onPreDraw() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5306,
                        new Class[0], Boolean.TYPE);

                if (result.isSupported) {
                    return (boolean) result.result;
                }
                getViewTreeObserver().removeOnPreDrawListener(this);
                if (mInitTopHeight > 0) {
                    processDragMove(topContainer, mInitTopHeight);
                }
                return true;
            }
        });

        // Logs the close with the current source, tid and origin, then closes the panel.
        findViewById(R.id.paper_report_card_option_wrong).setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5308,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsLogger.logEvent("PAPER_ANALYSIS_INVALID_CLOSE",
                        "fromType", PaperDetailActivity.getFromTypeName(sourceId), "tid", tid,
                        "comeFrom", pageComeFrom);
                dismissPop();
            }
        });


        CommonTitleBar commonTitleBar = findViewById(R.id
                .paper_report_card_bottom_container);
        // The title bar's left button is hidden whenever the bar provides one.
        View left_button = commonTitleBar.getLeftButton();
        if (left_button != null) {
            left_button.setVisibility(View.GONE);
        }

        // Clicks that reach this layout, not consumed by a child, close the panel.
        setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5309,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismissPop();
            }
        });

        seeAnsw.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                false, 5295, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Records that the description was seen, so showPop for source 109 will not show the
        // shadow again. Then it hides the shadow, notifies the listener and logs.
        if (v.getId() == R.id.see_analys_tv) {
            PreferenceHelper.setBoolean(CommonPreference.KEY_DESC_HAS_SHOW, true);
            shadow.setVisibility(View.GONE);
            if (dismissClickListener != null) {
                dismissClickListener.shadowDismissClick();
            }
            StatisticsLogger.logEvent("PAPER_ANALYSIS_INVALID_CLICK",
                    "fromType", PaperDetailActivity.getFromTypeName(sourceId), "tid", tid,
                    "comeFrom", pageComeFrom);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h),
                        new Integer(oldw), new Integer(oldh)},
                this, changeQuickRedirect, false, 5305,
                new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Reacts only to a shrink larger than 20% of the screen height, e.g. more than 400px on a
        // 2000px screen, and not within a second of becoming visible. Reposting after removal
        // means a burst of shrinks triggers one update.
        if (oldh - h > DisplayUtils.getScreenMetrics().heightPixels * 0.2f && System.currentTimeMillis() - showTime >= 1000) {
            removeCallbacks(updateTopContainerRunnable);
            postDelayed(updateTopContainerRunnable, 200);
        }
    }

    private Runnable updateTopContainerRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5307,
                    new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Height 0 is clamped up to mMinTopHeight, so the top collapses to its minimum and the
            // panel gets the most room.
            processDragMove(topContainer, 0);
        }
    };

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect,
                false, 5299, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            showTime = System.currentTimeMillis();
        }
    }

    /**
     * Clamps to the minimum first, then to the maximum, so the maximum wins when the two conflict.
     * Example: layout height 1800 with 144px minimums allows 144 to 1656. Weight 0 makes the pixel
     * height take effect instead of a weighted share.
     */
    public void processDragMove(View target, int newHeight) {
        if (PatchProxy.proxy(new Object[]{target, newHeight}, this, changeQuickRedirect, false, 5301,
                new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (newHeight < mMinTopHeight) {
            newHeight = mMinTopHeight;
        }
        if (newHeight > getHeight() - mMinBottomHeight) {
            newHeight = getHeight() - mMinBottomHeight;
        }
        LayoutParams lp = (LayoutParams) target.getLayoutParams();
        lp.height = newHeight;
        lp.weight = 0;
        target.requestLayout();
    }

    public void setInitTopHeight(int initTopHeight) {
        mInitTopHeight = initTopHeight;
    }


    public void showPop(Activity activity, String content, int from, String currentTid, String fromType, DismissClickListener clickListener) {
        if (PatchProxy.proxy(new Object[]{activity, content, new Integer(from),
                        currentTid, fromType, clickListener},
                this, changeQuickRedirect, false, 5296,
                new Class[]{Activity.class, String.class, Integer.TYPE,
                        String.class, String.class, DismissClickListener.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Does nothing before onAttachedToWindow has found the top container, or when there is no
        // content.
        if (topContainer == null || content == null) {
            return;
        }
        initWeb(activity);
        // A new web view is built before the state below is set; if it failed, no field is
        // changed.
        if (mWebview == null) {
            return;
        }
        tid = currentTid;
        pageComeFrom = fromType;
        sourceId = from;
        dismissClickListener = clickListener;
        // Content loads as UTF-8 HTML against the app's base URL and is then reloaded.
        mWebview.loadDataWithBaseURL(AppEnvironment.getBaseUrl(), content, "text/html", "utf-8", "");
        mWebview.reload();
        // Jumps to the full height before becoming visible, so the panel starts with no room and
        // the animation slides it in.
        LayoutParams topLp = (LayoutParams) topContainer.getLayoutParams();
        topLp.height = POSITION_TOTAL_HEIGHT;
        topContainer.requestLayout();

        setVisibility(View.VISIBLE);
        // Only source 109 can show the shadow, and only until its button has been clicked once.
        // ShadowTouchBlocker then keeps touches on the shadow from reaching the panel.
        if (from == 109) {
            if (!PreferenceHelper.getBoolean(CommonPreference.KEY_DESC_HAS_SHOW)) {
                shadow.setVisibility(View.VISIBLE);
                StatisticsLogger.logEvent("PAPER_ANALYSIS_INVALID_SHOW",
                        "fromType", PaperDetailActivity.getFromTypeName(sourceId), "tid", tid,
                        "comeFrom", pageComeFrom);
                shadow.setOnTouchListener(new ShadowTouchBlocker());
            } else {
                shadow.setVisibility(View.GONE);
            }
        } else {
            shadow.setVisibility(View.GONE);
        }
        transFromYToPos(POSITION_TOTAL_HEIGHT, POSITION_HALF);
    }

    public void setOnDragChangListener(DragChangeListener changListener) {
    }

    /**
     * Starts true, so dismissPop does nothing until showPop has opened the panel.
     */
    private boolean isClosed = true;

    private void transFromYToPos(int from, int pos, final boolean close) {
        if (PatchProxy.proxy(new Object[]{new Integer(from), new Integer(pos), new Byte(close ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 5304, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        // Cancelling a running close marks it cancelled, so it will not hide a panel that has just
        // reopened. Its end still destroys the web view it captured.
        if (animator != null) {
            animator.cancel();
        }
        if (close) {
            isClosed = true;
        } else {
            isClosed = false;
        }
        // Captured when the animation starts, so a close destroys these views and not ones a later
        // showPop creates.
        final View closingWrapper = mErrorTipWebView;
        final HybridWebView closingWeb = mWebview;
        animator = ValueAnimator.ofInt(from, pos);
        animator.setDuration(ANIM_TIME);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 5313,
                        new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Each frame writes the animated value into the top container's height and asks
                // for a new layout.
                int value = (int) valueAnimator.getAnimatedValue();
                LayoutParams topLp = (LayoutParams) topContainer.getLayoutParams();
                topLp.height = value;
                topContainer.requestLayout();
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // Per-animation flag, set only by cancel(), read by the end callback.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 5314,
                        new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only a close animation releases its web view, and hides the view unless it was
                // cancelled by a new showPop.
                if (close) {
                    if (!cancelled) {
                        setVisibility(View.GONE);
                    }
                    if (closingWrapper != null) {
                        webContainer.removeView(closingWrapper);
                    }
                    if (closingWeb != null) {
                        ViewUtils.removeFromParent(closingWeb);
                        closingWeb.removeAllViews();
                        closingWeb.destroy();
                    }
                }
            }
        });
        // Cancellation above must come first, so two animations never write the top height
        // together.
        animator.start();
    }


    public interface DragChangeListener {
    }

    /**
     * Notified after the shadow's button hides the shadow.
     */
    public interface DismissClickListener {
        void shadowDismissClick();
    }
}
