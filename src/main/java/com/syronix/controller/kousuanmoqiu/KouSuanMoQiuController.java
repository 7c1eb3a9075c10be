/*
 * Runs a camera game in which the player touches floating answer balls: a native game manager
 * turns each frame's body landmarks into the current question, level, score and ball states, and
 * this controller draws them with GL layers and reports them to a GameListener. setViewSize
 * creates the native manager. startSport loads the questions for five levels. handleAIResult then
 * processes every frame on the render thread. pause, resume, reset and release pass through to the
 * native manager while holding mGameMgrPtrLock. State that spans frames, such as the blink
 * counters, streaks, totals and the sets of touched and missed balls, is read and written from
 * render-thread tasks.
 */
package com.syronix.controller.kousuanmoqiu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.ai.ZybAISDK;
import com.syronix.controller.AbsSportController;
import com.syronix.controller.IControllerDelegate;
import com.syronix.viewmodel.BeanViewModel;
import com.syronix.game.kousuan.GameBallDescriptor;
import com.syronix.game.kousuan.GameBallType;
import com.syronix.game.kousuan.GameLevelDescriptor;
import com.syronix.game.kousuan.GameQuestionDescriptor;
import com.syronix.game.kousuan.GameScoreDescriptor;
import com.syronix.game.kousuan.OCGameResult;
import com.syronix.sport.BodyPart;
import com.syronix.sport.Dimens;
import com.syronix.sport.GameListener;
import com.syronix.sport.GameResult;
import com.syronix.sport.DetectConfig;
import com.syronix.sport.body.SportInfo;
import com.syronix.util.GsonUtils2;
import com.syronix.util.LogConfig2;
import com.syronix.util.Logger2;
import com.syronix.view.BackgroundRenderer;
import com.syronix.view.ProgressBarRenderer;
import com.syronix.view.BallParams;
import com.syronix.view.BallRenderer2;
import com.syronix.view.ColorNode;
import com.syronix.view.CounterRenderer;
import com.syronix.view.EffectState;
import com.syronix.view.GlLayer;
import com.syronix.view.JumpEffectManager;
import com.syronix.view.NumberBorderRenderer;
import com.syronix.view.NumberEffectView;
import com.syronix.view.TouchBallForeProgressView;
import com.syronix.view.TouchBallLevelProgressView;
import com.syronix.view.ScoreEffectRenderer;
import com.syronix.view.ShaderManager;
import com.syronix.view.SpriteConfig;
import com.syronix.view.TextBitmapFactory;
import com.syronix.view.TextShaderParams;
import com.syronix.view.TextShaderRenderer;
import com.syronix.view.TouchBallSnapshot;
import com.syronix.view.TouchBallView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Native methods are bound to the library loaded in the static block at the bottom, so that
 * library must load before any of them can run.
 */
public class KouSuanMoQiuController extends AbsSportController {
    /**
     * When this redirect is set, every PatchProxy-guarded method first offers the call to it, and
     * returns the proxy's result instead of running its own body if the proxy reports the call as
     * supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //region field
    private static final String FONT_ASSET_PATH = "font/nunito_black.ttf";
    /**
     * Passed as the second color to each ScoreEffectRenderer, after POSITIVE_SCORE_COLOR.
     */
    private static final int NEGATIVE_SCORE_COLOR = 0;
    private static final int POSITIVE_SCORE_COLOR = Color.WHITE;
    /**
     * Default back image of each answer ball; showGameBall swaps it for the right or wrong image
     * when the ball is touched.
     */
    private static final String QUESTION_BALL_BACK_ASSET_PATH = "effect/ocballback.png";
    private static final String ANSWER_RIGHT_BACK_ASSET_PATH = "effect/ocright.png";
    private static final String ANSWER_WRONG_BACK_ASSET_PATH = "effect/ocwrong.png";
    /**
     * Alpha 0x8f over black, the tint drawn behind the question text while a question is visible.
     */
    private static final int QUESTION_BACKGROUND_COLOR = 0x8f000000;
    /**
     * Pixel sizes from Dimens; each is divided by the input width or height before use, so
     * renderers get fractions of the view.
     */
    private static final int SCORE_WIDTH = Dimens.dp162;
    private static final int SCORE_HEIGHT = Dimens.dp90;
    private static final int BALL_SIZE = Dimens.dp78;
    private static final int PROGRESS_OUTER_SIZE = Dimens.dp87;
    /**
     * Sideways shake step for a touched wrong ball, divided by the input width to get a fraction
     * of the view.
     */
    private static final int SWING_AMPLITUDE = Dimens.dp5;

    //region lifecycle
    private final Logger2 log = Logger2.forTag("KouSuanMoQiuDebug");
    /**
     * Holds the bean view models that renderers observe; it also supplies the render handler that
     * all per-frame work is posted to.
     */
    private KouSuanMoQiuShaderModel mShaderModel;

    private Questions mQuestions;
    /**
     * Volatile because startSport and reset write it on the caller thread while the render thread
     * reads it; frames are ignored while it is false.
     */
    private volatile boolean mIsQuestionsReady = false;

    /**
     * Good balls touched in a row across frames; setTouchedBallCount sets it back to zero whenever
     * a frame touches any bad ball, and isFineState reads it.
     */
    private int mContinuousGoodBallCount = 0; //连续好球计数
    /**
     * Level the progress bar currently shows; getBackgroundColor moves it to the native level only
     * after a blink sequence ends, and getCurrentLevel exposes it to handleAIResult.
     */
    private int mSportLevel = 1;  //当前运动等级
    /**
     * Frame counter for the blink sequence in getBackgroundColor; it counts up from 0 while a
     * level change or max-level touch is being shown.
     */
    private int mFrameNum = 0;
    /**
     * Set when a good ball is touched while already at the top level (999999), so the bar blinks
     * grey even though the level has not changed.
     */
    private boolean mUpgradeMax = false;
    /**
     * True while a blink sequence is running; setProgressColor then draws the bar full instead of
     * at its real progress.
     */
    private boolean mIsBlink = false;

    private int mTotalTouchedGoodBall = 0; //触碰到的好球总数
    private int mTotalTouchedBadBall = 0; //触碰到的坏球总数
    /**
     * Last result sent to the listener outside debug mode, used by isResultChanged to avoid
     * posting duplicates.
     */
    private GameResult mCachedGameResult = null;

