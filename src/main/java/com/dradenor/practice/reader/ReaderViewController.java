/*
 * Drives the practice reader screen: it binds the activity's views, loads the paper through
 * PracticeReaderModule, and after a successful load installs a PracticeReaderAdapter on the pager.
 * Page changes go from the pager listener into paramManager's current page, then to the adapter,
 * the header progress and the eye bubble. paramManager holds the current page that the header, the
 * eye guide and the back dialog all read. timeController measures reading time and is passed on to
 * submit. Two preference-gated guides run in order, so the eye bubble can only appear after the
 * first guide has been dismissed. Methods open with a PatchProxy check and skip their body when it
 * reports the call as supported.
 */
package com.dradenor.practice.reader;

import com.dradenor.practice.R;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher.StateViewType;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.practice.api.PracticeBaseUtil;
import com.dradenor.practice.paper.PapersPreference;
import com.dradenor.practice.paper.widget.ScrollControllViewPager;
import com.dradenor.practice.reader.data.PracticeReaderNormalItem;
import com.dradenor.practice.reader.data.PracticeReaderPageItem;

import app.dialog2.BottomSheetBuilder;
import app.dialog2.DialogFactory;
import app.display2.DisplayUtils;
import app.display2.ListStateView;
import app.stat2.StatisticsLogger;
import ui.ToastUtil;
import ui.dialog.CloseListener;

public class ReaderViewController implements View.OnClickListener {
    /**
     * Static hook that the class's PatchProxy checks read; each anonymous class below declares its
     * own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final int EYE_IMG_GUIDE_TIME = 3000;                               //眼睛气泡存在时间

    PracticeReaderActivity activity;
    PracticeReaderDataManager dataManager;
    PracticeReaderModule module;
    ReaderTimeController timeController;
    ReaderParamManager paramManager;
    ReaderBackController backController;

    ScrollControllViewPager viewPager;
    ImageView eyeGuideImg;                                                      //眼睛气泡提示
    TextView rightTopTxt;                                                       //右上文字入口
    ImageView eyeImg;                                                           //眼睛图标
    TextView topProgressTxt;                                                    //题目进度
    View progressBg;                                                            //进度背景
    View progressBlue;                                                          //进度条蓝色部分

    PracticeReaderAdapter mAdapter;
    /**
     * Becomes true on the first successful load and is never reset, so onResume restarts the timer
     * only once content exists.
     */
    private boolean isNetSuccess = false;
    ListStateView mSwitchViewUtil;
    ChapterView chapterView;
    DialogFactory dialogUtil;

    View guideView;                                                              //引导
    ImageView guideImg;                                                          //引导图片
    TextView guideTxt;                                                           //引导文字
    /**
     * Text of the guide's final step; handleGuideView compares the label against it to tell the
     * first tap from the second.
     */
    final String guideStr = "长按屏幕隐藏/显示答案";

    /**
     * The activity's layout must already be inflated, because initView looks views up and calls
     * methods on them at once. The module, the time controller and the back controller all share
     * the same paramManager, and the back controller also gets the time controller.
     */
    public ReaderViewController(PracticeReaderActivity activity, PracticeReaderDataManager dataManager, ReaderParamManager paramManager) {
        this.activity = activity;
        this.dataManager = dataManager;
        this.paramManager = paramManager;
        this.module = new PracticeReaderModule(activity, dataManager, paramManager);
        this.timeController = new ReaderTimeController(paramManager);
        this.backController = new ReaderBackController(activity, paramManager, timeController);
        initView();
    }

