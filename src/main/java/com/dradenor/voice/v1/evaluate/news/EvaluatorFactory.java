/*
 * Builds the list of evaluators for one scoring request from its RequestConfig, the online
 * evaluator from createZybClouldEvaluator first and then the native one from
 * createZybNativeEvaluator, each added only when non-null. Each rejection along the way is written
 * to the optional InitWatcher through recordErrorMsg, and progress is logged through the step
 * recorder, with the native path also sending ExtraDotUtils statistics. createEvaluatorList
 * differs from preCreateEvaluatorList only in its start and end step logs and in clearing
 * config.runZybNativeEvaluator when no native evaluator is made. Each method first lets PatchProxy
 * handle the call and returns its result when it reports support.
 */
package com.dradenor.voice.v1.evaluate.news;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.voice.audio_model.ModelPreference;
import com.dradenor.voice.audio_model.ModelResRoot;
import com.dradenor.voice.audio_model.ModelUtils;
import com.dradenor.voice.util.InitWatcher;
import com.dradenor.voice.util.StepUtils;
import com.dradenor.voice.v1.evaluate.Constant;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;
import com.dradenor.voice.v1.evaluate.news.inter.Evaluator;
import com.dradenor.voice.v1.evaluate.utils.ExtraDotUtils;
import com.dradenor.voice.v2.evaluate.ZybNativeEvaluator;
import com.dradenor.voice.v2.evaluate.ZybOnlineEvaluatorV2;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建打分器.
 *
 */

