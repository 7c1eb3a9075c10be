/*
 * Runs a touch-the-ball exercise: each landmark result from the AI SDK goes to a native strategy
 * library, which returns ball, score and level descriptors. The controller turns those descriptors
 * into GL layers and posts ball and game-result callbacks to the main thread. setViewSize must run
 * before results are handled, because it passes the playfield rectangle to the native side once.
 * resetSport clears both the Java counters and the native descriptor, and release frees the native
 * state. Ball and score layers are attached lazily per ball id and dropped by ShaderListener when
 * they finish rendering, while the level bar's colour and blink state live in fields advanced once
 * per frame.
 */
package com.syronix.controller.touchball;

import android.content.Context;
import android.graphics.Color;

import com.syronix.ai.ZybAISDK;
import com.syronix.controller.AbsSportController;
import com.syronix.controller.IControllerDelegate;
import com.syronix.game.touchball.BallDescriptor;
import com.syronix.game.touchball.BallType;
import com.syronix.game.touchball.GameDescriptor;
import com.syronix.game.touchball.LevelDescriptor;
import com.syronix.game.touchball.Playground;
import com.syronix.game.touchball.ScoreDescriptor;
import com.syronix.sport.BodyPart;
import com.syronix.sport.Dimens;
import com.syronix.sport.DetectConfig;
import com.syronix.sport.GameListener;
import com.syronix.sport.GameResult;
import com.syronix.sport.body.SportInfo;
import com.syronix.util.LogConfig2;
import com.syronix.util.Logger2;
import com.syronix.view.TouchBallSnapshot;
import com.syronix.view.BallRenderer;
import com.syronix.view.BallState2;
import com.syronix.view.BallStateNotifier;
import com.syronix.view.CounterRenderer;
import com.syronix.view.GlLayer;
import com.syronix.view.JumpEffectManager;
import com.syronix.view.NumberBorderRenderer;
import com.syronix.view.NumberEffectView;
import com.syronix.view.ProgressBarRenderer;
import com.syronix.view.ScoreEffectRenderer;
import com.syronix.view.EffectState;
import com.syronix.view.ShaderManager;
import com.syronix.view.TouchBallForeProgressView;
import com.syronix.view.TouchBallLevelProgressView;
import com.syronix.view.TouchBallProgressRenderer;
import com.syronix.view.TouchBallRenderer;

import java.util.ArrayList;
import java.util.Collections;

public class TouchBallController extends AbsSportController {
    private final Logger2 log = Logger2.forTag("TouchBallDebug");
    /**
     * Field initializers run before the constructor body, so this factory already exists when the
     * constructor hands it to the ShaderManager.
     */
    private final ShaderFactory mShaderFactory = new ShaderFactory();
    private final TouchBallShaderModel mShaderModel;
    private final static int NEGATIVE_SCORE_COLOR = 0xFFFF3033;//负分颜色
    private final static int POSITIVE_SCORE_COLOR = 0xFF9EFF2E;//正分颜色
    /**
     * Score label size in pixels; it is divided by the frame width and height to get the fractions
     * the shader beans take.
     */
    private final static int SCORE_WIDTH= Dimens.dp90;
    private final static int SCORE_HEIGHT=Dimens.dp50;
    /**
     * Guards nativeInitialize so the playground is sent only on the first setViewSize call.
     */
    private boolean mIsNativeInit = false;
    /**
     * Good balls touched in a row; any frame with a bad ball resets it to zero, and isFineState
     * reads it.
     */
    private int mContinuousGoodBallCount = 0;
    /**
     * Level the progress bar currently shows. getBackgroundColor updates it only when a blink
     * sequence ends, so for up to twelve frames it can lag the native level.
     */
    private int mLevel=1;
    /**
     * Frame index inside the twelve-frame blink pattern in getBackgroundColor.
     */
    private int mFrameNum=0;
    /**
     * Set when a good ball is touched while already at level 5; it forces a blink even though the
     * level has not changed.
     */
    private boolean mUpgradeMax = false;
    private boolean mIsBlink=false;
    private int mTotalTouchedGoodBall=0;
    private int mTotalTouchedBadBall=0;
    /**
     * Last result posted outside debug mode, used by isResultChanged to skip unchanged results.
     */
    private GameResult mCachedGameResult = null;

    static {
        // Loads the library that backs the native methods below; if it is absent, loading the
        // class fails before any controller can be built.
        System.loadLibrary("touchballstrategy");
    }