    /**
     * Guards mGameMgrPtr, which is used from the render thread, the caller's thread and release; a
     * value of 0 means no native manager exists.
     */
    private final Object mGameMgrPtrLock = new Object();
    /**
     * Address of the native game manager returned by nativeInitialize; every native call checks
     * that it is above 0 first.
     */
    private long mGameMgrPtr = 0;
    private TextBitmapFactory mTextBitmapUtil = null;

    // 球的集合
    private Set<Integer> mTouchBallSet = new HashSet<>();
    /**
     * IDs of balls already handled as touched (mTouchBallSet) or missed (mOvertimeBallSet), so
     * each ball's touch or miss animation and callback happen only once.
     */
    private Set<Integer> mOvertimeBallSet = new HashSet<>();

    /**
     * Builds the shader manager on the delegate's render thread with the inner ShaderFactory,
     * which adds the always-present score, number and progress layers; the shader model receives
     * the manager's handler, so posting to mShaderModel's render handler runs work on that same
     * thread.
     */
    public KouSuanMoQiuController(Context context, SportInfo sportInfo, IControllerDelegate delegate) {
        super(context, sportInfo, delegate);

        mShaderManager = new ShaderManager(mShaderFactory, delegate.getRenderThread());
        mShaderModel = new KouSuanMoQiuShaderModel(sportInfo.getSportId(), mShaderManager.getHandler());
        mShaderListener = new ShaderListener();

        mTextBitmapUtil = new TextBitmapFactory(context, FONT_ASSET_PATH);
    }

