/*
 * Builds the camera's capture bar: a capture button under a row of up to three mode titles that
 * slide sideways so the selected one sits in the center. setModeAndTitles must be called first; it
 * stores the modes, picks the default selection, and fills and colors the titles. Taps on a title
 * and swipes over the title row both end in switchModeWithPosition. That method animates the row,
 * updates curItem and, through modeChange, recolors the titles, tags the button with the current
 * mode and passes that mode to the activity's camera preview. locationWithMode posts a delayed
 * jump that can skip that one preview update, and tapping the capture button logs an event and
 * asks the activity to take a picture.
 */
package com.baidu.homework.common.camera.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.display2.DisplayUtils;

import com.baidu.homework.R;
import com.baidu.homework.common.camera.CameraManyQuestionsActivity;
import com.baidu.homework.common.camera.CameraTakeLayoutHandler;

import java.util.ArrayList;
import java.util.List;

import stats.StatsLogger;

public class CameraTakeLayout extends RelativeLayout implements View.OnClickListener {
    /**
     * Width of one title slot; each step between modes shifts the title row by this much.
     */
    private static final int titleTextWidth = DisplayUtils.dpToPx(66.0f);
    /**
     * Length in milliseconds of the row's slide animation.
     */
    private final static long CHANGE_MODE_TIME = 300;
    private Context mContext;
    private ModeChangedListener listener;
    private int[] modes; //一行存在多少个支持的搜索模式
    /**
     * Its tag holds the current mode, set in bindViewAndMode and modeChange.
     */
    private ImageView touchView; //按钮样式
    private DragViewGroup titleContainer; // 三个Title的父容器
    private TextView titleOne;
    private TextView titleTwo;
    private TextView titleThree;
    /**
     * Titles in left, center, right order; syncTitleStateWithPosition treats these list indices as
     * slot numbers.
     */
    private List<TextView> titleList = new ArrayList<>();
    /**
     * Kept so that a new slide can cancel one still running.
     */
    private ObjectAnimator animator; // 左右切换时候的动画
    /**
     * Touch-down time and raw x, compared on release to tell a tap from a swipe.
     */
    private long downTime;
    private float downX;
    /**
     * With two modes, true places them in the left and center titles with modes[1] selected by
     * default; false places them in the center and right titles with modes[0] selected.
     */
    private boolean isLeft;
    private boolean isFirstLocation; //是否刚刚进界面就需要切模式