    @Override
    public void startSport(DetectConfig detectConfig){
        super.startSport(detectConfig);
        // Pixel offsets become the -1..1 range via p*2/size-1, so a 100-pixel offset in a
        // 2000-pixel-high view gives -0.9. Sizes are plain fractions of the view.
        mShaderModel.setTBProgressForeCoord(0.0f,Dimens.dp31*2.0f/mViewHeight -1,Dimens.dp250*1.0f/ mViewWidth,Dimens.dp30*1.0f/mViewHeight);
        // With isProgress false the fill end equals the bar's left edge, so the bar starts empty,
        // and getBackgroundColor is not touched.
        setTBProgressColor(mViewWidth,mViewHeight,1,0.0f,0,false);//初始化默认值
        mShaderModel.setTBProgressLevelParam(-1.0f*Dimens.dp194/ mViewWidth,Dimens.dp31*2.0f/mViewHeight -1,Dimens.dp56*1.0f/ mViewWidth,Dimens.dp30*1.0f/mViewHeight,1);//初始化进度条等级参数
    }

    private native void nativeInitialize(Playground playground);
    private native void nativeResetGameDescriptor();
    private native GameDescriptor nativeGetGameDescriptor(float[] output);
    private native void nativeRelease();

    public TouchBallController(Context context, SportInfo info, IControllerDelegate delegate) {
        super(context, info, delegate);
        // The manager is built before the shader model because the model needs the manager's
        // handler.
        mShaderManager = new ShaderManager(mShaderFactory, delegate.getRenderThread());
        mShaderModel = new TouchBallShaderModel(info.getSportId(), mShaderManager.getHandler());
        mShaderListener = new ShaderListener();
    }

    @Override
    public JumpEffectManager getShaderModel() {
        return mShaderModel;
    }

    /**
     * Builds the fixed HUD layers: counter, score number and border, and the progress bar parts.
     * Each layer is registered as an observer of its model bean so that model updates reach it.
     */
    public class ShaderFactory implements ShaderManager.ShaderFactory {
        private ShaderFactory() {}

        @Override
        public void createShaders(ArrayList<GlLayer> container) {
            CounterRenderer counterRenderer = new CounterRenderer(mContext, 1);
            mShaderModel.getCounterShaderBean().addObserver(counterRenderer);
            container.add(counterRenderer);

            NumberEffectView scoreView = new NumberEffectView(mContext, 2);
            mShaderModel.getNumberShaderBean().addObserver(scoreView);
            container.add(scoreView);

            NumberBorderRenderer scoreBorderView = new NumberBorderRenderer(mContext, 3);
            mShaderModel.getNumberBorderShaderBean().addObserver(scoreBorderView);
            container.add(scoreBorderView);

            TouchBallForeProgressView progressBarForeView = new TouchBallForeProgressView(mContext, 1);
            mShaderModel.getTBProgressForeShaderBean().addObserver(progressBarForeView);
            container.add(progressBarForeView);

            ProgressBarRenderer progressBarView = new ProgressBarRenderer(mContext, 0);
            mShaderModel.getTBProgressBackShaderBean().addObserver(progressBarView);
            container.add(progressBarView);

            TouchBallLevelProgressView progressLevelView = new TouchBallLevelProgressView(mContext,2);
            mShaderModel.getTBProgressLevelShaderBean().addObserver(progressLevelView);
            container.add(progressLevelView);

            // Sorts by GlLayer's own ordering, so draw order does not depend on the order the
            // layers were added.
            Collections.sort(container);
        }
    }

    public GameDescriptor getGameDescriptor(float[] inputData){
        return nativeGetGameDescriptor(inputData);
    }

    @Override
    public float[] getAIResult(byte[] nv21, int width, int height, int deviceRotation, boolean isCount) {
        // The result array is passed to getAdjustedMNNResult only for frames that count. Its
        // return value is ignored, so any adjustment has to happen inside the array itself.
        float[] float2d = ZybAISDK.getBodylandmarkZyb(nv21, width, height, 3, "", new ZybAISDK.ZybExtraInformation(), deviceRotation);
        if (isCount) {
            getAdjustedMNNResult(float2d);
        }
        return float2d;
    }

    @Override
    public int getMinAIResultLength() {
        // Fourteen keypoints with three floats each; isReady reads the third float of each as a
        // confidence.
        return 14 * 3;
    }