    /**
     * Shows the first-run guide overlay unless its preference flag is already set, and attaches
     * the tap handling that steps through it.
     */
    private void handleGuideView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51788, new Class[0], Void.TYPE).isSupported || PreferenceHelper.getBoolean(PapersPreference.READ_GUIDE_HAS_SHOWN)) {
            return;
        }
        guideView.setVisibility(View.VISIBLE);
        guideView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                View view = v;
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 51804, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The first tap (label not yet guideStr) swaps in the second image and text. A
                // later tap hides the overlay, stores the flag and, 3000 ms later, tries the eye
                // bubble, whose own check needs that flag.
                if (!guideStr.equals(guideTxt.getText().toString())) {
                    guideImg.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_read_bottom));
                    guideTxt.setText(guideStr);
                } else {
                    guideView.setVisibility(View.GONE);
                    PreferenceHelper.setBoolean(PapersPreference.READ_GUIDE_HAS_SHOWN, true);
                    eyeGuideImg.setVisibility(View.GONE);
                    eyeGuideImg.postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void run() {
                            // The delayed run can fire after the screen closes, so it checks that
                            // the activity is still alive before touching views.
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51805, new Class[0], Void.TYPE).isSupported && activity != null && !activity.isFinishing() && eyeGuideImg != null) {
                                handleEyeGuide();
                            }
                        }
                    }, 3000);
                }
            }
        });
    }

    /**
     * The eye bubble shows only when the first guide has been seen and the bubble never has, and
     * only on a page of type 1. Null or other page types return without setting the flag, so a
     * later page change can still show it.
     */
    private void handleEyeGuide() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51789, new Class[0], Void.TYPE).isSupported && PreferenceHelper.getBoolean(PapersPreference.READ_GUIDE_HAS_SHOWN) && !PreferenceHelper.getBoolean(PapersPreference.READ_EYE_GUIDE_HAS_SHOWN)) {
            PracticeReaderPageItem item = dataManager.getPageItem(paramManager.getmCurrentPage());
            if (item == null || item.getPageType() != 1) {
                return;
            }
            eyeGuideImg.setVisibility(View.VISIBLE);
            // The flag is stored as soon as the bubble shows, so it appears at most once even if
            // it is never tapped.
            PreferenceHelper.setBoolean(PapersPreference.READ_EYE_GUIDE_HAS_SHOWN, true);
            eyeGuideImg.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    View view = v;
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 51806, new Class[]{View.class}, Void.TYPE).isSupported) {
                        eyeGuideImg.setVisibility(View.GONE);
                    }
                }
            });
            // Hides the bubble automatically after 3000 ms, unless a tap has already hidden it.
            eyeGuideImg.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51807, new Class[0], Void.TYPE).isSupported && activity != null && !activity.isFinishing() && eyeGuideImg != null) {
                        eyeGuideImg.setVisibility(View.GONE);
                    }
                }
            }, (long) 3000);
        }
    }

    /**
     * Updates the header for the page at position. Type 1 shows the progress and entry controls,
     * type 2 hides them along with the eye bubble. A null item or any other type leaves the header
     * as it was.
     */
    private void handleTopView(int position, boolean isInit) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(position), Byte.valueOf(isInit ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 51799, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            PracticeReaderPageItem item = dataManager.getPageItem(position);
            if (item != null) {
                if (item.getPageType() == 1) {
                    if (item instanceof PracticeReaderNormalItem) {
                        PracticeReaderNormalItem obj = (PracticeReaderNormalItem) item;
                        topProgressTxt.setText((obj.getCurrentPosInCharapter() + 1) + "/" + obj.getCharapterotalCount());
                        ViewGroup.LayoutParams lparams = progressBlue.getLayoutParams();
                        // The blue bar gets a share of a 90 dp track, rounded up. For example,
                        // position 2 of 8 shows "3/8" and ceil(90/8*3) = ceil(33.75) = 34 dp
                        // before dpToPx.
                        lparams.width = DisplayUtils.dpToPx((int) Math.ceil(90.0f / obj.getCharapterotalCount() * (obj.getCurrentPosInCharapter() + 1)));
                        progressBlue.setLayoutParams(lparams);
                    }
                    topProgressTxt.setVisibility(View.VISIBLE);
                    progressBg.setVisibility(View.VISIBLE);
                    progressBlue.setVisibility(View.VISIBLE);
                    rightTopTxt.setVisibility(View.VISIBLE);
                    eyeImg.setVisibility(View.VISIBLE);
                } else if (item.getPageType() == 2) {
                    topProgressTxt.setVisibility(View.INVISIBLE);
                    progressBg.setVisibility(View.INVISIBLE);
                    progressBlue.setVisibility(View.INVISIBLE);
                    rightTopTxt.setVisibility(View.INVISIBLE);
                    eyeImg.setVisibility(View.GONE);
                    eyeGuideImg.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Looks up all views, lets the pager scroll, hooks page changes, and wires the back, eye and
     * chapter-entry clicks to onClick. The eye icon's selected state is restored from its
     * preference.
     */
    private void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51787, new Class[0], Void.TYPE).isSupported) {
            viewPager = activity.findViewById(R.id.read_viewpager);
            eyeImg = activity.findViewById(R.id.read_eye_img);
            topProgressTxt = activity.findViewById(R.id.read_top_progress);
            progressBg = activity.findViewById(R.id.read_head_progress_bg);
            progressBlue = activity.findViewById(R.id.read_head_progress_blue);
            rightTopTxt = activity.findViewById(R.id.read_got_jianda);
            guideView = activity.findViewById(R.id.read_guide_layout);
            guideImg = activity.findViewById(R.id.read_guide_img);
            guideTxt = activity.findViewById(R.id.read_guide_txt);
            eyeGuideImg = activity.findViewById(R.id.read_eye_guide_img);
            viewPager.setScrollable(true);
            setPageChangeListener();
            // Keeps two pages on each side of the current one alive in the pager.
            viewPager.setOffscreenPageLimit(2);
            // The state view's retry click runs loadData again, which is how a failed load is
            // retried.
            mSwitchViewUtil = new ListStateView(activity, (View) activity.findViewById(R.id.read_switchview), new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 51803, new Class[]{View.class}, Void.TYPE).isSupported) {
                        loadData();
                    }
                }
            });
            activity.findViewById(R.id.read_back).setOnClickListener(this);
            eyeImg.setOnClickListener(this);
            rightTopTxt.setOnClickListener(this);
            eyeImg.setSelected(PreferenceHelper.getBoolean(PapersPreference.READ_EYE_IS_SELECTED));
        }
    }

    /**
     * mAdapter stays null until a load succeeds, so both callbacks check it before use.
     */
    private void setPageChangeListener() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51798, new Class[0], Void.TYPE).isSupported) {
            viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onPageScrollStateChanged(int state) {
                    int i = state;
                    if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 51814, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        super.onPageScrollStateChanged(state);
                        // State 0 is ViewPager's idle state, reached when a swipe or settle ends.
                        if (i == 0 && mAdapter != null) {
                            mAdapter.onPageIdle();
                        }
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    int i = position;
                    if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 51813, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        super.onPageSelected(position);
                        // The new page is stored first, because handleEyeGuide reads the current
                        // page from paramManager rather than from this argument.
                        paramManager.setmCurrentPage(i);
                        if (mAdapter != null) {
                            mAdapter.onPageSelected(i);
                        }
                        handleTopView(i, false);
                        handleEyeGuide();
                    }
                }
            });
        }
    }

    /**
     * The dialog factory and ChapterView are created once and reused, but the chapter data is set
     * again on every opening.
     */
    private void showCharapterListDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51797, new Class[0], Void.TYPE).isSupported) {
            if (dialogUtil == null) {
                dialogUtil = new DialogFactory();
            }
            if (chapterView == null) {
                chapterView = new ChapterView(activity);
            }
            chapterView.setData(dataManager.getPointreader(), new OnCharpterListItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onItemClick(String idx) {
                    String str = idx;
                    if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 51811, new Class[]{String.class}, Void.TYPE).isSupported) {
                        StatisticsLogger.logEvent("LX_N21_2_2");
                        int charapterid = dataManager.getCharpterFirstIndex(str);
                        // A negative index means the chapter was not found; the dialog then stays
                        // open and the pager does not move.
                        if (charapterid >= 0) {
                            // Jumps without animation; the pager's selection callback then updates
                            // paramManager and the header.
                            viewPager.setCurrentItem(charapterid, false);
                            if (dialogUtil != null) {
                                dialogUtil.dismissDialog();
                            }
                        }
                    }
                }
            });
            // The builder is created before the finishing check, but the sheet is configured and
            // shown only while the activity is alive.
            BottomSheetBuilder builder = dialogUtil.createBottomSheet(activity);
            if (!activity.isFinishing()) {
                builder.setMargins(0, 0, 0);
                builder.title = "章节目录";
                builder.contentView = chapterView;
                builder.showClose = true;
                builder.callback = new CloseListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onCloseClick() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51812, new Class[0], Void.TYPE).isSupported) {
                            dialogUtil.dismissDialog();
                        }
                    }
                };
                builder.build();
            }
        }
    }

    /**
     * Passes straight through to the module; the adapter reaches it through this controller.
     */
    public void loadCharapterData(int index, String seekid, PracticeReaderModule.CharapterDataListener listener) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(index), seekid, listener}, this, changeQuickRedirect, false, 51793, new Class[]{Integer.TYPE, String.class, PracticeReaderModule.CharapterDataListener.class}, Void.TYPE).isSupported) {
            module.loadCharapterData(index, seekid, listener);
        }
    }

    /**
     * Shows the loading state, then asks the module for the paper named by paramManager.
     */
    public void loadData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51792, new Class[0], Void.TYPE).isSupported) {
            if (mSwitchViewUtil != null) {
                mSwitchViewUtil.showView(StateViewType.LOADING_VIEW);
            }
            module.loadData(paramManager.getPaperId(), new ReadRequestListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51809, new Class[0], Void.TYPE).isSupported) {
                        // Runs in this order: the guide check, marking success, starting the
                        // timer, then building and attaching the adapter before the header and the
                        // jump read page data.
                        handleGuideView();
                        isNetSuccess = true;
                        timeController.startTimeRecord();
                        mAdapter = new PracticeReaderAdapter(activity, dataManager, ReaderViewController.this, paramManager, module);
                        viewPager.setAdapter(mAdapter);
                        if (mSwitchViewUtil != null) {
                            mSwitchViewUtil.showView(StateViewType.MAIN_VIEW);
                        }
                        // The header is drawn for the stored page first. If the requested section
                        // is found, the jump below then fires the pager's selection callback,
                        // which updates the header again.
                        handleTopView(paramManager.getmCurrentPage(), true);
                        int charapterid = dataManager.getCharpterFirstIndex(paramManager.getSectionId());
                        if (charapterid >= 0) {
                            viewPager.setCurrentItem(charapterid, false);
                        }
                    }
                }

                @Override
                public void onErrorResponse(NetException error) {
                    NetException netException = error;
                    // Only the error view is shown; its retry click calls loadData again.
                    if (!PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 51810, new Class[]{NetException.class}, Void.TYPE).isSupported && mSwitchViewUtil != null) {
                        mSwitchViewUtil.showView(StateViewType.ERROR_VIEW);
                    }
                }
            });
        }
    }

    /**
     * Passes the current page item to the back dialog. Choosing submit calls submit(true), and
     * choosing the other option closes the activity without submitting.
     */
    public void onBackPress() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51791, new Class[0], Void.TYPE).isSupported) {
            backController.showBackDialog(new ReaderBackController.BackViewListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void backViewBtnClick(boolean isSubmit) {
                    if (!PatchProxy.proxy(new Object[]{Byte.valueOf(isSubmit ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 51808, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                        if (isSubmit) {
                            submit(true);
                        } else {
                            activity.finish();
                        }
                    }
                }
            }, dataManager.getPageItem(paramManager.getmCurrentPage()));
        }
    }

    /**
     * Dispatches the three registered clicks by view id; other ids do nothing.
     */
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 51790, new Class[]{View.class}, Void.TYPE).isSupported) {
            int id = v.getId();
            if (id == R.id.read_back) {
                onBackPress();
            } else if (id == R.id.read_eye_img) {
                eyeGuideImg.setVisibility(View.GONE);
                // Toggling the eye flips its selected state and shows a toast saying knowledge
                // points are shown or hidden. The adapter is notified, the state is saved so
                // initView restores it, and the event is logged with hostate 1 when selected and 2
                // when not.
                eyeImg.setSelected(!eyeImg.isSelected());
                ToastUtil.showToast(eyeImg.isSelected() ? "知识点已显示" : "知识点已隐藏");
                if (mAdapter != null) {
                    mAdapter.onEyeClickNoticeWeb(null);
                }
                PreferenceHelper.setBoolean(PapersPreference.READ_EYE_IS_SELECTED, eyeImg.isSelected());
                StatisticsLogger.logEvent("LX_N21_3_2", "hostate", eyeImg.isSelected() ? "1" : "2", "gradeId", PracticeBaseUtil.getGradeId() + "");
            } else if (id == R.id.read_got_jianda) {
                // The right-top entry logs the subject and opens the chapter list.
                StatisticsLogger.logEvent("LX_N21_1_2", "subjectID", paramManager.getSubjectId());
                showCharapterListDialog();
            }
        }
    }

    /**
     * The reading timer restarts only after a successful load, but the start time is reset on
     * every resume.
     */
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51794, new Class[0], Void.TYPE).isSupported) {
            if (mAdapter != null) {
                mAdapter.onActivityResume();
            }
            if (isNetSuccess) {
                timeController.startTimeRecord();
            }
            this.paramManager.setmStartTime(SystemClock.elapsedRealtime());
        }
    }

    /**
     * Pausing the timer runs even before any load has succeeded.
     */
    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51795, new Class[0], Void.TYPE).isSupported) {
            if (mAdapter != null) {
                mAdapter.onActivityPause();
            }
            timeController.pauseTimeRecord();
        }
    }

    /**
     * Passes the shared time controller so the module can read the recorded reading time.
     */
    public void submit(boolean isShowDialog) {
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(isShowDialog ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 51796, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            module.submit(timeController, isShowDialog);
        }
    }

    /**
     * Receives the chapter id string that getCharpterFirstIndex resolves to a pager position.
     */
    public interface OnCharpterListItemClickListener {
        public void onItemClick(String str);
    }

    public interface OnEyeClickListener {
        public void onLongTouch();

        public void onLongTouchCancel();
    }

    /**
     * Load result callback from the module: onResponse builds the pager, and onErrorResponse shows
     * the error state.
     */
    public interface ReadRequestListener {
        public void onErrorResponse(NetException netException);

        public void onResponse();
    }
}
