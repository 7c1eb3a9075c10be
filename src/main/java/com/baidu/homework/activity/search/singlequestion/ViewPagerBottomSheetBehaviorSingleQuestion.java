/*
 * Positions a CoordinatorLayout child as a bottom sheet with three resting tops: expanded at
 * mMinOffset, anchored at mAnchorOffset and collapsed at mMaxOffset, plus hidden at the parent
 * height when mHideable is set. onLayoutChild measures these offsets and places the sheet for
 * mState. Touches outside the nested scrolling child are dragged through ViewDragHelper and
 * mDragCallback, while vertical scrolls of that child, which is searched for inside the current
 * ViewPager page, move the sheet in onNestedPreScroll. Both paths release through
 * calculateTopAndTargetState, which picks a target from velocity and position, and SettleRunnable
 * then moves the sheet there frame by frame while setStateInternal reports each state change to
 * the BottomSheetCallback. The offsets, weak view references and drag helper are set up by the
 * first onLayoutChild, so until then setState only records the requested state.
 */
package com.baidu.homework.activity.search.singlequestion;

import app.display2.DisplayUtils;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;
import androidx.customview.view.AbsSavedState;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPagerUtils;

import androidx.customview.widget.ViewDragHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
/**
 * 在ViewPagerBottomSheetBehavior 基础上
 <ul>
 <li>根据滑动速度展示效果进行部分调整
 <li>增加设置是否可以滚动
 </ul>
 *
 * @Description: ViewPager的BottomSheet行为。
 */
public class ViewPagerBottomSheetBehaviorSingleQuestion<V extends View> extends CoordinatorLayout.Behavior<V>  {

    /**
     * Static slot read by each PatchProxy.proxy call in this class; when the returned result
     * reports isSupported, the method returns that result, or returns at once for void methods,
     * and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 父布局高度
     */
    public int mParentHeight;

    /**
     * 锚点状态下Bottom Sheet的偏移
     */
    private int mAnchorOffset;
    /**
     * Release speed, in pixels per second as reported by the velocity tracker, that a vertical
     * fling must exceed before calculateTopAndTargetState treats it as a fling rather than picking
     * the nearest resting top.
     */
    private float mMinimumVelocity;
    /**
     * Upper bound passed to VelocityTracker.computeCurrentVelocity, so measured speeds are capped
     * at the system maximum fling velocity.
     */
    private float mMaximumVelocity;
    private static final float HIDE_FRICTION = 0.1f;
    private static final float HIDE_THRESHOLD = 0.5f;
    private static final float COLLAPSE_FRICTION = 0.02f;
    private static final float EXPAND_FRICTION = 0.02f;
    /**
     * Vertical pixels a single nested pre-scroll step must exceed before the sheet starts
     * following the scrolling child; once exceeded, mCanScrollY lets smaller steps of the same
     * gesture through.
     */
    private static final int Y_THRESHHOLD = 3;
    /**
     * Y of the last ACTION_DOWN seen by onInterceptTouchEvent; both touch handlers compare the
     * current Y against it and the drag helper's touch slop.
     */
    private int mInitialY;
    /**
     * Set once onNestedPreScroll has moved the sheet during the current nested scroll;
     * onStopNestedScroll settles the sheet only when it is set.
     */
    private boolean mNestedScrolled;
    /**
     * Latch set by the first nested pre-scroll step larger than Y_THRESHHOLD and cleared when the
     * nested scroll stops, so later steps of the same gesture are not filtered.
     */
    private boolean mCanScrollY;

    /**
     * 切换状态所需的滑动距离阈值
     */
    private int mSlideOffset;

    /**
     * 是否忽略本次触摸序列
     */
    private boolean mIgnoreEvents;
    private VelocityTracker mVelocityTracker;

    /**
     * 中途集合状态
     */
    public static final int STATE_ANCHORED = 6;
    /**
     * Throughout this class the states are compared as plain integers 1 to 6, not through these
     * names.
     */
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;

    /**
     * @hide
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }

    /**
     * Created in the first onLayoutChild; the touch handlers and settle paths call it directly, so
     * they depend on a layout having happened.
     */
    ViewDragHelper mViewDragHelper;

    /**
     * Pointer that went down on the nested scrolling child, or -1 when there is none; reset() and
     * ACTION_UP or ACTION_CANCEL set it back to -1.
     */
    int mActivePointerId;
    /**
     * When false, touch interception, touch handling and nested scrolling all leave the sheet
     * where it is; setState can still move it.
     */
    private boolean mAllowUserDragging = true;

    /**
     * 触摸点是否落在可滚动子视图上
     */
    boolean mTouchingScrollingChild;

    /**
     * 创建一个实例并将其附加到{@link CoordinatorLayout.LayoutParams}的原因
     * 当它放入{@link CoordinatorLayout}中时。
     */
    public ViewPagerBottomSheetBehaviorSingleQuestion() {
    }

    /**
     * 创建从属于布局文件的新行为
     *
     * @param context
     * @param attrs   影响特定实例的属性设置
     */
    public ViewPagerBottomSheetBehaviorSingleQuestion(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The entries below are read back by position, so the indexes 8, 9 and 11 used later
        // depend on the order of this array; reordering or inserting entries changes which
        // attribute each setting comes from.
        final TypedArray a = context
                .obtainStyledAttributes(
                        attrs,
                        new int[] {
                                android.R.attr.maxWidth,
                                android.R.attr.maxHeight,
                                android.R.attr.elevation,
                                2130968717,
                                2130968734,
                                2130968735,
                                2130968736,
                                2130968737,
                                2130968738,
                                2130968740,
                                2130968741,
                                2130968742,
                                2130969222,
                                2130969848,
                                2130969850,
                                2130969851,
                                2130969854,
                                2130970076,
                                2130970079
                        });
        // A raw value equal to PEEK_HEIGHT_AUTO (-1) selects the automatic peek height; any other
        // value is read as a pixel dimension, and a missing attribute falls back to -1, which
        // setPeekHeight also treats as automatic.
        TypedValue peekValue = a.peekValue(9);
        if(peekValue != null && peekValue.data == PEEK_HEIGHT_AUTO) {
            this.setPeekHeight(peekValue.data);
        } else {
            this.setPeekHeight(a.getDimensionPixelSize(9, -1));
        }

        // Entries 8 and 11 default to false when absent, so a sheet declared without them is
        // neither hideable nor skips the collapsed state.
        this.setHideable(a.getBoolean(8, false));
        this.setSkipCollapsed(a.getBoolean(11, false));
        a.recycle();
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        // The fling threshold is a fixed 175 dp passed through DisplayUtils.dpToPx, not a value
        // taken from ViewConfiguration.
        this.mMinimumVelocity = DisplayUtils.dpToPx(175f);
        // Distance the projected top must pass beyond the anchor or the expanded top before a
        // fling leaves that position; see shouldExpand, shouldCollapse and shouldArchor.
        mSlideOffset = (int) DisplayUtils.dpToPx(65f);
    }