public class EvaluatorFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Collects error messages; it stays null until setInitWatcher is called, and while null every
     * message is dropped.
     */
    @Nullable
    private InitWatcher initWatcher;

    private void recordErrorMsg(@NonNull String errMsg) {
        if (PatchProxy.proxy(new Object[]{errMsg}, this, changeQuickRedirect, false, 54205, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != initWatcher) {
            initWatcher.appendErrMsg(errMsg);
        }
    }

    /**
     * 创建打分器列表.
     *
     * @param config 配置信息
     * @return 打分器列表
     */
    @NonNull
    public List<Evaluator> createEvaluatorList(RequestConfig config) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 54207, new Class[]{RequestConfig.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        StepUtils.getStepRecorder().step("6", "EvaluatorFactory.createEvaluatorList start");
        // The cloud evaluator is tried first so it comes before the native one in the list; both,
        // one or neither may be present, so the returned list can be empty.
        Evaluator evalauotor1 = createZybClouldEvaluator(config);
        Evaluator evaluator2 = createZybNativeEvaluator(config);
        List<Evaluator> evaluatorList = new ArrayList<>();
        if (null != evalauotor1) {
            evaluatorList.add(evalauotor1);
        }
        if (null != evaluator2) {
            evaluatorList.add(evaluator2);
        } else {
            // Clearing the flag on the shared config means any later read of runZybNativeEvaluator
            // for this request sees false whenever no native evaluator was made.
            config.runZybNativeEvaluator = false;
        }
        StepUtils.getStepRecorder().step("6.1", "EvaluatorFactory.createEvaluatorList end");
        return evaluatorList;
    }

    /**
     * Returns ZybOnlineEvaluatorV2 when zybRequestConfig.isSelectV2() is true and
     * ZybOnlineEvaluator otherwise, or null when the request does not qualify.
     */
    public Evaluator createZybClouldEvaluator(RequestConfig config) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 54208, new Class[]{RequestConfig.class}, Evaluator.class);
        if (proxy.isSupported) {
            return (Evaluator) proxy.result;
        }
        StepUtils.getStepRecorder().step("7", "EvaluatorFactory.createZybClouldEvaluator start");
        // A missing config or zybRequestConfig, or a request that is not evaluating a recording,
        // gets no cloud evaluator.
        if (null == config || null == config.zybRequestConfig || !config.isEvaluateRecord) {
            recordErrorMsg("config is null or isEvaluateRecord is false or no network");
            StepUtils.getStepRecorder().step("7.1", "EvaluatorFactory.createZybClouldEvaluator null config");
            return null;
        }

        // Operation type 1 is handled before the score-type check, so such a request gets an
        // online evaluator even when it is Chinese with type 1, 3 or 5.
        if (config.getOperationType() == 1) {
            StepUtils.getStepRecorder().step("7.2", "EvaluatorFactory.createZybClouldEvaluator voice recognize");
            if (config.zybRequestConfig.isSelectV2()) {
                return new ZybOnlineEvaluatorV2();
            }
            return new ZybOnlineEvaluator();
        }

        // For Chinese requests score types 1, 3 and 5 end here with null; for example isChinese
        // true with mScoreType 3 returns null, while mScoreType 2 falls through to the
        // runZybEvaluator check.
        if (config.isChinese && (config.mScoreType == 1 || config.mScoreType == 3 || config.mScoreType == 5)) {
            recordErrorMsg("chinese online evaluate just support type: 1,3,5, not support type: " + config.mScoreType);
            StepUtils.getStepRecorder().step("7.3", "EvaluatorFactory.createZybClouldEvaluator unsupported chinese scoring");
            return null;
        }

        // Past the checks above, an online evaluator is made only when runZybEvaluator is set;
        // with it false the method ends at null.
        if (config.runZybEvaluator) {
            StepUtils.getStepRecorder().step("7.4", "EvaluatorFactory.createZybClouldEvaluator online type");
            if (config.zybRequestConfig.isSelectV2()) {
                return new ZybOnlineEvaluatorV2();
            }
            return new ZybOnlineEvaluator();
        }
        StepUtils.getStepRecorder().step("7.5", "EvaluatorFactory.createZybClouldEvaluator end");
        return null;
    }

    /**
     * Returns a ZybNativeEvaluator bound to a loaded local model, or null; every null return
     * except the null-config one records its reason to the watcher, and each one logs a step and
     * an ExtraDotUtils statistic with the tested conditions as true or false flags.
     */
    public Evaluator createZybNativeEvaluator(RequestConfig config) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 54209, new Class[]{RequestConfig.class}, Evaluator.class);
        if (proxy.isSupported) {
            return (Evaluator) proxy.result;
        }
        if (null == config) {
            ExtraDotUtils.onStatistic(null, "6_1_1 (true)");
            StepUtils.getStepRecorder().step("8.1.1");
            return null;
        }
        // Native scoring applies only when a recording is evaluated, and never to operation type
        // 1, which the cloud path handles separately.
        if (!config.isEvaluateRecord || config.getOperationType() == 1) {
            recordErrorMsg("[NativeEvaluator]"+ "config is null or isEvaluateRecord is false or operationType is not evaluate");
            ExtraDotUtils.onStatistic(config, "6_1 ("+ (null == config) +
                        ", " + ((null != config) && !config.isEvaluateRecord) +
                        ", " + ((null != config) && (config.getOperationType() == 1)) +
                    ")");
            StepUtils.getStepRecorder().step("8", "EvaluatorFactory.createZybNativeEvaluator null config");
            return null;
        }


        // Only Chinese requests with runZybNativeEvaluator set reach model loading; English or
        // flag-off requests fall to the final null below.
        if (config.runZybNativeEvaluator && config.isChinese) {
            // Same score-type rule as the cloud path: Chinese types 1, 3 and 5 get no native
            // evaluator.
            if (config.isChinese && (config.mScoreType == 1 || config.mScoreType == 3 || config.mScoreType == 5)) {
                recordErrorMsg("[NativeEvaluator]" + "mScoreType wrong! evaluate just support type: 1,3,5, not support type: " + config.mScoreType);
                ExtraDotUtils.onStatistic(config, "6_3 ("+ (config.isChinese) +
                        ", " + (config.mScoreType == 1) +
                        ", " + (config.mScoreType == 3) +
                        ", " + (config.mScoreType == 5) +
                        ")");
                StepUtils.getStepRecorder().step("8.2", "EvaluatorFactory.createZybNativeEvaluator  unsupported chinese scoring");
                return null;
            }
            // A FILE_DATA source is rejected, since the native path takes PCM and not mp3; a null
            // recordConfig passes this check.
            if ((null != config.recordConfig) && (config.recordConfig.sourceTpe == Constant.SourceTypeEnum.FILE_DATA)) {
                recordErrorMsg("[NativeEvaluator]" + "sourceTpe wrong! do not support mp3. only support pcm!");
                ExtraDotUtils.onStatistic(config, "6_4 ("+ (null != config.recordConfig) +
                        ", " + ((null != config.recordConfig) && (config.recordConfig.sourceTpe == Constant.SourceTypeEnum.FILE_DATA)) +
                        ")");
                StepUtils.getStepRecorder().step("8.3", "EvaluatorFactory.createZybNativeEvaluator unsupported local mp3 file");
                return null;
            }

            // This call comes before the model check, so it runs even when checkModel then returns
            // null.
            ModelUtils.markNativeEvaluatorUsed();
            // On this path isChinese is always true, so the Chinese resource is the one checked.
            ModelResRoot root = ModelUtils.checkModel(config.isChinese ? ModelPreference.VOICE_ZYB_ZH_RES : ModelPreference.VOICE_ZYB_EN_RES);
            // A null root means the model resources are not available, and no evaluator is
            // created.
            if (null == root) {
                recordErrorMsg("[NativeEvaluator]" + "evaluate model not ready!");
                ExtraDotUtils.onStatistic(config, "6_5 ("+ (null == root) +")");
                StepUtils.getStepRecorder().step("8.4", "EvaluatorFactory.createZybNativeEvaluator null local model");
                return null;
            } else {
                StepUtils.getStepRecorder().step("8.5", "EvaluatorFactory.createZybNativeEvaluator use ZybNativeEvaluator");
                return new ZybNativeEvaluator(root);
            }

        }
        // Reached when runZybNativeEvaluator is false or the request is not Chinese; the statistic
        // records which of the two held.
        recordErrorMsg("[NativeEvaluator]" + "runZybNativeEvaluator is false or not chinese evaluate");
        ExtraDotUtils.onStatistic(config, "6_2 ("+ (!config.runZybNativeEvaluator) +
                ", " + (!config.isChinese) +
                ")");
        StepUtils.getStepRecorder().step("8.1", "EvaluatorFactory.createZybNativeEvaluator !config.runZybNativeEvaluator || !config.isChinese");
        return null;
    }

    /**
     * 预创建打分器列表.
     *
     * @param config 配置信息
     * @return 打分器列表
     */
    @NonNull
    public List<Evaluator> preCreateEvaluatorList(@NonNull RequestConfig config) {
        // Builds the same cloud-then-native list as createEvaluatorList but leaves
        // config.runZybNativeEvaluator untouched and logs no start or end step.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 54206, new Class[]{RequestConfig.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        Evaluator eval1 = createZybClouldEvaluator(config);
        Evaluator eval2 = createZybNativeEvaluator(config);
        List<Evaluator> list = new ArrayList<>();
        if (null != eval1) {
            list.add(eval1);
        }
        if (null != eval2) {
            list.add(eval2);
        }
        return list;
    }

    /**
     * Passing null stops error collection for later factory calls.
     */
    public void setInitWatcher(@Nullable InitWatcher initWatcher) {
        this.initWatcher = initWatcher;
    }
}