    @Override
    public boolean isReady(float[] input) {
        // Ready only when every keypoint except the two feet has a third value of at least 0.5.
        // For example, 0.49 at index i*3+2 for any other keypoint returns false.
        for (int i = 0; i < 14; i++) {
            if (i != BodyPart.left_foot.ordinal() && i != BodyPart.right_foot.ordinal()) {
                if (input[i * 3 + 2] < 0.5) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public boolean checkFarDistance() {
        // Distance checks are switched off for this sport; both always report false.
        return false;
    }

    @Override
    public boolean checkNearDistance() {
        return false;
    }

    @Override
    public void enableBeep(boolean enable) {}

    @Override
    public boolean testInputImage(byte[] nv21, int width, int height, String folder, int index) {
        return false;
    }

    @Override
    public void handleAIResult(float[] result, int width, int height, int deviceRotation, int cameraDirection, long timeCost, int frameNum, long stamp) {
        final GameListener callback = (GameListener)mSportCallback;
        GameDescriptor descriptor = getGameDescriptor(result);
        // Level process
        LevelDescriptor levelDescriptor = descriptor.mLevelDesc;
        // levelChanged is 1 when unchanged, 2 when the native level rose and 3 when it fell,
        // compared with the bar's lagging mLevel.
        int currentLevel = getCurrentLevel();
        int levelChanged = 1;
        if(levelDescriptor.mLevel < currentLevel){
            levelChanged = 3;
        }else if(levelDescriptor.mLevel > currentLevel){
            levelChanged = 2;
        }
        // Score process
        ScoreDescriptor scoreDescriptor = descriptor.mScoreDesc;
        // Ball process
        int ballCount = descriptor.mBallCount;
        BallDescriptor[] ballDescriptors = descriptor.mBallDescArray;
        int goodBallCount = 0;
        int badBallCount = 0;
        for(int i=0; i<ballCount; i++){
            // Maps the descriptor's 0..1 centre to the -1..1 range with y flipped, so (0.25, 0.25)
            // becomes (-0.5, 0.5).
            float x = 2.0f * ballDescriptors[i].mCenterX - 1.0f;
            float y = 1.0f - 2.0f * ballDescriptors[i].mCenterY;
            // Show the ball first.
            final BallStateNotifier ballBackShaderBean = mShaderModel.getTBBallBackShaderBean(ballDescriptors[i].mId);
            // A bean with no observer has no renderer yet for this ball id, so the renderer is
            // created only on the ball's first frame.
            if (ballBackShaderBean.countObservers() <= 0) {
                TouchBallRenderer renderer = new TouchBallRenderer(mContext, 1, ballDescriptors[i].mType);
                ballBackShaderBean.addObserver(renderer);
                renderer.setRenderListener(mShaderListener);
                // Ball layers use type 2, which pause removes in bulk.
                mShaderManager.addShader(renderer, 2);
            }
            // Padding width/height for ball
            float padding = 1.0f * Dimens.dp65;
            // Sizes are fractions of the frame width and height passed in, not of the view size.
            ballBackShaderBean.setBallState(ballDescriptors[i].mId, ballDescriptors[i].mType, ballDescriptors[i].mStatus, x, y, padding / width,
                padding / height);

            // Show the ball first.
            final BallState2 ballShaderBean = mShaderModel.getTBBallShaderBean(ballDescriptors[i].mId);
            if (ballShaderBean.countObservers() <= 0) {
                BallRenderer renderer = new BallRenderer(mContext, 2, ballDescriptors[i].mType);
                ballShaderBean.addObserver(renderer);
                renderer.setRenderListener(mShaderListener);
                mShaderManager.addShader(renderer, 2);
            }
            // Padding width/height for ball
            padding = 1.0f * Dimens.dp60;
            ballShaderBean.setState(ballDescriptors[i].mId, ballDescriptors[i].mType, ballDescriptors[i].mStatus, x, y, padding / width,
                    padding / height,ballDescriptors[i].mProgress);

            //设置球进度形状
            if (ballDescriptors[i].mType  == BallType.GoodBall.ordinal()) {
                // Only good balls get a progress ring around them.
                final TouchBallSnapshot ballProgressShaderBean = mShaderModel.getTBBallProgressShaderBean(ballDescriptors[i].mId);
                if(ballProgressShaderBean.countObservers() <= 0) {
                    TouchBallProgressRenderer renderer = new TouchBallProgressRenderer(mContext, 2, ballDescriptors[i].mType);
                    ballProgressShaderBean.addObserver(renderer);
                    renderer.setRenderListener(mShaderListener);
                    mShaderManager.addShader(renderer, 2);
                }
                padding = 1.0f * Dimens.dp72;
                ballProgressShaderBean.setValues(ballDescriptors[i].mId, ballDescriptors[i].mType, ballDescriptors[i].mStatus, x, y, padding / width,
                        padding / height,0.0833333333333333f,ballDescriptors[i].mProgress);
            }
            // Check if ball touched.
            if (ballDescriptors[i].mStatus == 1) {
                // Show score
                final EffectState scoreShaderBean = mShaderModel.getTBScoreShaderBean(ballDescriptors[i].mId);
                // Unlike the ball layers, a fresh score renderer of type 1 is added on every frame
                // where the ball has status 1; the listener removes it once it has finished
                // rendering.
                ScoreEffectRenderer renderer = new ScoreEffectRenderer(mContext, 2, ballDescriptors[i].mScore,POSITIVE_SCORE_COLOR,NEGATIVE_SCORE_COLOR);
                scoreShaderBean.addObserver(renderer);
                renderer.setRenderListener(mShaderListener);
                mShaderManager.addShader(renderer, 1);
                padding = 1.0f*SCORE_WIDTH;
                scoreShaderBean.setState(x, y, padding / width, 1.0f*SCORE_HEIGHT / height,ballDescriptors[i].mScore);
                log.infoFormat("TouchBall, Ball[%d] id:%d, score:%d",i,ballDescriptors[i].mId,scoreDescriptor.mAdditionalScore);
                //Show additional score
                if (scoreDescriptor.mAdditionalScore > 0) {
                    // The bonus score appears at a fixed spot below the centre, (0, -0.5), rather
                    // than at the ball.
                    final EffectState additionalscoreShaderBean = mShaderModel.getTBAdditionalScoreShaderBean(ballDescriptors[i].mId);
                    ScoreEffectRenderer additionalScoreRenderer = new ScoreEffectRenderer(mContext, 2, scoreDescriptor.mAdditionalScore,POSITIVE_SCORE_COLOR,NEGATIVE_SCORE_COLOR);
                    additionalscoreShaderBean.addObserver(additionalScoreRenderer);
                    additionalScoreRenderer.setRenderListener(mShaderListener);
                    mShaderManager.addShader(additionalScoreRenderer,1);
                    padding = 1.0f*SCORE_WIDTH;
                    additionalscoreShaderBean.setState(0,-0.5f,padding / width, 1.0f*SCORE_HEIGHT / height,scoreDescriptor.mAdditionalScore);
                    log.infoFormat("TouchBall, Ball[%d] id:%d, additional score:%d",i,ballDescriptors[i].mId,scoreDescriptor.mAdditionalScore);
                }

                // Touched balls of type 0 count as good and any other type as bad; these per-frame
                // counts feed setTouchedBallCount.
                if (ballDescriptors[i].mType == 0){
                    goodBallCount += 1;
                }
                else{
                    badBallCount += 1;
                }
            }
            // Status 1 or 2 is forwarded to the listener on the main handler; the values are
            // copied into finals so the lambda can capture them.
            if((ballDescriptors[i].mStatus == 1) || (ballDescriptors[i].mStatus == 2)){
                final int sportLevel = levelDescriptor.mLevel;
                final int ballStatus = ballDescriptors[i].mStatus;
                final int sportScore = ballDescriptors[i].mScore;
                log.infoFormat("BallDebug444, onBallState is called, sportLevel:%d,ballStatus:%d, sportScore:%d",sportLevel,ballStatus,sportScore);
                mDelegate.getMainHandler().post(()->{
                    callback.onBallState(sportLevel,ballStatus, sportScore);
                });
            }
        }

        // This must run before the result reads the totals and calls isFineState, which depend on
        // the updated streak.
        setTouchedBallCount(goodBallCount,badBallCount);

        // Result process
        final GameResult gameResult = new GameResult();
        // sportNumber takes the total score and score takes the descriptor's mScore.
        gameResult.sportNumber = scoreDescriptor.mTotalScore;
        gameResult.score = scoreDescriptor.mScore;
        gameResult.ballCount = descriptor.mBallCount;
        gameResult.level = levelDescriptor.mLevel;
        gameResult.levelDirection = levelChanged;
        gameResult.totalGoodBall = getTotalTouchedGoodBallCount();
        gameResult.totalBadBall = getTotalTouchedBadBallCount();
        // True at level 5 when the good-ball streak is a positive multiple of five, for example
        // 10.
        gameResult.fineState = isFineState(levelDescriptor.mLevel);

        //设置进度条属性
        final GameListener listener = (GameListener)mSportCallback;
        // This call advances the blink frame counter through getBackgroundColor, so it must run
        // exactly once per frame.
        setTBProgressColor(width,height,levelDescriptor.mLevel,levelDescriptor.mProgress,goodBallCount,true);

        // In debug mode every frame is posted along with the keypoint coordinates. Otherwise a
        // frame is posted only when GameResult.equals finds it different from the cached one.
        if (LogConfig2.debugEnabled) {
            gameResult.pointsCoord=getPointsCoord(width, height, deviceRotation, cameraDirection,result);
            mDelegate.getMainHandler().post(()->{
                listener.onGameResult(gameResult);
            });
        }else {
            if (isResultChanged(gameResult)) {
                mDelegate.getMainHandler().post(() -> {
                    listener.onGameResult(gameResult);
                });
            }
        }

    }

    @Override
    public void pause(){
        super.pause();
        // Removes the type-2 ball layers; type-1 score effects are left to end through their
        // listener.
        mShaderManager.removeShadersOfType(2);
    }

    @Override
    public void resume(){
        super.resume();
    }

    /**
     * 设置球的进度条颜色,宽高,在取景框里的位置
     * @param isProgress:是否显示进度
     */
    private void setTBProgressColor(int width, int height,int levelType,float progress,int ballTouchedCount,boolean isProgress){
        // Levels 4 and 5 share a colour, and any level outside 1 to 5 gets white.
        int levelColor;
        switch (levelType){
            case 1:
                levelColor=Color.argb(0xFF,0,235,255);
                break;
            case 2:
                levelColor=Color.argb(0xFF,132,240,0);
                break;
            case 3:
                levelColor=Color.argb(0xFF,255,240,0);
                break;
            case 4:
            case 5:
                levelColor=Color.argb(0xFF,255,171,0);
                break;
            default:
                levelColor=Color.argb(0xFF,255,255,255);
                break;
        }
        // The bar is dp184 wide, centred at width/2 shifted right by dp21, and runs from dp21 to
        // dp40 in pixels before conversion.
        int left = width / 2+Dimens.dp21 - Dimens.dp184/2;
        int top = Dimens.dp21;
        int right = width / 2 +Dimens.dp21+ Dimens.dp184/2;
        int bottom =Dimens.dp40;
        int barwidth=Dimens.dp184;
        float bleft=left*2.0f/width-1.0f;
        float btop=top*2.0f/height-1.0f;
        float bright=right*2.0f/width-1.0f;
        float bbottom=bottom*2.0f/height-1.0f;
        // The fill end is at left plus the progress share of the bar. With width 1000, left 400, a
        // bar 200 wide and progress 0.5, this gives (400+100)*2/1000-1 = 0.0.
        float fright=(left+barwidth*progress)*2.0f/width-1.0f;
        //求cot(80度)
        float cot = (float)(1.0F / Math.tan(Math.toRadians(80.0F)));
        if(isProgress) {
            // Passes the frame's good-ball count so that a touch at level 5 can start the
            // max-level blink.
            int backgroundColor=getBackgroundColor(levelType, ballTouchedCount, levelColor);
            mShaderModel.setTBProgressBackParam(levelType,backgroundColor,bleft, btop,
                    bright, bbottom,isBlink()?bright:fright, bbottom, cot);
        }else{
             mShaderModel.setTBProgressBackParam(levelType,levelColor,bleft, btop,
                bright, bbottom,bleft, bbottom, cot);
        }
        mShaderModel.setTBProgressLevelParam(levelType);
    }

    @Override
    public void resetSport() {
        super.resetSport();
        mContinuousGoodBallCount = 0;
        mLevel = 1;
        mFrameNum = 0;
        mUpgradeMax = false;
        mIsBlink = false;
        mTotalTouchedGoodBall = 0;
        mTotalTouchedBadBall = 0;
        mCachedGameResult=null;
        nativeResetGameDescriptor();
    }

    @Override
    public void release() {
        super.release();
        // The native state is freed after the base release.
        nativeRelease();
    }
    /**
     * Returns the level colour while the shown level matches and nothing is pending; otherwise it
     * runs a twelve-frame blink. Frames 0-1, 4-5 and 8-9 are light grey for a rise or max level
     * and red for a drop, and frames 2-3, 6-7 and 10-11 are dark grey. At frame 12 it adopts the
     * new level. Tracing a rise from 2 to 3: frame 0 gives light grey, and at frame 12 mLevel
     * becomes 3 and the level colour returns.
     */
    public int getBackgroundColor(int levelType, int ballTouchedCount,int levelColor) {
        if(levelType==mLevel&&mLevel==5&&ballTouchedCount>0){
            // The counter restarts only when no blink is running, so repeated touches do not
            // extend a blink already under way.
            if(!mIsBlink){
                mFrameNum=0;
            }
            mUpgradeMax=true;
        }
        if((levelType==mLevel&&!mUpgradeMax)){
            return levelColor;
        }

        if ((mFrameNum >= 0 && mFrameNum < 2) || (mFrameNum >= 4 && mFrameNum < 6) || (mFrameNum >= 8 && mFrameNum < 10)) {
            if(levelType>mLevel||mUpgradeMax){
                levelColor=Color.argb(0xFF,196,196,196);
            }else{
                levelColor=Color.argb(0xFF,190,61,41);
            }
            mIsBlink=true;
        } else if ((mFrameNum >= 2 && mFrameNum < 4) || (mFrameNum >= 6 && mFrameNum < 8) || (mFrameNum >= 10 && mFrameNum < 12)) {
            levelColor=Color.argb(0xFF,62,62,62);
            mIsBlink=true;
        } else {
            //背景颜色重置
            mLevel=levelType;
            mFrameNum=0;
            mUpgradeMax=false;
            mIsBlink=false;
        }
        // Advances after every branch, including the reset, so after a reset mFrameNum is 1, not
        // 0.
        mFrameNum+=1;//帧数加一
        return levelColor;
    }

    public boolean isBlink() {
        return mIsBlink;
    }
    /**
     * Any bad ball in a frame breaks the streak even if good balls were touched too: 2 good and 1
     * bad gives 0, while the totals still add 2 and 1.
     */
    public void setTouchedBallCount(int goodCount, int badCount){
        if (badCount == 0) {
            mContinuousGoodBallCount += goodCount;
        } else {
            mContinuousGoodBallCount = 0;
        }
        mTotalTouchedGoodBall += goodCount;
        mTotalTouchedBadBall += badCount;
    }

    public boolean isFineState(int levelType){
        return ((levelType == 5) && (mContinuousGoodBallCount > 0) && (mContinuousGoodBallCount % 5 == 0));
    }

    public int getCurrentLevel(){
        return mLevel;
    }

    public int getTotalTouchedGoodBallCount(){
        return  mTotalTouchedGoodBall;
    }

    public int getTotalTouchedBadBallCount(){
        return  mTotalTouchedBadBall;
    }

    /**
     * Returns false for null or for a result equal to the cache; otherwise it stores this result
     * as the new cache and returns true.
     */
    public boolean isResultChanged(GameResult result) {
        if (result == null) {
            return false;
        }

        if (mCachedGameResult != null && result.equals(mCachedGameResult)) {
            return false;
        }

        mCachedGameResult = result;
        return true;
    }

    @Override
    public void setViewSize(int width, int height) {
        super.setViewSize(width, height);
        // Margins are dp33 on the left and right, dp92 on top and dp80 at the bottom, given as
        // fractions of the view. With width 1000 and a 100-pixel margin, the playground starts at
        // x 0.1 and spans 0.8.
        if (!mIsNativeInit) {
            int left = Dimens.dp33;
            int top = Dimens.dp92;
            int bottom = Dimens.dp80;
            nativeInitialize(new Playground(left * 1.0f / width, top * 1.0f / height,
                    (width - left * 2) * 1.0f / width, (height - top - bottom) * 1.0f / height));
            mIsNativeInit = true;
        }
    }
    /**
     * Removes each layer as soon as it reports that its rendering has finished, which is how
     * one-shot score effects and finished ball layers leave the manager.
     */
    public class ShaderListener implements GlLayer.OnRenderFinishedListener {
        private ShaderListener() {}

        @Override
        public void onRenderFinished(GlLayer layer) {
            mShaderManager.removeShader(layer);
        }
    }
}