    /**
     * Maps a tapped title to the index in modes it holds, which depends on how setTitleNames laid
     * out the titles.
     */
    private View.OnClickListener titleItemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_title_left:
                    switchModeWithPosition(0);
                    break;
                case R.id.tv_title_right:
                    // Two modes without isLeft put modes[1] in the right title; with three modes
                    // the right title holds modes[2].
                    if (modes.length == 2 && !isLeft) {
                        switchModeWithPosition(1);
                    } else {
                        switchModeWithPosition(2);
                    }
                    break;
                case R.id.tv_title_center:
                    // With two modes the center title holds modes[1] when isLeft is true and
                    // modes[0] otherwise.
                    if (modes.length == 2) {
                        switchModeWithPosition(isLeft ? 1 : 0);
                    } else {
                        switchModeWithPosition(1);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Watches every touch on the title row without consuming it, so taps still reach the titles'
     * click listeners.
     */
    private DragViewGroup.TouchDispatchListener titleTouchListener = new DragViewGroup.TouchDispatchListener() {
        @Override
        public void dispatchTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    // currentThreadTimeMillis counts the running time of the UI thread rather than
                    // elapsed wall time.
                    downTime = SystemClock.currentThreadTimeMillis();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // 判断为点击时不处理
                    if (SystemClock.currentThreadTimeMillis() - downTime >= 100
                            || !(Math.abs(event.getRawX() - downX) < 8.0f)) {
                        // A press held 100 ms or more, or moved 8 px or more, counts as a swipe.
                        // Moving right selects the previous mode and moving left the next, clamped
                        // at both ends. For example, with three modes and curItem 1, a 40 px
                        // rightward drag gives index 0 and the row slides 66 dp right.
                        if (event.getRawX() > downX) {
                            int lr = curItem - 1;
                            if (lr > -1) {
                                switchModeWithPosition(lr);
                            }
                        } else {
                            int ll = curItem + 1;
                            if (ll < CameraTakeLayout.this.modes.length) {
                                switchModeWithPosition(ll);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


    public CameraTakeLayout(Context context) {
        this(context, null);
    }

    /**
     * Inflates the child views at once, so they exist before setModeAndTitles is called.
     */
    public CameraTakeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    /**
     * Declares no methods; modeChange and modeClick cast the registered listener to
     * CameraTakeLayoutHandler, so any other implementation throws ClassCastException there.
     */
    public interface ModeChangedListener {

    }

    /**
     * attachToRoot is true, so the layout's children join this view and rootView is this view
     * itself.
     */
    private void initView() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.camera_acitivy_take_layout, this, true);
        touchView = rootView.findViewById(R.id.iv_camera_take_btn);
        titleContainer = rootView.findViewById(R.id.camera_layout_title);
        titleOne = rootView.findViewById(R.id.tv_title_left);
        titleTwo = rootView.findViewById(R.id.tv_title_center);
        titleThree = rootView.findViewById(R.id.tv_title_right);

        // List index 0, 1 and 2 must stay the left, center and right title.
        titleList.add(titleOne);
        titleList.add(titleTwo);
        titleList.add(titleThree);
    }


    /**
     * Same as the three-argument form with isLeft false.
     */
    public void setModeAndTitles(int[] modes, String[] titleNames) {
        setModeAndTitles(modes, titleNames, false);
    }

    /**
     * 设置入口，设置支持的作业搜作业模式和对应的Title
     * 最多支持三个
     */
    public void setModeAndTitles(int[] modes, String[] titleNames, boolean isLeft) {
        // isLeft must be stored before setMode, because bindViewAndMode and setTitleNames read it.
        // setMode must run before setTitleNames, which reads modes.length when highlighting.
        this.isLeft = isLeft;
        setMode(modes);
        setTitleNames(titleNames, modes);
    }


    public void setModeChangedListener(ModeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Runs after curItem changes; with fewer than two modes it does nothing. When isFirstLocation
     * is set, it recolors and retags, then clears the flag and stops, so that one change never
     * reaches the preview.
     */
    private void modeChange() {
        if (modes.length < 2) {
            return;
        }
        syncTitleStateWithPosition(curItem);
        touchView.setTag(getModeWithCurItem());

        if (isFirstLocation) {
            isFirstLocation = false;
            return;
        }
        if (listener == null) {
            return;
        }
        // The listener must be a CameraTakeLayoutHandler, or this cast throws.
        CameraTakeLayoutHandler handler = (CameraTakeLayoutHandler) listener;
        handler.activity.cameraPreview.setModeType(getModeWithCurItem());
    }

    /**
     * Index into modes of the selected mode; bindViewAndMode sets its default.
     */
    int curItem = 0;
    int lastItem = 0;

    /**
     * Falls back to modes[0] when curItem is not a valid index.
     */
    private int getModeWithCurItem() {
        if (curItem < modes.length) {
            return modes[curItem];
        }
        return modes[0];
    }

    /**
     * Does nothing before a listener is set or after destroy. Otherwise it logs a click event
     * chosen by the activity's searchType, then takes the picture.
     */
    private void modeClick() {
        if (listener == null) {
            return;
        }
        CameraManyQuestionsActivity activity = ((CameraTakeLayoutHandler) listener).activity;
        // searchType values other than 1 and 2 log nothing but still take the picture.
        if (activity.searchType == 2) {
            StatsLogger.logEvent("CAMERA_SINGLE_SEARCH_CLICK");
        } else if (activity.searchType == 1) {
            StatsLogger.logEvent("CAMERA_WHOLE_SEARCH_CLICK");
        }
        activity.takePicture();
    }

    /**
     * Accepts one to three modes; a null, empty or longer array throws. It then sets the default
     * curItem and attaches the listeners.
     */
    private void setMode(int... modes) {
        if (modes == null || modes.length < 1 || modes.length > 3) {
            throw new RuntimeException("crash on CameraTakeLayout setMode method, do not apply more than three modes");
        }
        this.modes = modes;
        bindViewAndMode();
        showModeView(modes);
    }

    /**
     * modes must have at least as many entries as titleNames, since each title is tagged with the
     * mode at the same index. An empty titleNames passes the check and only recolors the titles.
     */
    private void setTitleNames(String[] titleNames, int... modes) {
        if (titleNames == null || titleNames.length < 0 || titleNames.length > 3) {
            throw new RuntimeException("crash on CameraTakeLayout setMode method, do not apply more than three modes");
        }
        // 设置根据个数和中央位置设置默认相机打开位置
        int pos = 1;
        // pos 0 still highlights the center title, because syncTitleStateWithPosition shifts
        // indices by one for two modes without isLeft.
        if (titleNames.length == 2 && !isLeft) {
            pos = 0;
        }
        syncTitleStateWithPosition(pos);
        int len = titleNames.length;
        // One mode shows only the center title; no title gets a click listener here and, from
        // showModeView, the row gets no swipe watcher.
        if (len == 1) {
            titleOne.setVisibility(INVISIBLE);
            titleTwo.setVisibility(VISIBLE);
            titleThree.setVisibility(INVISIBLE);
            titleTwo.setText(titleNames[0]);
            titleTwo.setTag(modes[0]);
        } else if (len == 2) {
            if (isLeft) {
                titleOne.setVisibility(VISIBLE);
                titleThree.setVisibility(INVISIBLE);
                titleOne.setText(titleNames[0]);
                titleOne.setTag(modes[0]);
                titleTwo.setText(titleNames[1]);
                titleTwo.setTag(modes[1]);
                // The right title is hidden and gets no listener in this branch.
                titleOne.setOnClickListener(titleItemOnClickListener);
            } else {
                titleOne.setVisibility(INVISIBLE);
                titleThree.setVisibility(VISIBLE);
                titleTwo.setText(titleNames[0]);
                titleTwo.setTag(modes[0]);
                titleThree.setText(titleNames[1]);
                titleThree.setTag(modes[1]);
                titleThree.setOnClickListener(titleItemOnClickListener);
            }
            titleTwo.setVisibility(VISIBLE);
            titleTwo.setOnClickListener(titleItemOnClickListener);
        } else if (len == 3) {
            titleOne.setVisibility(VISIBLE);
            titleTwo.setVisibility(VISIBLE);
            titleThree.setVisibility(VISIBLE);
            titleOne.setText(titleNames[0]);
            titleOne.setTag(modes[0]);
            titleTwo.setText(titleNames[1]);
            titleTwo.setTag(modes[1]);
            titleThree.setText(titleNames[2]);
            titleThree.setTag(modes[2]);

            titleOne.setOnClickListener(titleItemOnClickListener);
            titleTwo.setOnClickListener(titleItemOnClickListener);
            titleThree.setOnClickListener(titleItemOnClickListener);
        }

    }

    /**
     * The default selection is the center title's mode: modes[1] for three modes or for two with
     * isLeft, otherwise modes[0]. A single mode leaves the button's tag unset.
     */
    private void bindViewAndMode() {
        if (modes.length == 2) {
            if (isLeft) {
                touchView.setTag(modes[1]);
                curItem = 1;
            } else {
                touchView.setTag(modes[0]);
                curItem = 0;
            }
        } else if (modes.length == 3) {
            touchView.setTag(modes[1]);
            curItem = 1;
        } else if (modes.length == 1) {
            curItem = 0;
        }
    }

    /**
     * The button always gets the click handler; the title row gets the swipe watcher only with two
     * or more modes.
     */
    private void showModeView(int... modes) {
        touchView.setOnClickListener(this);
        if (modes.length > 1) {
            titleContainer.setOnDispatchTouchEvent(titleTouchListener);
        }
    }

    /**
     * Selects the last index whose mode equals the argument; an unknown mode selects index 0. For
     * example, modes {5, 7} and mode 9 give position 0.
     */
    public void switchMode(int mode) {
        int position = 0;
        for (int i = 0; i < modes.length; i++) {
            if (modes[i] == mode) {
                position = i;
            }
        }
        switchModeWithPosition(position);
    }


    /**
     * Posts the jump to the button's message queue, so it runs later on the UI thread through
     * onLocationPosition.
     */
    private void locationPosition(int position) {
        touchView.post(new PositionRunnable(position, 0, this));
    }

    /**
     * Entry point used by PositionRunnable.
     */
    void onLocationPosition(int position) {
        switchModeWithPosition(position);
    }

    /**
     * Cancelling first leaves the row where the old animation stopped, and the new one starts from
     * that translationX.
     */
    private void switchMode(int oldP, int newP) {
        if (animator != null) {
            animator.cancel();
        }

        // 两个只能切换左右模式，三个允许切换到中间
        if (modes.length < 2) {
            return;
        }
        // The target offset puts the chosen title in the center. With three modes, index 0, 1, 2
        // gives +1, 0, -1 slot widths, and with two modes and isLeft, index 0, 1 gives +1, 0. With
        // two modes otherwise, -newP gives 0, -1, since those titles start in the center and right
        // slots.
        int this_newP = 1 - newP;
        if (modes.length == 2 && !isLeft) {
            this_newP = -newP;
        }
        animator = ObjectAnimator.ofFloat(titleContainer, "translationX",
                titleContainer.getTranslationX(), titleTextWidth * this_newP);
        animator.setDuration(CHANGE_MODE_TIME);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (listener != null) {

                }
            }
        });
        animator.start();
    }

    /**
     * Selecting the current index returns with no animation or mode change. curItem must be
     * updated before modeChange, which reads it.
     */
    private void switchModeWithPosition(int position) {
        if (position == curItem) {
            if (listener != null) {

            }
            return;
        }
        switchMode(curItem, position);
        curItem = position;
        modeChange();
    }

    /**
     * 顶部模块和当前的下座标同步
     *
     * @param position
     */
    private void syncTitleStateWithPosition(int position) {
        // Opaque white marks the selected title and translucent white the others. With two modes
        // and no isLeft the titles start in the center slot, so position p is list index p + 1.
        for (int i = 0; i < titleList.size(); i++) {
            TextView item = titleList.get(i);
            if ((modes.length == 2 && !isLeft) ? (i - 1) == position : position == i) {
                item.setTextColor(0xFFFFFFFF);
            } else {
                item.setTextColor(0x99ffffff);
            }
        }
    }

    /**
     * 根据模式从列表中移动到某一位子
     *
     * @param mode
     */
    public void locationWithMode(int mode) {
        // Does nothing before setModeAndTitles, or with a single mode.
        if (modes == null) {
            return;
        }
        if (modes.length == 2) {
            int position = 0;
            // Position 1 only when modes[1] matches and modes[0] does not; no match gives 0.
            if (modes[0] != mode && modes[1] == mode) {
                position = 1;
            }
            // The flag is true only when the jump moves off the default, so the modeChange it
            // causes skips the preview update. For example, modes {3, 4} without isLeft and mode 4
            // give position 1 and set the flag. A jump to the default leaves curItem unchanged, so
            // switchModeWithPosition returns early and the flag stays false.
            isFirstLocation = position != (isLeft ? 1 : 0);
            locationPosition(position);
        } else if (modes.length == 3) {
            // Posts a jump for each matching index; a mode not in the list posts nothing.
            for (int i = 0; i < modes.length; i++) {
                if (mode == modes[i]) {
                    isFirstLocation = i != 1;
                    locationPosition(i);
                }
            }
        }
    }


    /**
     * After this, modeChange and modeClick stop at their null-listener checks.
     */
    public void destroy() {
        if (listener != null) {
            listener = null;
        }
    }

    /**
     * 根据模式获取他所在的view,否则为null
     *
     * @param mode
     * @return
     */
    public View getViewByMode(int mode) {
        // Tags are the Integer modes set in setTitleNames, compared as strings. Titles are checked
        // left, center, right and the first match wins; untagged titles are skipped.
        if (titleOne.getTag() != null && String.valueOf(mode).equals(titleOne.getTag().toString())) {
            return titleOne;
        } else if (titleTwo.getTag() != null && String.valueOf(mode).equals(titleTwo.getTag().toString())) {
            return titleTwo;
        } else if (titleThree.getTag() != null && String.valueOf(mode).equals(titleThree.getTag().toString())) {
            return titleThree;
        } else {
            return null;
        }
    }

    /**
     * True when any given mode is in the current list; a null or empty argument gives false. It
     * reads this.modes first, so it must follow setModeAndTitles.
     */
    public boolean containMode(int... modes) {
        if (this.modes.length < 1 || modes == null || modes.length < 1) {
            return false;
        }
        for (int item : this.modes) {
            for (int inner : modes) {
                if (item == inner) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the stored array itself, the one given to setModeAndTitles.
     */
    public int[] getModes() {
        return modes;
    }


    /**
     * Handles a tap on the capture button.
     */
    @Override
    public void onClick(View v) {
        modeClick();
    }

}