    @Override
    public void startSport(DetectConfig config) {
        // Guard against the patch proxy taking over the call.
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 24433, new Class[]{DetectConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        super.startSport(config);
        String modelPath = config.getModelPath();
        // Parses the questions for all five levels from the config's model path; a null result is
        // caught by setQuestionsCount.
        mQuestions = GsonUtils2.fromJson3(modelPath, Questions.class);
        // If any level's list is missing, the method returns with mIsQuestionsReady still false,
        // so handleAIResult drops every frame until the next successful start.
        if (!setQuestionsCount(mQuestions)) {
            return;
        }

        mIsQuestionsReady = true;
        // Initial layout of the progress bar runs on the render thread so it is ordered with frame
        // rendering; it needs mViewWidth and mViewHeight to be set already.
        mShaderModel.getRenderHandler().post(() -> {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24459, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
            // Pixel offsets are turned into fractions of the view size; the "* 2f / size - 1"
            // forms map a pixel position into the -1..1 GL range.
            float cx = Dimens.dp31 * 2f / mViewHeight - 1f;
            float cy = Dimens.dp250 * 1f / mViewWidth;
            float cz = Dimens.dp30 * 1f / mViewHeight;
            mShaderModel.setOCProgressForeCoord(0f, cx, cy, cz);
            // Draws the bar at level 1, progress 0, with updateProgress false, so the fill end
            // sits at the bar's left edge and no blink logic runs.
            setProgressColor(mViewWidth, mViewHeight, 1, 0, 0, false);

            float cx1 = Dimens.dp194 * -1f / mViewWidth;
            float cy1 = Dimens.dp31 * 2f / mViewHeight - 1f;
            float cz1 = Dimens.dp56 * 1f / mViewWidth;
            float cw1 = Dimens.dp30 * 1f / mViewHeight;
            mShaderModel.setOCProgressLevelParam(cx1, cy1, cz1, cw1, 1);

        });
    }

    /**
     * Returns false when the parsed questions or any of the five level lists is null; otherwise it
     * reports the five list sizes, in level order, to the native manager. Those sizes are only
     * sent if setViewSize has already created the manager, but true is returned either way. For
     * example, lists of sizes 10, 8, 8, 6 and 5 give questionNums {10, 8, 8, 6, 5} with length 5.
     */
    private boolean setQuestionsCount(Questions questions) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{questions}, this, changeQuickRedirect, false, 24434, new Class[]{Questions.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (questions == null || questions.mQuestionsContent == null
                || questions.mQuestionsContent.mLevelOneItems == null
                || questions.mQuestionsContent.mLevelTwoItems == null
                || questions.mQuestionsContent.mLevelThreeItems == null
                || questions.mQuestionsContent.mLevelFourItems == null
                || questions.mQuestionsContent.mLevelFiveItems == null) {
            return false;
        }
        QuestionsContent content = questions.mQuestionsContent;
        int[] questionNums = new int[]{
                content.mLevelOneItems.size(),
                content.mLevelTwoItems.size(),
                content.mLevelThreeItems.size(),
                content.mLevelFourItems.size(),
                content.mLevelFiveItems.size()
        };
        // Holding the lock keeps release from freeing the manager between the pointer check and
        // the native call.
        synchronized (mGameMgrPtrLock) {
            if (mGameMgrPtr > 0) {
                nativeSetQuestionsCountOfLevels(mGameMgrPtr, questionNums, questionNums.length);
            }
        }
        return true;
    }

    @Override
    public JumpEffectManager getShaderModel() {
        return mShaderModel;
    }

    /**
     * Runs the body landmark model on the camera frame; for landscape input the base class adjusts
     * the returned array in place before it is returned.
     */
    @Override
    public float[] getAIResult(byte[] imageData, int inputWidth, int inputHeight, int facingMode, boolean isLandscape) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{imageData, new Integer(inputWidth), new Integer(inputHeight), new Integer(facingMode), new Byte(isLandscape ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24435, new Class[]{byte[].class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, float[].class);
        if (proxyResult.isSupported) {
            return (float[]) proxyResult.result;
        }
        float[] landmarks = ZybAISDK.getBodylandmarkZyb(imageData, inputWidth, inputHeight, 3, "", new ZybAISDK.ZybExtraInformation(), facingMode);

        if (isLandscape) {
            getAdjustedMNNResult(landmarks);
        }
        return landmarks;
    }

    @Override
    public boolean isReady(float[] landmarks) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{landmarks}, this, changeQuickRedirect, false, 24436, new Class[]{float[].class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Checks the first 14 landmarks, three floats each, using the third value of each as a
        // score; both feet are skipped. All other points must reach 0.5. For example, point 5 is
        // read at index 17.
        for (int i = 0; i < 14; i++) {
            if (i == BodyPart.left_foot.ordinal() || i == BodyPart.right_foot.ordinal()) {
                continue;
            }
            if (landmarks[i * 3 + 2] < 0.5) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies nothing: the landmark array is captured by the posted task, so the whole frame
     * (native query, drawing, counters and callbacks) runs later on the render thread in posting
     * order.
     */
    @Override
    public void handleAIResult(float[] landmarks, int inputWidth, int inputHeight, int inputOffsetX, int inputOffsetY,
                               long ts, int seq, long frameTs) {
        if (PatchProxy.proxy(new Object[]{landmarks, new Integer(inputWidth), new Integer(inputHeight), new Integer(inputOffsetX), new Integer(inputOffsetY), new Long(ts), new Integer(seq), new Long(frameTs)}, this, changeQuickRedirect, false, 24437, new Class[]{float[].class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Long.TYPE, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mShaderModel.getRenderHandler().post(() -> {
            if (PatchProxy.proxy(new Object[]{landmarks, new Integer(inputWidth), new Integer(inputHeight), new Integer(inputOffsetX), new Integer(inputOffsetY)}, this, changeQuickRedirect, false, 24455, new Class[]{float[].class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (!mIsQuestionsReady) {
                return;
            }

            OCGameResult result = null;
            // The native query runs under the lock so release cannot free the manager mid-call; a
            // null result, or no manager, skips the frame.
            synchronized (mGameMgrPtrLock) {
                if (mGameMgrPtr > 0) {
                    result = nativeGetGameResult(mGameMgrPtr, landmarks);
                }
            }

            if (result == null) {
                return;
            }
            GameQuestionDescriptor questionDescriptor = result.mGameQuestionDescriptor;
            GameLevelDescriptor levelDescriptor = result.mGameLevelDescriptor;
            GameScoreDescriptor scoreDescriptor = result.mGameScoreDescriptor;

            GameQuestionDescriptor mGameQuestionDescriptor = result.mGameQuestionDescriptor;
            // Looks up the question for the native level and index; null means that level or index
            // has no question.
            QuestionItem questionItem = getQuestionItem(mGameQuestionDescriptor.mLevel, mGameQuestionDescriptor.mIndex);
            // A visible question whose item is missing or invalid ends the frame here, before any
            // ball is drawn or any result is reported.
            if (questionDescriptor.mVisible) {//显示问题
                if (questionItem == null || !questionItem.isValid()) {
                    return;
                }
                showQuestion(inputWidth, inputHeight, questionItem.getTrimContent());
            } else {
                hideQuestion();
            }

            GameListener callback = (GameListener) mSportCallback;
            // Compares the native level with mSportLevel, which trails behind until the blink
            // finishes. For example, a shown level of 2 and a native level of 3 give 2 (up), and
            // frames keep reporting 2 until getBackgroundColor adopts level 3.
            int levelDir = 1; //1等级不变,2等级上升,3等级下降
            if (levelDescriptor.mLevel == getCurrentLevel()) {
                levelDir = 1;
            } else if (levelDescriptor.mLevel > getCurrentLevel()) {
                levelDir = 2;
            } else {
                levelDir = 3;
            }
            int ballCount = result.mBallsCount;
            GameBallDescriptor[] balls = result.mGameBallDescriptor;
            // Balls are processed only if the native array holds at least mBallsCount entries;
            // otherwise ball drawing, streak updates and the progress bar are skipped for this
            // frame, but a result is still built.
            if (ballCount > 0 && balls != null && balls.length >= ballCount) {
                int continuousGoodBallCount = 0;
                int continuousBadBallCount = 0;

                // 逐个处理每个球
                for (int i = 0; i < ballCount; i++) {
                    GameBallDescriptor ball = balls[i];
                    boolean isAnimated = false;
                    // Both checks add the ID to their set, so isAnimated is true only on the first
                    // frame a ball reports status 1 (touched) or status 2 (missed).
                    boolean isFirstTouched = isFirstTouch(ball);
                    boolean isFirstOvertime = isFirstOvertime(ball);
                    if (isFirstTouched || isFirstOvertime) {
                        isAnimated = true;
                    }
                    showGameBall(ball, scoreDescriptor, questionItem, isAnimated, inputWidth, inputHeight);

                    // 统计连续好球和连续坏球的数量
                    if (isFirstTouched) {
                        // Type 0 is counted as a good ball here, while showGameBall compares
                        // against GameBallType.RightBall.ordinal().
                        if (ball.mType == 0) { //好球
                            continuousGoodBallCount++;
                        } else {
                            continuousBadBallCount++;
                        }
                    }

                    // 回调球的触碰状态
                    if (isAnimated && (ball.mStatus == 1 || ball.mStatus == 2)) {
                        int mLevelInner = levelDescriptor.mLevel;
                        int mStatusInner = ball.mStatus;
                        int mScoreInner = ball.mScore;
                        mDelegate.getMainHandler().post(() -> {
                            if (PatchProxy.proxy(new Object[]{callback, new Integer(mLevelInner), new Integer(mStatusInner), new Integer(mScoreInner)}, null, changeQuickRedirect, true, 24458, new Class[]{GameListener.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }
                            callback.onBallState(mLevelInner, mStatusInner, mScoreInner);
                        });
                    }
                }

                // Streak and totals are updated once per frame with that frame's counts, so a
                // frame that touches both kinds resets the streak.
                setTouchedBallCount(continuousGoodBallCount, continuousBadBallCount);

                float progress = levelDescriptor.mProgress;
                // The bar is redrawn only in frames that carry balls; the good-ball count tells
                // getBackgroundColor whether a max-level touch should blink.
                setProgressColor(inputWidth, inputHeight, levelDescriptor.mLevel, progress, continuousGoodBallCount, true);
            }

            // Built on every frame that gets a native result, even when no balls were processed;
            // in that case ballCount may be 0 or unchecked.
            GameResult gameResult = new GameResult();
            gameResult.sportNumber = scoreDescriptor.mTotalScore; //总分数
            gameResult.score = scoreDescriptor.mCurrentScore;    //分数
            gameResult.ballCount = ballCount;                    //球的数量
            gameResult.level = levelDescriptor.mLevel;           //当前等级
            gameResult.levelDirection = levelDir;       //等级变更方向, 1:等级不变, 2:等级上升, 3:等级下降
            gameResult.totalGoodBall = getTotalTouchedGoodBallCount();
            gameResult.totalBadBall = getTotalTouchedBadBallCount();
            gameResult.fineState = isFineState(levelDescriptor.mLevel);
            // In debug mode, every frame is posted along with landmark screen coordinates;
            // otherwise only results that differ from the last one sent are posted.
            if (LogConfig2.debugEnabled) {
                gameResult.pointsCoord = getPointsCoord(inputWidth, inputHeight, inputOffsetX, inputOffsetY, landmarks);
                mDelegate.getMainHandler().post(() -> {
                    if (PatchProxy.proxy(new Object[]{callback, gameResult}, null, changeQuickRedirect, true, 24457, new Class[]{GameListener.class, GameResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    callback.onGameResult(gameResult);
                });
            } else if (isResultChanged(gameResult)) {
                mDelegate.getMainHandler().post(() -> {
                    if (PatchProxy.proxy(new Object[]{callback, gameResult}, null, changeQuickRedirect, true, 24456, new Class[]{GameListener.class, GameResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    callback.onGameResult(gameResult);
                });
            }
        });
    }

    /**
     * True only for a ball with status 1 whose ID was not seen as touched before; the ID is
     * recorded at once, so later frames for the same ball return false.
     */
    private boolean isFirstTouch(GameBallDescriptor ball) { //判断是否是第一次接触
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ball}, this, changeQuickRedirect, false, 24438, new Class[]{GameBallDescriptor.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (ball.mStatus == 1 && !mTouchBallSet.contains(ball.mId)) {
            mTouchBallSet.add(ball.mId);
            return true;
        }
        return false;
    }

    /**
     * Same once-only rule as isFirstTouch, for status 2 (missed) and its own set, so one ID can be
     * animated once as touched and once as missed.
     */
    private boolean isFirstOvertime(GameBallDescriptor ball) { //判断是否是第一次超时
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ball}, this, changeQuickRedirect, false, 24439, new Class[]{GameBallDescriptor.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (ball.mStatus == 2 && !mOvertimeBallSet.contains(ball.mId)) {
            mOvertimeBallSet.add(ball.mId);
            return true;
        }
        return false;
    }

    /**
     * Maps levels 1 to 5 onto the five lists. Any other level, a negative or out-of-range index,
     * missing questions or a null list gives null. For example, level 3 with index 2 returns the
     * third item of mLevelThreeItems.
     */
    private QuestionItem getQuestionItem(int level, int index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(level), new Integer(index)}, this, changeQuickRedirect, false, 24440, new Class[]{Integer.TYPE, Integer.TYPE}, QuestionItem.class);
        if (proxyResult.isSupported) {
            return (QuestionItem) proxyResult.result;
        }
        if (mQuestions == null || mQuestions.mQuestionsContent == null || index < 0) {
            return null;
        }
        QuestionsContent content = mQuestions.mQuestionsContent;
        if (level == 1 && content.mLevelOneItems != null && index < content.mLevelOneItems.size()) {
            return content.mLevelOneItems.get(index);
        } else if (level == 2 && content.mLevelTwoItems != null && index < content.mLevelTwoItems.size()) {
            return content.mLevelTwoItems.get(index);
        } else if (level == 3 && content.mLevelThreeItems != null && index < content.mLevelThreeItems.size()) {
            return content.mLevelThreeItems.get(index);
        } else if (level == 4 && content.mLevelFourItems != null && index < content.mLevelFourItems.size()) {
            return content.mLevelFourItems.get(index);
        } else if (level == 5 && content.mLevelFiveItems != null && index < content.mLevelFiveItems.size()) {
            return content.mLevelFiveItems.get(index);
        }
        return null;
    }

    private void showQuestion(int inputWidth, int inputHeight, String questionText) {
        if (PatchProxy.proxy(new Object[]{new Integer(inputWidth), new Integer(inputHeight), questionText}, this, changeQuickRedirect, false, 24441, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        BeanViewModel<ColorNode> colorBean = mShaderModel.getBackgroundShaderBeanViewModel();
        // The background layer is created on first use, and again after pause or reset clear the
        // flag; later calls only update the existing bean.
        if (!isQuestionBackgroundShaderCreated) {
            isQuestionBackgroundShaderCreated = true;
            BackgroundRenderer bg = new BackgroundRenderer(mContext, 2);
            colorBean.bindRenderer(bg);
            bg.setRenderListener(mShaderListener);
            colorBean.setValue(new ColorNode(true, QUESTION_BACKGROUND_COLOR));
            // Added under type 2, the type that pause removes, which is why pause also clears the
            // created flags.
            mShaderManager.addShader(bg, 2);
        } else {
            mShaderModel.setQuestionBackground(true, QUESTION_BACKGROUND_COLOR);
        }

        // Texts shorter than 9 characters use the larger font; the measured bounds are passed as
        // fractions of the input size.
        int fontSize = Dimens.dp105;
        if (questionText.length() < 9) {
            fontSize = Dimens.dp150;
        }
        Rect rect = mTextBitmapUtil.measureTextBounds(questionText, fontSize);
        BeanViewModel<TextShaderParams> bean = mShaderModel.getTextShaderBeanViewModel();
        if (!isQuestionTextShaderCreated) {
            isQuestionTextShaderCreated = true;
            TextShaderRenderer bg = new TextShaderRenderer(mContext, 3, inputWidth, inputHeight, FONT_ASSET_PATH);
            bean.bindRenderer(bg);
            bg.setRenderListener(mShaderListener);
            TextShaderParams version =
                    new TextShaderParams(true, questionText, 0, POSITIVE_SCORE_COLOR, fontSize, 0, 0,
                            rect.width() * 1f / inputWidth, rect.height() * 1f / inputHeight, 0, 0, 0, 0, 1);
            bean.setValue(version);
            mShaderManager.addShader(bg, 2);
        } else {
            mShaderModel.setQuestionText(true, questionText, 0, POSITIVE_SCORE_COLOR, fontSize, 0, 0,
                    rect.width() * 1f / inputWidth, rect.height() * 1f / inputHeight, 0, 0, 0, 0, 1);
        }
    }

    /**
     * Hides the question by setting both beans invisible; the layers stay in the shader manager so
     * showQuestion can reuse them.
     */
    private void hideQuestion() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24442, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        BeanViewModel<ColorNode> colorBean = mShaderModel.getBackgroundShaderBeanViewModel();
        if (colorBean != null) {
            mShaderModel.setQuestionBackground(false, QUESTION_BACKGROUND_COLOR);
        }
        BeanViewModel<TextShaderParams> bean = mShaderModel.getTextShaderBeanViewModel();
        if (bean != null) {
            mShaderModel.setQuestionText(false, "", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1);
        }
    }

    /**
     * Creates each ball's three layers (back image, answer text, progress ring) the first time its
     * ID appears. Later frames only update the ring with the new position and progress. On the
     * first touched or missed frame it also queues the animations.
     */
    private void showGameBall(GameBallDescriptor ball, GameScoreDescriptor score, QuestionItem questionItem,
                              boolean isAnimated, int inputWidth, int inputHeight) {
        if (PatchProxy.proxy(new Object[]{ball, score, questionItem, new Byte(isAnimated ? (byte) 1 : (byte) 0), new Integer(inputWidth), new Integer(inputHeight)}, this, changeQuickRedirect, false, 24443, new Class[]{GameBallDescriptor.class, GameScoreDescriptor.class, QuestionItem.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Converts the native 0..1 center, with y growing downward, into GL coordinates with y up.
        // For example, (0.25, 0.25) becomes (-0.5, 0.5).
        float cx = 2 * ball.mCenterX - 1f;
        float cy = 1f - 2 * ball.mCenterY;
        // 球的底图
        if (!mShaderModel.hasBallBackShaderBeanViewModel(ball.mId)) {
            BallRenderer2 ballBg = new BallRenderer2(mContext, 2);
            ballBg.setRenderListener(mShaderListener);
            mShaderManager.addShader(ballBg, 2);

            BeanViewModel<BallParams> ballBgBean = mShaderModel.createBallBackShaderBeanViewModel(ball.mId);
            ballBgBean.bindRenderer(ballBg);
            BallParams version =
                    new BallParams(true, QUESTION_BALL_BACK_ASSET_PATH, cx, cy,
                            BALL_SIZE * 1f / inputWidth, BALL_SIZE * 1f / inputHeight,
                            0, 0, 0, 0, 1);
            ballBgBean.setValue(version);
        }

        // 球上的文字
        if (!mShaderModel.hasBallTextShaderBeanViewModel(ball.mId)) {
            TextShaderRenderer jumpText = new TextShaderRenderer(mContext, 3, inputWidth, inputHeight, FONT_ASSET_PATH);
            jumpText.setRenderListener(mShaderListener);
            mShaderManager.addShader(jumpText, 2);

            BeanViewModel<TextShaderParams> ballBgBean = mShaderModel.createBallTextShaderBeanViewModel(ball.mId);
            ballBgBean.bindRenderer(jumpText);
            // Right balls show the question's answer and other balls show mErrorAnswer; answers of
            // 3 or more characters use the smaller font so they fit inside BALL_SIZE.
            if (ball.mType == GameBallType.RightBall.ordinal()) { //好球
                int fontSize;
                if (questionItem.mAnswer.length() < 3) {
                    fontSize = Dimens.dp40;
                } else {
                    fontSize = Dimens.dp29;
                }
                Rect rect = mTextBitmapUtil.measureTextBounds(questionItem.mAnswer, fontSize);
                TextShaderParams version =
                        new TextShaderParams(true, questionItem.mAnswer, 0, POSITIVE_SCORE_COLOR, fontSize,
                                cx, cy + getAdjustedCenterY(questionItem.mAnswer, inputHeight),
                                rect.width() * 1f / inputWidth, rect.height() * 1f / inputHeight, 0, 0, 0, 0, 1);
                ballBgBean.setValue(version);
            } else { //坏球
                int fontSize;
                if (questionItem.mErrorAnswer.length() < 3) {
                    fontSize = Dimens.dp40;
                } else {
                    fontSize = Dimens.dp29;
                }
                Rect rect = mTextBitmapUtil.measureTextBounds(questionItem.mErrorAnswer, fontSize);
                TextShaderParams version =
                        new TextShaderParams(true, questionItem.mErrorAnswer, 0, POSITIVE_SCORE_COLOR, fontSize,
                                cx, cy + getAdjustedCenterY(questionItem.mErrorAnswer, inputHeight),
                                rect.width() * 1f / inputWidth, rect.height() * 1f / inputHeight, 0, 0, 0, 0, 1);
                ballBgBean.setValue(version);
            }
        }

        // 进度条
        if (!mShaderModel.hasBallProgressShaderBeanViewModel(ball.mId)) {
            TouchBallView c = new TouchBallView(mContext, 3, ball.mType);
            c.setRenderListener(mShaderListener);
            mShaderManager.addShader(c, 2);

            BeanViewModel<TouchBallSnapshot> beanCircleVM = mShaderModel.createBallProgressShaderBeanViewModel(ball.mId);
            beanCircleVM.bindRenderer(c);
            // The value 1f/12f and ball.mProgress go to the ring renderer along with the outer
            // size as fractions of the input.
            TouchBallSnapshot version = new TouchBallSnapshot(true, ball.mId, ball.mType, ball.mStatus,
                    cx, cy, PROGRESS_OUTER_SIZE * 1f / inputWidth, PROGRESS_OUTER_SIZE * 1f / inputHeight, 1f / 12f, ball.mProgress);
            beanCircleVM.setValue(version);
        } else {
            mShaderModel.setBallProgress(ball.mId, ball.mType, ball.mStatus, cx, cy,
                    PROGRESS_OUTER_SIZE * 1f / inputWidth, PROGRESS_OUTER_SIZE * 1f / inputHeight, 1f / 12f, ball.mProgress);
        }

        if (isAnimated) {
            if (ball.mStatus == 1) { //触碰到
                // Repeats the add already done by isFirstTouch; adding to a set is idempotent.
                mTouchBallSet.add(ball.mId);
                // Text and ring get the same hide-and-reset config, leaving only the back sprite
                // visible for the touch effect.
                SpriteConfig config = new SpriteConfig.SpriteConfigBuilder().hideAndReset().build();
                mShaderModel.addBallTextAnimator(ball.mId, config);
                mShaderModel.addBallProgressAnimator(ball.mId, config);
                // 加特效
                BeanViewModel<BallParams> beanBallVM = mShaderModel.getBallBackShaderBeanViewModel(ball.mId);
                if (beanBallVM != null) {
                    BallParams params = beanBallVM.getValue();
                    // Two configs chained on the back sprite, one ending with setHidden(true); the
                    // image name is swapped to the right or wrong asset before the value is pushed
                    // again.
                    SpriteConfig config2 = new SpriteConfig.SpriteConfigBuilder().setAnimated(true).setHidden(false)
                            .setSecondSegment(1, 5, 0, 1, 0, 0, 90)
                            .setThirdSegment(1, 5, cx, cy, 0, 1, 1.2f).build();
                    SpriteConfig config3 = new SpriteConfig.SpriteConfigBuilder().setAnimated(true).setHidden(true)
                            .setSecondSegment(6, 10, 0, 1, 0, 270, 360)
                            .setThirdSegment(6, 10, cx, cy, 0, 1.2f, 1f).build();
                    params.addListener(config2);
                    params.addListener(config3);
                    if (ball.mType == GameBallType.RightBall.ordinal()) { //好球
                        params.name = ANSWER_RIGHT_BACK_ASSET_PATH;
                    } else { //坏球
                        params.name = ANSWER_WRONG_BACK_ASSET_PATH;
                        // Wrong balls get four single-frame sideways offsets, each a multiple of
                        // SWING_AMPLITUDE divided by the input width.
                        SpriteConfig config7 = new SpriteConfig.SpriteConfigBuilder().setAnimated(true).setHidden(false)
                                .setFirstSegment(7, 7, -SWING_AMPLITUDE * 1f / inputWidth, 0, 0).build();
                        SpriteConfig config8 = new SpriteConfig.SpriteConfigBuilder().setAnimated(true).setHidden(false)
                                .setFirstSegment(8, 8, SWING_AMPLITUDE * 2f / inputWidth, 0, 0).build();
                        SpriteConfig config9 = new SpriteConfig.SpriteConfigBuilder().setAnimated(true).setHidden(false)
                                .setFirstSegment(9, 9, -SWING_AMPLITUDE * 1f / inputWidth, 0, 0).build();
                        SpriteConfig config10 = new SpriteConfig.SpriteConfigBuilder().setAnimated(true).setHidden(false)
                                .setFirstSegment(10, 10, -SWING_AMPLITUDE * 1f / inputWidth, 0, 0).build();
                        params.addListener(config7);
                        params.addListener(config8);
                        params.addListener(config9);
                        params.addListener(config10);
                    }
                    beanBallVM.setValue(params);
                }

                // Only type 0 balls get a score popup; a bonus popup is added below it when the
                // native score reports mAdditionalScore above 0.
                if (ball.mType == 0) { //好球
                    EffectState stateBean = mShaderModel.getTBScoreShaderBean(ball.mId);
                    ScoreEffectRenderer scoreEffect = new ScoreEffectRenderer(mContext, 2, ball.mScore, POSITIVE_SCORE_COLOR, NEGATIVE_SCORE_COLOR);
                    stateBean.addObserver(scoreEffect);
                    scoreEffect.setRenderListener(mShaderListener);
                    // Score popups are added under type 1, so pause's removeShadersOfType(2)
                    // leaves them.
                    mShaderManager.addShader(scoreEffect, 1);
                    stateBean.setState(0, 0, SCORE_WIDTH * 1f / inputWidth, SCORE_HEIGHT * 1f / inputHeight, ball.mScore);

                    log.infoFormat("TouchBall, Ball id:%d, score:%d", ball.mId, score.mAdditionalScore);
                    // 添加额外加分
                    if (score.mAdditionalScore > 0) {
                        stateBean = mShaderModel.getTBAdditionalScoreShaderBean(ball.mId);
                        scoreEffect = new ScoreEffectRenderer(mContext, 2, score.mAdditionalScore, POSITIVE_SCORE_COLOR, NEGATIVE_SCORE_COLOR);
                        stateBean.addObserver(scoreEffect);
                        scoreEffect.setRenderListener(mShaderListener);
                        mShaderManager.addShader(scoreEffect, 1);
                        stateBean.setState(0, -0.5f, SCORE_WIDTH * 1f / inputWidth, SCORE_HEIGHT * 1f / inputHeight, score.mAdditionalScore);
                    }
                }
            } else if (ball.mStatus == 2) { //没接到
                // A missed ball gets one hide animation shared by all three of its layers.
                SpriteConfig config = new SpriteConfig.SpriteConfigBuilder().setAnimated(true).setHidden(true)
                        .setThirdSegment(1, 4, cx, cy, 0, 1, 1.2f)
                        .setFourthSegment(1, 4, 1, 0).build();

                mShaderModel.addBallBackAnimator(ball.mId, config);
                mShaderModel.addBallTextAnimator(ball.mId, config);
                mShaderModel.addBallProgressAnimator(ball.mId, config);
            }
        }
    }

    /**
     * Answers that are exactly "<", "=" or ">" are moved by Dimens.dp8 as a fraction of the input
     * height; any other answer gets 0.
     */
    private float getAdjustedCenterY(String answer, int inputHeight) {
        float centerY = 0;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{answer, new Integer(inputHeight)}, this, changeQuickRedirect, false, 24444, new Class[]{String.class, Integer.TYPE}, Float.TYPE);
        if (proxyResult.isSupported) {
            return ((Float) proxyResult.result).floatValue();
        }
        if (answer.equals("<") || answer.equals("=") || answer.equals(">")) {
            return Dimens.dp8 * 1f / inputHeight;
        }
        return centerY;
    }

    @Override
    public void pause() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24445, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.pause();
        // Removes every type-2 layer (question background, question text and per-ball layers) and
        // clears the created flags, so showQuestion rebuilds its layers after resume.
        mShaderModel.pause();
        mShaderManager.removeShadersOfType(2);
        isQuestionBackgroundShaderCreated = false;
        isQuestionTextShaderCreated = false;
        synchronized (mGameMgrPtrLock) {
            if (mGameMgrPtr > 0) {
                nativeSuspend(mGameMgrPtr);
            }
        }
    }

    @Override
    public void resume() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24446, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.resume();
        mShaderModel.resume();
        synchronized (mGameMgrPtrLock) {
            if (mGameMgrPtr > 0) {
                nativeResume(mGameMgrPtr);
            }
        }
    }

    /**
     * Maps the level to a bar color, computes the bar's GL bounds and fill end, and pushes them to
     * the shader model. Levels below 1 are treated as 1. Levels above 5 become 999999, which
     * getBackgroundColor treats as the top level. Level 5 and 999999 keep the default orange.
     */
    private void setProgressColor(int inputWidth, int inputHeight, int level, float progress, int continuousGoodBallCount, boolean updateProgress) {
        if (PatchProxy.proxy(new Object[]{new Integer(inputWidth), new Integer(inputHeight), new Integer(level), new Float(progress), new Integer(continuousGoodBallCount), new Byte(updateProgress ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24447, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Float.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (level < 1) {
            level = 1;
        } else if (level > 5) {
            level = 999999;
        }

        int color = Color.argb(255, 255, 171, 0); //4级及以上
        switch (level) {
            case 1:
                color = Color.argb(255, 0, 235, 255); //1级
                break;
            case 2:
                color = Color.argb(255, 132, 240, 0); //2级
                break;
            case 3:
                color = Color.argb(255, 255, 240, 0);  //3级
                break;
            case 4:
                color = Color.argb(255, 255, 171, 0);  //4级
        }

        // The bar is Dimens.dp184 wide and centered at inputWidth/2 + dp21. The fill end xw lies
        // progress of the way from the left edge, so progress 0.5 ends the fill halfway across.
        int progressCenterX = inputWidth / 2 + Dimens.dp21;
        int progressCenterY = Dimens.dp21;
        int radius = Dimens.dp184 / 2;
        int width = Dimens.dp184;
        int height = Dimens.dp40;

        float xl = 2f * (progressCenterX - radius) / inputWidth - 1;
        float xr = 2f * (progressCenterX + radius) / inputWidth - 1;
        float xt = 2f * progressCenterY / inputHeight - 1;
        float xb = 2f * height / inputHeight - 1;
        float xw = 2f * (progressCenterX - radius + progress * width) / inputWidth - 1;
        // The cotangent of 80 degrees, about 0.176, is passed to the back renderer as ceff.
        float ceff = (float) (1f / Math.tan(Math.toRadians(80)));

        // While blinking, the bar is drawn full (xr) with the blink color from getBackgroundColor;
        // at startup it is drawn empty (xl) with the plain level color.
        if (updateProgress) {
            int opacity = getBackgroundColor(level, continuousGoodBallCount, color);
            mShaderModel.setOCProgressBackParam(level, opacity, xl, xt, xr, xb, isBlink() ? xr : xw, xb, ceff);
        } else {
            mShaderModel.setOCProgressBackParam(level, color, xl, xt, xr, xb, xl, xb, ceff);
        }

        mShaderModel.setOCProgressLevelParam(level);
    }

    @Override
    public void resetSport() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24448, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.resetSport();
        reset();
    }

    /**
     * mIsQuestionsReady is cleared at once so queued frames stop early. The counter and set clears
     * are posted to the render thread so they happen in order with frame tasks that touch the same
     * fields. The native reset is done directly under the lock.
     */
    private void reset() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24449, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        mIsQuestionsReady = false;
        mShaderModel.resetTouchBallShaders();
        isQuestionBackgroundShaderCreated = false;
        isQuestionTextShaderCreated = false;

        mShaderModel.getRenderHandler().post(() -> {
            mContinuousGoodBallCount = 0;
            mSportLevel = 1;
            mFrameNum = 0;
            mUpgradeMax = false;
            mIsBlink = false;

            mTotalTouchedGoodBall = 0;
            mTotalTouchedBadBall = 0;
            mCachedGameResult = null;

            mTouchBallSet.clear();
            mOvertimeBallSet.clear();
        });
        synchronized (mGameMgrPtrLock) {
            if (mGameMgrPtr > 0) {
                nativeReset(mGameMgrPtr);
            }
        }
    }

    @Override
    public void stopSport() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24450, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // reset runs before the base class stops, so pending frames see mIsQuestionsReady false.
        reset();
        super.stopSport();
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24451, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.release();
        // After the native manager is freed, the pointer is zeroed so every later native path is
        // skipped, and setViewSize could create a new manager.
        synchronized (mGameMgrPtrLock) {
            if (mGameMgrPtr > 0) {
                nativeRelease(mGameMgrPtr);
                mGameMgrPtr = 0;
            }
        }
    }

    @Override
    public boolean checkFarDistance() {
        // Distance checks are turned off for this game by always reporting false.
        return false;
    }

    @Override
    public boolean checkNearDistance() {
        return false;
    }

    @Override
    public void enableBeep(boolean enable) {

    }

    @Override
    public boolean testInputImage(byte[] data, int width, int height, String saveFile, int orientation) {
        return false;
    }

    @Override
    public int getMinAIResultLength() {
        // 14 landmarks times 3 floats each, the range isReady reads (highest index 41).
        return 42;
    }
    //endregion lifecycle

    //region render
    private volatile boolean isQuestionBackgroundShaderCreated = false;
    private volatile boolean isQuestionTextShaderCreated = false;
    //endregion render

    //region shader
    private final ShaderFactory mShaderFactory = new ShaderFactory();

    /**
     * Returns fillColor unchanged unless the native level differs from mSportLevel or a max-level
     * touch is pending. In those cases each call advances mFrameNum: frames 0-1, 4-5 and 8-9 are
     * bright (grey when going up or touching at max, red when going down), and frames 2-3, 6-7 and
     * 10-11 are dark grey. At frame 12 the sequence ends, mSportLevel adopts the new level and the
     * flags clear.
     */
    public int getBackgroundColor(int currentLevel, int touchBallLevel, int fillColor) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(currentLevel), new Integer(touchBallLevel), new Integer(fillColor)}, this, changeQuickRedirect, false, 24452, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // At the top level, a frame with good touches starts or extends the grey blink; mFrameNum
        // is only reset when no blink is already running, so touches during a blink do not restart
        // it.
        if (currentLevel == mSportLevel && mSportLevel == 999999) {
            if (touchBallLevel > 0) {
                if (!mIsBlink) {
                    mFrameNum = 0;
                }
                mUpgradeMax = true;
            }
        }
        if (currentLevel != mSportLevel || mUpgradeMax) {
            if ((mFrameNum >= 0 && mFrameNum < 2) ||
                    (mFrameNum >= 4 && mFrameNum < 6) ||
                    (mFrameNum >= 8 && mFrameNum < 10)) { //亮色
                if (currentLevel > mSportLevel || mUpgradeMax) { //亮灰
                    fillColor = Color.argb(255, 196, 196, 196);
                } else { //亮红
                    fillColor = Color.argb(255, 190, 61, 41);
                }
                mIsBlink = true;
            } else if ((mFrameNum >= 2 && mFrameNum < 4) ||
                    (mFrameNum >= 6 && mFrameNum < 8) ||
                    (mFrameNum >= 10 && mFrameNum < 12)) { //暗灰
                fillColor = Color.argb(255, 62, 62, 62);
                mIsBlink = true;
            } else {
                mSportLevel = currentLevel;
                mFrameNum = 0;
                mUpgradeMax = false;
                mIsBlink = false;
            }
            mFrameNum++;
        }
        return fillColor;
    }

    public boolean isBlink() {
        return mIsBlink;
    }

    /**
     * A frame with any bad ball drops the streak to 0 and ignores that frame's good balls for the
     * streak, though the totals still grow. For example, a streak of 4 and then a frame with 1
     * good and 1 bad ball leaves a streak of 0 and totals higher by 1 each.
     */
    public void setTouchedBallCount(int goodBallCount, int badBallCount) {
        if (badBallCount == 0) {
            mContinuousGoodBallCount += goodBallCount;
        } else {
            mContinuousGoodBallCount = 0;
        }
        mTotalTouchedGoodBall += goodBallCount;
        mTotalTouchedBadBall += badBallCount;
    }

    /**
     * True only at native level 5 when the streak is a positive multiple of 5, such as 5 or 10; at
     * 999999 it is false.
     */
    public boolean isFineState(int level) {
        if (level == 5) {
            int num = mContinuousGoodBallCount;
            if (num > 0 && num % 5 == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses GameResult.equals against the last result posted; a null result is never posted. The
     * new result becomes the cached one only when it is posted.
     */
    public boolean isResultChanged(GameResult gameResult) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gameResult}, this, changeQuickRedirect, false, 24453, new Class[]{GameResult.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (gameResult == null) {
            return false;
        }

        if (mCachedGameResult != null && gameResult.equals(mCachedGameResult)) {
            return false;
        }

        mCachedGameResult = gameResult;
        return true;
    }

    @Override
    public void setViewSize(int width, int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 24454, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setViewSize(width, height);
        synchronized (mGameMgrPtrLock) {
            if (mGameMgrPtr == 0) {
                int leftRightMargin = Dimens.dp60;
                int topMargin = Dimens.dp120;
                int bottomMargin = Dimens.dp90;

                log.infoFormat("SizeDebug:leftRightMargin:%d,topMargin:%d, landWidth:%d, landHeight:%d",
                        leftRightMargin, topMargin, width, height);
                float leftMarginRate = leftRightMargin * 1f / width;
                float topMarginRate = topMargin * 1f / height;
                float widthMarginRate = (width - 2 * leftRightMargin) * 1f / width;
                float heightMarginRate = (height - topMargin - bottomMargin) * 1f / height;

                mGameMgrPtr = nativeInitialize(leftMarginRate, topMarginRate, widthMarginRate, heightMarginRate);

            }
        }
    }

    public int getCurrentLevel() {
        return mSportLevel;
    }

    public int getTotalTouchedGoodBallCount() {
        return mTotalTouchedGoodBall;
    }

    public int getTotalTouchedBadBallCount() {
        return mTotalTouchedBadBall;
    }

    private native long nativeInitialize(float leftMarginRate, float topMarginRate, float widthMarginRate,
                                         float heightMarginRate);

    private native void nativeSetQuestionsCountOfLevels(long gameMgrPtr, int[] nums, int size);

    private native void nativeSuspend(long gameMgrPtr);

    private native void nativeResume(long gameMgrPtr);

    private native OCGameResult nativeGetGameResult(long gameMgrPtr, float[] landmarks);

    private native void nativeReset(long gameMgrPtr);

    private native void nativeRelease(long gameMgrPtr);

    /**
     * Adds the layers that last for the whole game (counter, number effect, number border and the
     * three progress-bar layers), each observing its bean in the shader model. The list is then
     * sorted with GlLayer's natural ordering.
     */
    public class ShaderFactory implements ShaderManager.ShaderFactory {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ShaderFactory() {}

        // 创建游戏背景
        @Override
        public void createShaders(ArrayList<GlLayer> shaders) {
            if (PatchProxy.proxy(new Object[]{shaders}, this, changeQuickRedirect, false, 24460, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                return;
            }
            CounterRenderer scoreTv = new CounterRenderer(mContext, 1);
            mShaderModel.getCounterShaderBean().addObserver(scoreTv);
            shaders.add(scoreTv);

            NumberEffectView numberEffectView = new NumberEffectView(mContext, 2);
            mShaderModel.getNumberShaderBean().addObserver(numberEffectView);
            shaders.add(numberEffectView);
            NumberBorderRenderer numberBorderRenderer = new NumberBorderRenderer(mContext, 3);
            mShaderModel.getNumberBorderShaderBean().addObserver(numberBorderRenderer);
            shaders.add(numberBorderRenderer);

            // 游戏中
            TouchBallForeProgressView progressRenderer = new TouchBallForeProgressView(mContext, 1);
            mShaderModel.getOCProgressForeShaderBean().addObserver(progressRenderer);
            shaders.add(progressRenderer);

            ProgressBarRenderer ballBackRenderer = new ProgressBarRenderer(mContext, 0);
            mShaderModel.getOCProgressBackShaderBean().addObserver(ballBackRenderer);
            shaders.add(ballBackRenderer);

            TouchBallLevelProgressView progressLevelShader = new TouchBallLevelProgressView(mContext, 2);
            mShaderModel.getOCProgressLevelShaderBean().addObserver(progressLevelShader);
            shaders.add(progressLevelShader);
            Collections.sort(shaders);
        }
    }

    /**
     * Attached to the layers created during play; when one reports that its rendering has
     * finished, it is removed from the shader manager, so one-shot effects such as score popups do
     * not stay in it.
     */
    public class ShaderListener implements GlLayer.OnRenderFinishedListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ShaderListener() {}

        @Override
        public void onRenderFinished(GlLayer renderer) {
            if (PatchProxy.proxy(new Object[]{renderer}, this, changeQuickRedirect, false, 24461, new Class[]{GlLayer.class}, Void.TYPE).isSupported) {
                return;
            }
            mShaderManager.removeShader(renderer);
        }
    }

    //endregion shader

    static {
        // Loads the native library when the class is initialized, before any instance can call its
        // native methods.
        System.loadLibrary("kousuanstrategy");
    }
}