    /**
     * 保存实例状态
     */
    @Override
    public Parcelable onSaveInstanceState(CoordinatorLayout parent, V child) {
        // Only mState is saved; offsets, peek height and flags are not, and the next layout
        // rebuilds positions from the current fields.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, child}, this, changeQuickRedirect, false, 12258, new Class[]{CoordinatorLayout.class, View.class}, Parcelable.class);
        if (result.isSupported) {
            return (Parcelable) result.result;
        } else {
            return new ViewPagerBottomSheetBehaviorSingleQuestion.SavedState(super.onSaveInstanceState(parent, child), this.mState);
        }
    }

    /**
     * 恢复ViewPagerBottomSheetBehaviorSingleQuestion
     */
    @Override
    public void onRestoreInstanceState(CoordinatorLayout parent, V child, Parcelable state) {
        if (PatchProxy.proxy(new Object[]{parent, child, state}, this, changeQuickRedirect, false, 12259, new Class[]{CoordinatorLayout.class, View.class, Parcelable.class}, Void.TYPE).isSupported) {
            return;
        } else {
            ViewPagerBottomSheetBehaviorSingleQuestion.SavedState ss = (ViewPagerBottomSheetBehaviorSingleQuestion.SavedState) state;
            super.onRestoreInstanceState(parent, child, ss.getSuperState());
            // A drag or settle cannot resume after restore, so states 1 and 2 come back as
            // collapsed (4); any other saved state, anchored and hidden included, is kept and
            // applied by the next onLayoutChild.
            if(ss.state == 1 || ss.state == 2) {
                this.mState = 4;
            } else {
                this.mState = ss.state;
            }
        }
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, child, new Integer(layoutDirection)}, this, changeQuickRedirect, false, 12260, new Class[]{CoordinatorLayout.class, View.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // When the CoordinatorLayout fits system windows, the sheet is made to fit them as well so
        // insets reach it the same way.
        if(ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
            ViewCompat.setFitsSystemWindows(child, true);
        }
        // Both references are refreshed on every layout, so a replaced ViewPager page is picked up
        // at the next layout or through invalidateScrollingChild.
        this.mViewRef = new WeakReference<>(child);
        this.mNestedScrollingChildRef = new WeakReference<>(this.findScrollingChild(child));
        // The pre-layout top is kept because parent.onLayoutChild repositions the child; it is
        // used below to put a sheet that is being dragged or settled back where it was.
        int savedTop = child.getTop();
        parent.onLayoutChild(child, layoutDirection);
        // mParentHeight is updated only here; setPeekHeight, the hide target and the slide
        // fraction read the value from the last layout.
        this.mParentHeight = parent.getHeight();
        int peekHeight;
        if(this.mPeekHeightAuto) {
            if(this.mPeekHeightMin == 0) {
                // 自动peek高度的最小值
                this.mPeekHeightMin = parent.getResources().getDimensionPixelSize(2131165447);
            }
            // Automatic peek leaves a 16:9 area of the parent width above the sheet, but never
            // less than mPeekHeightMin; for a 1080 by 2000 parent, 1080 * 9 / 16 = 607 in integer
            // math, so peekHeight = max(mPeekHeightMin, 1393).
            peekHeight = Math.max(this.mPeekHeightMin, this.mParentHeight - parent.getWidth() * 9 / 16);
        } else {
            peekHeight = this.mPeekHeight;
        }
        // The expanded top is never higher than 72 dp (the single-question page's top offset), nor
        // higher than a sheet of this height allows.
        this.mMinOffset = Math.max(DisplayUtils.dpToPx(72), this.mParentHeight - child.getHeight());
        // With expanding disabled the expanded top is the anchor, so the sheet cannot be dragged
        // or settled above it.
        if(this.mDisableExpanded) {
            this.mMinOffset = this.mAnchorOffset;
        }
        // Collapsed top is parent height minus peek height, never above the expanded top; e.g.
        // parent 2000, peek 300 and mMinOffset 216 give mMaxOffset 1700, while a peek of 1900
        // would give 100 and be raised to 216.
        this.mMaxOffset = Math.max(this.mParentHeight - peekHeight, this.mMinOffset);
        // The offsets below are added to the top chosen by parent.onLayoutChild. A hidden state
        // (5) on a non-hideable sheet matches no branch and gets no offset.
        if(this.mState == 3) {
            ViewCompat.offsetTopAndBottom(child, this.mMinOffset);
        } else if(this.mHideable && this.mState == 5) {
            ViewCompat.offsetTopAndBottom(child, this.mParentHeight);
        } else if(this.mState == 4) {
            ViewCompat.offsetTopAndBottom(child, this.mMaxOffset);
        } else if(this.mState == 1 || this.mState == 2) {
            // Adding the saved top minus the new top moves the sheet back to where it was before
            // layout, so a drag or settle in progress is not interrupted by a relayout.
            ViewCompat.offsetTopAndBottom(child, savedTop - child.getTop());
        } else if(this.mState == 6) {
            // An anchor at or above the expanded top is not a distinct position, so the state is
            // turned into expanded and the sheet is placed there.
            if(this.mAnchorOffset > this.mMinOffset) {
                ViewCompat.offsetTopAndBottom(child, this.mAnchorOffset);
            } else {
                this.mState = 3;
                ViewCompat.offsetTopAndBottom(child, this.mMinOffset);
            }
        }
        // Created once, bound to the parent of the first layout; later layouts reuse it.
        if(this.mViewDragHelper == null) {
            this.mViewDragHelper = ViewDragHelper.create(parent, this.mDragCallback);
        }
        // Returning true tells CoordinatorLayout this behavior has laid out the child itself.
        return true;
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> ViewPagerBottomSheetBehaviorSingleQuestion<V> from(V view) {
        // Throws IllegalArgumentException when the view's layout params are not CoordinatorLayout
        // params or carry a different behavior, so callers get either this behavior or an
        // exception.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect, true, 12281, new Class[]{View.class}, ViewPagerBottomSheetBehaviorSingleQuestion.class);
        if (result.isSupported) {
            return (ViewPagerBottomSheetBehaviorSingleQuestion) result.result;
        } else {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if(!(params instanceof CoordinatorLayout.LayoutParams)) {
                throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
            } else {
                CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
                if(!(behavior instanceof ViewPagerBottomSheetBehaviorSingleQuestion)) {
                    throw new IllegalArgumentException("The view is not associated with ViewPagerBottomSheetBehavior");
                } else {
                    return (ViewPagerBottomSheetBehaviorSingleQuestion) behavior;
                }
            }
        }
    }

    /**
     * 滚动方式展开或收回bottom sheet的高度peekHeight。
     * <p>
     * 设置{@link #PEEK_HEIGHT_AUTO}以确定peekHeight来适配视图内容
     * 大小向上调整Bottom Sheet内容。
     * <p>
     * @param peekHeight 要设置的peek高度，以像素为单位。
     */
    public final void setPeekHeight(int peekHeight) {
        if (PatchProxy.proxy(new Object[]{new Integer(peekHeight)}, this, changeQuickRedirect, false, 12267, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            boolean layout = false;
            // PEEK_HEIGHT_AUTO only switches the mode on; the stored pixel height is kept, and
            // setting that same fixed value later still leaves automatic mode because
            // mPeekHeightAuto is true.
            if(peekHeight == PEEK_HEIGHT_AUTO) {
                if(!this.mPeekHeightAuto) {
                    this.mPeekHeightAuto = true;
                    layout = true;
                }
            } else if(this.mPeekHeightAuto || this.mPeekHeight != peekHeight) {
                this.mPeekHeightAuto = false;
                // mMaxOffset is updated at once from the parent height of the last layout, so
                // releases before the next layout already use the new collapsed top; onLayoutChild
                // recomputes it with the expanded-top bound.
                this.mPeekHeight = Math.max(0, peekHeight);
                this.mMaxOffset = this.mParentHeight - peekHeight;
                layout = true;
            }
            // A relayout is requested only while collapsed, the one state placed at mMaxOffset,
            // and only if the sheet view is still alive; in other states the new peek applies at
            // the next layout.
            if(layout && this.mState == 4 && this.mViewRef != null) {
                View view = (View) this.mViewRef.get();
                if(view != null) {
                    view.requestLayout();
                }
            }
        }
    }

    /**
     * 获取peek高度，可能是具体值或PEEK_HEIGHT_AUTO.
     */
    public final int getPeekHeight() {
        // Returns -1 while automatic mode is on, not the computed height, which exists only inside
        // onLayoutChild.
        return this.mPeekHeightAuto ? PEEK_HEIGHT_AUTO : this.mPeekHeight;
    }

    @VisibleForTesting
    int getPeekHeightMin() {
        return this.mPeekHeightMin;
    }

    /**
     * 指定Bottom Sheet锚点的偏移值，并将其作为anchor关系应用。
     *<p>
     * 请注意，如果{@link #setDisableExpanded}启用，展开状态的偏移也会设为该值。
     */
    public final void setAnchorOffset(int anchorOffset) {
        if (PatchProxy.proxy(new Object[]{new Integer(anchorOffset)}, this, changeQuickRedirect, false, 12268, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else if(this.mAnchorOffset != anchorOffset) {
            this.mAnchorOffset = anchorOffset;
            if(this.mDisableExpanded) {
                this.mMinOffset = anchorOffset;
            }

            // setState ignores a request equal to mState, so the state is first switched to
            // settling, which also notifies the callback, to force a new settle toward the moved
            // anchor.
            if(this.mState == 6) {
                this.setStateInternal(2);
                this.setState(6);
            }
        }

    }

    /**
     * 返回当前的Bottom Sheet锚点的偏移量。
     */
    public final int getAnchorOffset() {
        return this.mAnchorOffset;
    }

    /**
     * 获取当前行为状态
     */
    public final int getState() {
        return this.mState;
    }

    /**
     * 设置Bottom Sheet状态
     */
    public final void setState(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 12269, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else if(state != this.mState) {
            // Before the first layout there is no view to move; only collapsed, expanded, anchored
            // and, if hideable, hidden are recorded for onLayoutChild to apply, and other values
            // are dropped.
            if(this.mViewRef == null) {
                if(state == 4 || state == 3 || this.mHideable && state == 5 || state == 6) {
                    this.mState = state;
                }

            } else {
                View child = (View) this.mViewRef.get();
                // If the sheet view has been collected, the request is dropped.
                if(child == null) {
                    return;
                }

                ViewParent parent = child.getParent();
                // While the parent has a layout pending the offsets may be about to change, so the
                // settle is posted to run after that pass; otherwise it starts at once.
                if(parent != null && parent.isLayoutRequested() && ViewCompat.isAttachedToWindow(child)) {
                    final int finalState = state;
                    final View finalChild = child;
                    child.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12283, new Class[0], Void.TYPE).isSupported) {
                                return;
                            } else {
                                ViewPagerBottomSheetBehaviorSingleQuestion.this.startSettlingAnimation(finalChild, finalState);
                            }
                        }
                    });
                } else {
                    this.startSettlingAnimation(child, state);
                }

            }
        }
    }

    /**
     * 设置bottom sheet状态并通知任何监听
     */
    void setStateInternal(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 12270, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else if(this.mState != state) {
            this.mState = state;
            View bottomSheet = this.mViewRef != null ? (View) this.mViewRef.get() : null;
            // The state is stored even when no callback is set or the view is gone; only the
            // notification is skipped.
            if(bottomSheet != null && this.mCallback != null) {
                this.mCallback.onStateChanged(bottomSheet, state);
            }

        }
    }

    private void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12271, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // Called on each ACTION_DOWN by both touch handlers, so pointer and velocity data
            // start fresh for each gesture; the tracker is recycled here and obtained again
            // lazily.
            this.mActivePointerId = -1;
            if(this.mVelocityTracker != null) {
                this.mVelocityTracker.recycle();
                this.mVelocityTracker = null;
            }

        }
    }

    /**
     * 计算释放后的目标位置与状态。
     *
     * @param outArray      坐标偏移量。0偏移值，1状态
     */
    private void calculateTopAndTargetState(View releasedChild, float xvel, float yvel, int[] outArray) {
        if (PatchProxy.proxy(new Object[]{releasedChild, new Float(xvel), new Float(yvel), outArray}, this, changeQuickRedirect, false, 12272, new Class[]{View.class, Float.TYPE, Float.TYPE, int[].class}, Void.TYPE).isSupported) {
            return;
        } else {
            int top;
            int targetState;
            // Negative yvel is upward. An upward fling faster than mMinimumVelocity and more
            // vertical than horizontal goes to expanded or anchored, and it is checked before
            // hiding, so such a fling cannot hide the sheet.
            if(yvel < 0.0F && java.lang.Math.abs(yvel) > this.mMinimumVelocity && Math.abs(yvel) > Math.abs(xvel)) {
                // Example: top 900, yvel -3000, anchor 1000, mSlideOffset 195: the projected top
                // 900 - 60 = 840 is not above 805, so the sheet stops at the anchor instead of
                // expanding.
                if(this.shouldExpand(releasedChild, yvel)) {
                    top = this.mMinOffset;
                    targetState = 3;
                } else {
                    top = this.mAnchorOffset;
                    targetState = 6;
                }
            } else if(this.mHideable && this.shouldHide(releasedChild, yvel)) {
                top = this.mParentHeight;
                targetState = 5;
            } else if(yvel > 0.0F && java.lang.Math.abs(yvel) > this.mMinimumVelocity && Math.abs(yvel) > Math.abs(xvel)) {
                if(this.shouldCollapse(releasedChild, yvel)) {
                    if(this.couldCollapsed) {
                        top = this.mMaxOffset;
                        targetState = 4;
                    } else {
                        top = this.mAnchorOffset;
                        targetState = 6;
                    }
                } else if(this.shouldArchor(releasedChild, yvel)) {
                    top = this.mAnchorOffset;
                    targetState = 6;
                } else {
                    top = this.mMinOffset;
                    targetState = 3;
                }
            } else {
                // Without a qualifying fling the sheet goes to the nearest resting top; e.g. min
                // 216, anchor 1000, max 1700 and top 1250 give distances 1034, 450 and 250, so the
                // anchor wins.
                int currentTop = releasedChild.getTop();
                int expandedDist = Math.abs(currentTop - this.mMinOffset);
                int collapsedDist = Math.abs(currentTop - this.mMaxOffset);
                int anchorDist = Math.abs(currentTop - this.mAnchorOffset);
                // The anchor is a candidate only when it lies below the expanded top; a tie
                // between expanded and collapsed goes to collapsed, and without couldCollapsed
                // that case falls back to the anchor.
                if(this.mAnchorOffset > this.mMinOffset && anchorDist < expandedDist && anchorDist < collapsedDist) {
                    top = this.mAnchorOffset;
                    targetState = 6;
                } else if(expandedDist < collapsedDist) {
                    top = this.mMinOffset;
                    targetState = 3;
                } else if(this.couldCollapsed) {
                    top = this.mMaxOffset;
                    targetState = 4;
                } else {
                    top = this.mAnchorOffset;
                    targetState = 6;
                }
            }

            // Results are passed back through the array: index 0 is the target top, index 1 the
            // target state.
            outArray[0] = top;
            outArray[1] = targetState;
        }
    }

    private float getYVelocity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12278, new Class[0], Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        // Units of 1000 give pixels per second, capped at mMaximumVelocity.
        this.mVelocityTracker.computeCurrentVelocity(1000, this.mMaximumVelocity);
        return this.mVelocityTracker.getYVelocity(this.mActivePointerId);
    }

    /**
     * 上滑时是否应展开
     */
    boolean shouldExpand(View child, float velocity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{child, new Float(velocity)}, this, changeQuickRedirect, false, 12274, new Class[]{View.class, Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if(!this.mSkipAnchored && this.mMinOffset < this.mAnchorOffset) {
            // Projects the top 0.02 s ahead and expands only if the projection passes more than
            // mSlideOffset above the anchor; with no anchor in between, because it is skipped or
            // not below the expanded top, any qualifying upward fling expands.
            return (float) child.getTop() + velocity * 0.02F < (float) (this.mAnchorOffset - this.mSlideOffset);
        } else {
            return true;
        }
    }

    /**
     * 下拉展示展示状态是否为锚点
     */
    boolean shouldArchor(View child, float velocity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{child, new Float(velocity)}, this, changeQuickRedirect, false, 12276, new Class[]{View.class, Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // Reached when a downward fling did not collapse: the sheet stays expanded unless the
            // projected top goes more than mSlideOffset below the expanded top; e.g. min 216,
            // slide 195, top 300, yvel 1000 give 320, not above 411, so expanded is kept.
            return (float) child.getTop() + velocity * 0.02F > (float) (this.mMinOffset + this.mSlideOffset);
        }
    }

    /**
     * 下滑时是否应收起
     */
    boolean shouldCollapse(View child, float velocity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{child, new Float(velocity)}, this, changeQuickRedirect, false, 12275, new Class[]{View.class, Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if(!this.mSkipAnchored && this.mMinOffset < this.mAnchorOffset) {
            // Collapses only when the projected top passes more than mSlideOffset below the
            // anchor; e.g. anchor 1000, slide 195, top 1100 and yvel 5000 give 1100 + 100 = 1200,
            // which is above 1195.
            return (float) child.getTop() + velocity * 0.02F > (float) (this.mAnchorOffset + this.mSlideOffset);
        } else {
            return true;
        }
    }

    /**
     * 释放时是否应隐藏
     */
    boolean shouldHide(View child, float velocity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{child, new Float(velocity)}, this, changeQuickRedirect, false, 12273, new Class[]{View.class, Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if(this.mSkipCollapsed) {
            return true;
        } else if(child.getTop() < this.mMaxOffset) {
            return false;
        } else {
            // Projects 0.1 s ahead and hides when the projection lies more than half a peek height
            // from the collapsed top; e.g. top 1800, velocity 2000, mMaxOffset 1700, peek 300:
            // |2000 - 1700| / 300 = 1.0, above 0.5.
            float newTop = (float) child.getTop() + velocity * 0.1F;
            return (float) Math.abs(newTop - (float) this.mMaxOffset) / (float) this.mPeekHeight > 0.5F;
        }
    }

    /**
     * 查找视图中的可滚动子代视图
     */
    @VisibleForTesting
    View findScrollingChild(View view) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12277, new Class[]{View.class}, View.class);
        if (patchResult.isSupported) {
            return (View) patchResult.result;
        } else if(ViewCompat.isNestedScrollingEnabled(view)) {
            return view;
        } else if(view instanceof ViewPager) {
            ViewPager viewPager = (ViewPager) view;
            final View currentView = ViewPagerUtils.getCurrentView(viewPager);
            if(currentView == null) {
                return null;
            }
            final View result = findScrollingChild(currentView);
            return result != null ? result : null;
        } else {
            // A view that is neither nested-scrolling nor a group, or a group with no match,
            // yields null.
            if(view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                int count = group.getChildCount();

                for(int i = 0; i < count; ++i) {
                    View scrollingChild = findScrollingChild(group.getChildAt(i));
                    if(scrollingChild != null) {
                        return scrollingChild;
                    }
                }
            }

            return null;
        }
    }

    /**
     * 更新子可滚动视图的引用，以确保其状态已正确更新。
     */
    public void invalidateScrollingChild() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12266, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // The reference is otherwise set only in onLayoutChild, so after a ViewPager page
            // change without a relayout it still points at the old page until this runs.
            if(this.mViewRef != null) {
                View scrollingChild = this.findScrollingChild((View) this.mViewRef.get());
                // When the new page has no scrolling child the old reference is kept, not cleared.
                if(scrollingChild != null) {
                    this.mNestedScrollingChildRef = new WeakReference(scrollingChild);
                }
            }

        }
    }

    /**
     * 开启bottom sheet动画
     */
    void startSettlingAnimation(View child, int state) {
        if (PatchProxy.proxy(new Object[]{child, new Integer(state)}, this, changeQuickRedirect, false, 12279, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            int top;
            // Maps the state to its top; an anchor at or above the expanded top becomes an
            // expanded settle, and states 1 and 2, or hidden on a non-hideable sheet, throw
            // IllegalArgumentException.
            if(state == 4) {
                top = this.mMaxOffset;
            } else if(state == 3) {
                top = this.mMinOffset;
            } else if(state == 6) {
                top = this.mAnchorOffset;
                if(this.mAnchorOffset <= this.mMinOffset) {
                    state = 3;
                    top = this.mMinOffset;
                }
            } else {
                if(!this.mHideable || state != 5) {
                    throw new IllegalArgumentException("Illegal state argument: " + state);
                }

                top = this.mParentHeight;
            }

            // smoothSlideViewTo returns true when motion is needed; the state then becomes
            // settling and SettleRunnable advances the slide on each animation frame, setting the
            // target state at the end. If the sheet is already there, the state is set directly.
            if(this.mViewDragHelper.smoothSlideViewTo(child, child.getLeft(), top)) {
                this.setStateInternal(2);
                ViewCompat.postOnAnimation(child, new ViewPagerBottomSheetBehaviorSingleQuestion.SettleRunnable(child, state));
            } else {
                this.setStateInternal(state);
            }

        }
    }

    /**
     * 滚动回调，通知监听者位置变化
     */
    public void dispatchOnSlide(int top) {
        if(PatchProxy.proxy(new Object[]{new Integer(top)}, this, changeQuickRedirect, false, 12280, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            View bottomSheet = this.mViewRef != null ? (View) this.mViewRef.get() : null;
            if(bottomSheet != null && this.mCallback != null) {
                // Below the collapsed top the fraction runs from 0 at mMaxOffset to -1 at
                // mParentHeight; e.g. max 1700, parent 2000, top 1850 give -150 / 300 = -0.5.
                if(top > this.mMaxOffset) {
                    this.mCallback.onSlide(bottomSheet, top, (float) (this.mMaxOffset - top) / (float) (this.mParentHeight - this.mMaxOffset));
                } else {
                    // At or above the collapsed top the fraction is measured against the anchor: 0
                    // when collapsed, 1 at the anchor and above 1 between anchor and expanded top;
                    // e.g. max 1700, anchor 1000, top 1350 give 350 / 700 = 0.5.
                    this.mCallback.onSlide(bottomSheet, top, (float) (this.mMaxOffset - top) / (float) (this.mMaxOffset - this.mAnchorOffset));
                }

            }
        }
    }

    /**
     * Enables the hidden state: it extends the drag clamp and drag range to the parent height and
     * lets releases and nested scrolls take the sheet below the collapsed top.
     */
    boolean mHideable;
    /**
     * 隐藏时是否跳过收起状态
     */
    private boolean mSkipCollapsed;
    /**
     * Starts as hidden (5), so a sheet laid out before any setState is placed at the parent height
     * when hideable and gets no state offset otherwise.
     */
    int mState = 5;
    /**
     * 是否跳过锚点状态
     */
    private boolean mSkipAnchored;
    /**
     * 是否禁用展开状态
     */
    private boolean mDisableExpanded;
    /**
     * 下滑时是否可以收起到Collapsed状态，否则停在锚点
     */
    private boolean couldCollapsed;
    /**
     * Top of the sheet when expanded, the smallest top it can be dragged or scrolled to.
     */
    int mMinOffset;
    /**
     * Top of the sheet when collapsed, the largest resting top apart from hidden.
     */
    int mMaxOffset;
    /**
     * Weak so the behavior does not keep a removed sheet view alive.
     */
    WeakReference<V> mViewRef;
    /**
     * Scrolling descendant whose nested scrolls move the sheet and whose bounds decide how touches
     * are routed; a cleared or null reference is read as no scroller.
     */
    WeakReference<View> mNestedScrollingChildRef;
    private ViewPagerBottomSheetBehaviorSingleQuestion.BottomSheetCallback mCallback;
    private int mPeekHeight;
    private boolean mPeekHeightAuto;
    private int mPeekHeightMin;
    public static final int PEEK_HEIGHT_AUTO = -1;

    /**
     * ViewDragHelper的回调，用于拖动Bottom Sheet。
     */
    private final ViewDragHelper.Callback mDragCallback = new ViewDragHelper.Callback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{child, new Integer(pointerId)}, this, changeQuickRedirect, false, 12284, new Class[]{View.class, Integer.TYPE}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            } else if(ViewPagerBottomSheetBehaviorSingleQuestion.this.mState == 1) {
                return false;
            } else if(ViewPagerBottomSheetBehaviorSingleQuestion.this.mTouchingScrollingChild) {
                return false;
            } else if(ViewPagerBottomSheetBehaviorSingleQuestion.this.mState == 3 && ViewPagerBottomSheetBehaviorSingleQuestion.this.mActivePointerId == pointerId) {
                View scroll = ViewPagerBottomSheetBehaviorSingleQuestion.this.mNestedScrollingChildRef != null ? (View) ViewPagerBottomSheetBehaviorSingleQuestion.this.mNestedScrollingChildRef.get() : null;
                if(scroll != null && scroll.canScrollVertically(-1)) {
                    return false;
                }
            }

            // Only the sheet view this behavior laid out is captured.
            return ViewPagerBottomSheetBehaviorSingleQuestion.this.mViewRef != null && ViewPagerBottomSheetBehaviorSingleQuestion.this.mViewRef.get() == child;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (PatchProxy.proxy(new Object[]{changedView, new Integer(left), new Integer(top), new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 12285, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            } else {
                // Every position change during a drag or settle is forwarded as a slide event.
                ViewPagerBottomSheetBehaviorSingleQuestion.this.dispatchOnSlide(top);
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 12286, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            } else if(state == 1) {
                ViewPagerBottomSheetBehaviorSingleQuestion.this.setStateInternal(1);
            }

        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (PatchProxy.proxy(new Object[]{releasedChild, new Float(xvel), new Float(yvel)}, this, changeQuickRedirect, false, 12287, new Class[]{View.class, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
                return;
            } else {
                // The listener hears the release before the target is chosen.
                if(ViewPagerBottomSheetBehaviorSingleQuestion.this.mCallback != null) {
                    ViewPagerBottomSheetBehaviorSingleQuestion.this.mCallback.onDragReleased();
                }

                int top;
                int targetState;
                int[] outArray = new int[2];
                ViewPagerBottomSheetBehaviorSingleQuestion.this.calculateTopAndTargetState(releasedChild, xvel, yvel, outArray);
                top = outArray[0];
                targetState = outArray[1];
                // settleCapturedViewAt works on the view just released; it returns false when no
                // motion is needed, and the target state is then set directly.
                if(ViewPagerBottomSheetBehaviorSingleQuestion.this.mViewDragHelper.settleCapturedViewAt(releasedChild.getLeft(), top)) {
                    ViewPagerBottomSheetBehaviorSingleQuestion.this.setStateInternal(2);
                    ViewCompat.postOnAnimation(releasedChild, new ViewPagerBottomSheetBehaviorSingleQuestion.SettleRunnable(releasedChild, targetState));
                } else {
                    ViewPagerBottomSheetBehaviorSingleQuestion.this.setStateInternal(targetState);
                }

            }
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{child, new Integer(top), new Integer(dy)}, this, changeQuickRedirect, false, 12288, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            } else {
                // Lower limit is the collapsed top, or the parent height when hideable; e.g. min
                // 216, max 1700, top 1800 clamps to 1700 unless hideable.
                int newBottom = ViewPagerBottomSheetBehaviorSingleQuestion.this.mMaxOffset;
                if(ViewPagerBottomSheetBehaviorSingleQuestion.this.mHideable) {
                    newBottom = ViewPagerBottomSheetBehaviorSingleQuestion.this.mParentHeight;
                }

                return MathUtils.clamp(top, ViewPagerBottomSheetBehaviorSingleQuestion.this.mMinOffset, newBottom);
            }
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{child, new Integer(left), new Integer(dx)}, this, changeQuickRedirect, false, 12289, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
            // Returning the current left keeps the sheet from moving sideways.
            return result.isSupported ? (Integer) result.result : child.getLeft();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A non-zero vertical range lets ViewDragHelper check vertical slop for this view; it
            // spans the expanded top to the collapsed top, or to the parent height when hideable.
            return ViewPagerBottomSheetBehaviorSingleQuestion.this.mHideable ? ViewPagerBottomSheetBehaviorSingleQuestion.this.mParentHeight - ViewPagerBottomSheetBehaviorSingleQuestion.this.mMinOffset : ViewPagerBottomSheetBehaviorSingleQuestion.this.mMaxOffset - ViewPagerBottomSheetBehaviorSingleQuestion.this.mMinOffset;
        }
    };

    /**
     * 设定bottom sheet树形是否允许手指滑动改变状态
     */
    public void setAllowUserDragging(boolean enabled) {
        // Takes effect from the next event; a settle already under way is not stopped.
        this.mAllowUserDragging = enabled;
    }

    public boolean getAllowUserDragging() {
        return this.mAllowUserDragging;
    }

    /**
     * 设置是否可隐藏。
     */
    public void setHideable(boolean hideable) {
        // No relayout is requested; clamps and release decisions use the new value at once, while
        // the hidden placement applies only on layouts made while this is true.
        this.mHideable = hideable;
    }

    /** The expanded top until the next layout recomputes it. */
    public void setmMinOffset(int minOffset) {
        // setAnchorOffset also overwrites this value while expanding is disabled.
        this.mMinOffset = minOffset;
    }

    public boolean isDisableExpanded() {
        return mDisableExpanded;
    }

    /**
     * 是否禁用展开。
     */
    public void setDisableExpanded(boolean disableExpanded) {
        // The change applies only at the next onLayoutChild or setAnchorOffset call, as no
        // relayout or settle is started here.
        mDisableExpanded = disableExpanded;
    }

    /**
     * 获取是否可隐藏
     */
    public boolean isHideable() {
        return mHideable;
    }

    public boolean getSkipAnchored() {
        return this.mSkipAnchored;
    }

    /**
     * 隐藏时是否跳过收起状态
     */
    public boolean getSkipCollapsed() {
        return this.mSkipCollapsed;
    }

    /**
     * 设置隐藏时是否跳过收起状态。
     */
    public void setSkipCollapsed(boolean skipCollapsed) {
        this.mSkipCollapsed = skipCollapsed;
    }

    /**
     * 设置是否跳过锚点状态
     */
    public void setSkipAnchored(boolean skipAnchored) {
        this.mSkipAnchored = skipAnchored;
    }

    public void setCouldCollapsed(boolean couldCollapsed) {
        // Defaults to false, in which case releases never choose collapsed and go to the anchor
        // instead; nested scrolling can still push the sheet down to the collapsed top.
        this.couldCollapsed = couldCollapsed;
    }

    /**
     * 设置回调以便在bottom sheet位置更改或状态更改时通知。
     */
    public void setBottomSheetCallback(ViewPagerBottomSheetBehaviorSingleQuestion.BottomSheetCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, child, event}, this, changeQuickRedirect, false, 12261, new Class[]{CoordinatorLayout.class, View.class, MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if(!child.isShown() || !this.mAllowUserDragging) {
            this.mIgnoreEvents = true;
            return false;
        } else {
            int action = event.getActionMasked();
            // ACTION_DOWN (0) clears pointer and tracker from the previous gesture before this one
            // is recorded.
            if(action == 0) {
                this.reset();
            }

            if(this.mVelocityTracker == null) {
                this.mVelocityTracker = VelocityTracker.obtain();
            }

            this.mVelocityTracker.addMovement(event);
            int x;
            int y;
            switch(action) {
                // Action codes here are 0 down, 1 up, 2 move and 3 cancel. A down records
                // mInitialY and, if it lands on the scrolling child, claims its pointer so the
                // drag helper refuses to capture.
                case 0:
                    x = (int) event.getX();
                    this.mInitialY = y = (int) event.getY();
                    View scroll = this.mNestedScrollingChildRef != null ? (View) this.mNestedScrollingChildRef.get() : null;
                    if(scroll != null && parent.isPointInChildBounds(scroll, x, y)) {
                        this.mActivePointerId = event.getPointerId(event.getActionIndex());
                        this.mTouchingScrollingChild = true;
                    }

                    // The gesture is ignored when it neither started on the scrolling child nor
                    // lies inside the sheet; the down then falls through to the break.
                    this.mIgnoreEvents = this.mActivePointerId == -1 && !parent.isPointInChildBounds(child, x, y);
                case 2:
                default:
                    break;
                // Up or cancel ends the gesture; an ignored gesture clears the flag and returns
                // before the drag helper sees its end.
                case 1:
                case 3:
                    this.mTouchingScrollingChild = false;
                    this.mActivePointerId = -1;
                    if(this.mIgnoreEvents) {
                        this.mIgnoreEvents = false;
                        return false;
                    }
            }

            // The drag helper decides first; otherwise a move outside the scrolling child is
            // intercepted once it has travelled more than the touch slop from mInitialY, unless a
            // drag is already running.
            if(!this.mIgnoreEvents && this.mViewDragHelper.shouldInterceptTouchEvent(event)) {
                return true;
            } else {
                View scroll = this.mNestedScrollingChildRef != null ? (View) this.mNestedScrollingChildRef.get() : null;
                return action == 2 && scroll != null && !this.mIgnoreEvents && this.mState != 1 && !parent.isPointInChildBounds(scroll, (int) event.getX(), (int) event.getY()) && Math.abs((float) this.mInitialY - event.getY()) > (float) this.mViewDragHelper.getTouchSlop();
            }
        }
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, child, event}, this, changeQuickRedirect, false, 12262, new Class[]{CoordinatorLayout.class, View.class, MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if(!child.isShown() || !this.mAllowUserDragging) {
            return false;
        } else {
            int action = event.getActionMasked();
            // While a drag is running, a new down is consumed without reaching the drag helper.
            if(this.mState == 1 && action == 0) {
                return true;
            } else {
                // The helper sees the event before reset() runs, so on a down it begins its own
                // tracking first.
                if(this.mViewDragHelper != null) {
                    this.mViewDragHelper.processTouchEvent(event);
                }

                if(action == 0) {
                    this.reset();
                }

                if(this.mVelocityTracker == null) {
                    this.mVelocityTracker = VelocityTracker.obtain();
                }

                this.mVelocityTracker.addMovement(event);
                // A move past the touch slop from mInitialY captures the sheet explicitly, so
                // dragging starts even when the helper did not capture it from the down.
                if(action == 2 && !this.mIgnoreEvents && Math.abs((float) this.mInitialY - event.getY()) > (float) this.mViewDragHelper.getTouchSlop()) {
                    this.mViewDragHelper.captureChildView(child, event.getPointerId(event.getActionIndex()));
                }

                // Events are consumed unless the gesture is being ignored.
                return !this.mIgnoreEvents;
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes) {
        if(!this.mAllowUserDragging) {
            return false;
        } else {
            // Each nested scroll starts with no sheet movement recorded.
            this.mNestedScrolled = false;

            // Bit 2 is the vertical axis, so only vertical nested scrolls are followed.
            return (nestedScrollAxes & 2) != 0;
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, child, target, new Integer(dx), new Integer(dy), consumed}, this, changeQuickRedirect, false, 12263, new Class[]{CoordinatorLayout.class, View.class, View.class, Integer.TYPE, Integer.TYPE, int[].class}, Void.TYPE).isSupported) {
            return;
        } else if(!this.mAllowUserDragging) {
            return;
        } else {
            View scrollingChild = this.mNestedScrollingChildRef != null ? (View) this.mNestedScrollingChildRef.get() : null;
            // Only the scrolling child found by the last layout or invalidateScrollingChild moves
            // the sheet; other nested scrollers are ignored.
            if(target != scrollingChild) {
                return;
            }

            // Until the latch is set, steps of 3 px or less are passed to the child untouched.
            if(!(Math.abs(dy) > Y_THRESHHOLD) && !this.mCanScrollY) {
                return;
            }

            this.mCanScrollY = true;

            int currentTop = child.getTop();

            int newTop = currentTop - dy;
            // dy above 0 means the content scrolls up and the sheet rises; it takes the whole step
            // unless that would pass the expanded top.
            if(dy > 0) {
                if(newTop >= this.mMinOffset) {
                    consumed[1] = dy;
                    ViewCompat.offsetTopAndBottom(child, -dy);
                    this.setStateInternal(1);
                } else {
                    // Only the distance left to the expanded top is consumed; e.g. top 300, min
                    // 216, dy 100: consumed 84, top 216, state expanded, 16 px left for the
                    // content.
                    consumed[1] = currentTop - this.mMinOffset;
                    ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                    this.setStateInternal(3);
                }
            } else if(dy < 0 && !target.canScrollVertically(-1)) {
                // A hideable sheet has no lower stop here and follows the whole step.
                if(newTop <= this.mMaxOffset || this.mHideable) {
                    consumed[1] = dy;
                    ViewCompat.offsetTopAndBottom(child, -dy);
                    this.setStateInternal(1);
                } else {
                    // The consumed value is negative here; e.g. top 1650, max 1700, dy -100:
                    // consumed -50, the sheet moves 50 px down to 1700 and becomes collapsed.
                    consumed[1] = currentTop - this.mMaxOffset;
                    ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                    this.setStateInternal(4);
                }
            }

            // Listeners get the new top after each accepted step, and the stop handler is told
            // that the sheet took part in this scroll.
            this.dispatchOnSlide(child.getTop());
            this.mNestedScrolled = true;
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, child, target}, this, changeQuickRedirect, false, 12264, new Class[]{CoordinatorLayout.class, View.class, View.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // The release callback runs on each nested scroll stop, even when dragging is disabled
            // or the sheet did not move.
            if(this.mCallback != null) {
                this.mCallback.onDragReleased();
            }

            if(!this.mAllowUserDragging) {
                return;
            }

            // A sheet resting at the expanded top is marked expanded without a settle, and the
            // latch is cleared.
            if(child.getTop() == this.mMinOffset) {
                this.setStateInternal(3);
                this.mCanScrollY = false;
                return;
            }

            // Stops from other targets, or from a scroll that did not move the sheet, leave the
            // sheet where it is.
            if(this.mNestedScrollingChildRef == null || target != this.mNestedScrollingChildRef.get() || !this.mNestedScrolled) {
                return;
            }

            float xVel, yVel;
            int top;
            int targetState;

            // Velocity comes from the touch tracker fed by onInterceptTouchEvent and onTouchEvent,
            // read for mActivePointerId, the pointer that went down on the scrolling child.
            this.mVelocityTracker.computeCurrentVelocity(1000, this.mMaximumVelocity);
            int pointerId = this.mActivePointerId;
            xVel = this.mVelocityTracker.getXVelocity(pointerId);
            yVel = this.mVelocityTracker.getYVelocity(pointerId);
            int[] outArray = new int[2];
            this.calculateTopAndTargetState(child, xVel, yVel, outArray);
            top = outArray[0];
            targetState = outArray[1];

            // The sheet is not captured by the drag helper here, so smoothSlideViewTo is used; it
            // returns false when no motion is needed and the state is then set directly.
            if(this.mViewDragHelper.smoothSlideViewTo(child, child.getLeft(), top)) {
                this.setStateInternal(2);
                ViewCompat.postOnAnimation(child, new ViewPagerBottomSheetBehaviorSingleQuestion.SettleRunnable(child, targetState));
            } else {
                this.setStateInternal(targetState);
            }

            // Both flags are cleared so the next nested scroll starts from scratch.
            this.mNestedScrolled = false;
            this.mCanScrollY = false;
        }
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coordinatorLayout, child, target, new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 12265, new Class[]{CoordinatorLayout.class, View.class, View.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if(!this.mAllowUserDragging) {
            return false;
        } else {
            View scrollingChild = this.mNestedScrollingChildRef != null ? (View) this.mNestedScrollingChildRef.get() : null;
            // Flings of the scrolling child are consumed, keeping the content still, unless the
            // sheet is expanded, where the default of super lets the content fling.
            return target == scrollingChild && (this.mState != 3 || super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY));
        }
    }

    /**
     * 当bottom sheet的顶部或状态更改时，得到通知的回调。
     * <p>
     * 新状态将是以下之一
     * #STATE_DRAGGING，{@link #STATE_SETTLING}，
     * {@link #STATE_EXPANDED}，{@link #STATE_COLLAPSED}，
     */
    public abstract static class BottomSheetCallback {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 当bottom sheet更改状态时调用
         */
        public abstract void onStateChanged(@NonNull View bottomSheet, int newState);

        /**
         * 当bottom sheet位置变化时调用
         */
        public abstract void onSlide(@NonNull View bottomSheet, int top, float slideOffset);

        /**
         * Called when a drag through ViewDragHelper is released and on each nested scroll stop,
         * before any target state is chosen.
         */
        public abstract void onDragReleased();
    }

    /**
     * 驱动bottom sheet动画的Runnable
     */
    public class SettleRunnable implements Runnable {

        public static ChangeQuickRedirect changeQuickRedirect;

        private final View view;
        private final int state;

        /**
         * Holds the view to keep animating and the state to set once settling ends.
         */
        SettleRunnable(View view, int state) {
            this.view = view;
            this.state = state;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12296, new Class[0], Void.TYPE).isSupported) {
                return;
            } else if(ViewPagerBottomSheetBehaviorSingleQuestion.this.mViewDragHelper != null && ViewPagerBottomSheetBehaviorSingleQuestion.this.mViewDragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(this.view, this);
            } else {
                // When motion ends, or no helper exists, the target state is set and listeners are
                // notified.
                ViewPagerBottomSheetBehaviorSingleQuestion.this.setStateInternal(this.state);
            }
        }
    }

    /**
     * Parcelable holding the superclass state followed by one int for the sheet state.
     */
    public static class SavedState extends AbsSavedState {

        public static ChangeQuickRedirect changeQuickRedirect;

        final int state;
        /**
         * Both createFromParcel forms build from the parcel; the one without a loader passes null.
         */
        public static final Creator<SavedState> CREATOR = new ClassLoaderCreator<SavedState>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in, loader}, this, changeQuickRedirect, false, 12291, new Class[]{Parcel.class, ClassLoader.class}, SavedState.class);
                return result.isSupported ? (SavedState) result.result : new SavedState(in, loader);
            }

            @Override
            public SavedState createFromParcel(Parcel in) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 12292, new Class[]{Parcel.class}, SavedState.class);
                return result.isSupported ? (SavedState) result.result : new SavedState(in, (ClassLoader) null);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        public SavedState(Parcel source, ClassLoader loader) {
            super(source, loader);
            // Read after the superclass state, matching the order used in writeToParcel.
            this.state = source.readInt();
        }

        public SavedState(Parcelable superState, int state) {
            super(superState);
            this.state = state;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            if (PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 12290, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            } else {
                // The superclass state is written first and the int last, the order the parcel
                // constructor reads them in.
                super.writeToParcel(out, flags);
                out.writeInt(this.state);
            }
        }
    }
}
