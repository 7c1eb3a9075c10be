/*
 * Names the steps of EvaluateEngine, Pcm2Mp3Recorder and ZybOnlineEvaluator as string constants,
 * grouped by class, with constant names mostly following their values in upper snake case.
 */
package com.dradenor.voice.v1.evaluate.news

/**
 * 命名格式：类名.方法名
 */
object StepAlias {

    /**
     * As const vals these are compile-time constants copied into each use site, so a changed value
     * reaches other modules only after they are recompiled.
     */
    const val EVALUATE_ENGINE_CONSTRUCTOR: String = "EvaluateEngine.constructor"

    const val EVALUATE_ENGINE_CANCEL: String = "EvaluateEngine.cancel"

    const val EVALUATE_ENGINE_START: String = "EvaluateEngine.start"

    const val EVALUATE_ENGINE_START_IAUDIO_RECORDER: String = "EvaluateEngine.startIAudioRecorder"

    const val EVALUATE_ENGINE_STOP: String = "EvaluateEngine.stop"

    const val EVALUATE_ENGINE_DESTROY: String = "EvaluateEngine.destroy"

    const val EVALUATE_ENGINE_ON_END: String = "EvaluateEngine.onEnd"

    const val EVALUATE_ENGINE_ON_ERROR: String = "EvaluateEngine.onError"

    const val EVALUATE_ENGINE_ON_READY: String = "EvaluateEngine.onReady"

    const val EVALUATE_ENGINE_ON_RESULT: String = "EvaluateEngine.onResult"

    /**
     * Digits in a name become separate segments in the constant name, so onResultV2 yields
     * ON_RESULT_V_2 and Pcm2Mp3Recorder yields PCM_2_MP_3_RECORDER; search by value rather than
     * rebuilding names.
     */
    const val EVALUATE_ENGINE_ON_RESULT_V_2: String = "EvaluateEngine.onResultV2"

    const val EVALUATE_ENGINE_SET_ON_RECORD_STATUS_LISTENER: String = "EvaluateEngine.setOnRecordStatusListener"

    const val ENGINE_ON_RECORD_START: String = "EvaluateEngine.onRecordStart"

    const val EVALUATE_ENGINE_ON_RECORD_ERROR: String = "EvaluateEngine.onRecordError"

    const val EVALUATE_ENGINE_ON_RECORD_STOP: String = "EvaluateEngine.onRecordStop"

    /**
     * This value names the nested Worker and so has three dot-separated parts, so code splitting
     * these aliases on the dot must not assume exactly two parts.
     */
    const val EVALUATE_ENGINE_WORKER_WORK: String = "EvaluateEngine.Worker.work"

    const val EVALUATE_ENGINE_GET_EVALUATOR: String = "EvaluateEngine.getEvaluator"

    const val EVALUATE_ENGINE_ON_RECONNECT: String = "EvaluateEngine.onReconnect"

    const val EVALUATE_ENGINE_REPORT_ERROR: String = "EvaluateEngine.reportError"

    /**
     * Recorder aliases include both action methods such as start and stop and on-prefixed handlers
     * such as onStart and onError.
     */
    const val PCM_2_MP_3_RECORDER_START: String = "Pcm2Mp3Recorder.start"

    const val PCM_2_MP_3_RECORDER_RESUME: String = "Pcm2Mp3Recorder.resume"

    const val PCM_2_MP_3_RECORDER_PAUSE: String = "Pcm2Mp3Recorder.pause"

    const val PCM_2_MP_3_RECORDER_STOP: String = "Pcm2Mp3Recorder.stop"

    const val PCM_2_MP_3_RECORDER_CANCEL: String = "Pcm2Mp3Recorder.cancel"

    const val PCM_2_MP_3_RECORDER_SET_DEAL_TYPE: String = "Pcm2Mp3Recorder.setDealType"

    const val PCM_2_MP_3_RECORDER_INIT_AUDIO_RECORDER: String = "Pcm2Mp3Recorder.initAudioRecorder"

    const val PCM_2_MP_3_RECORDER_INIT_AEC: String = "Pcm2Mp3Recorder.initAEC"

    const val PCM_2_MP_3_RECORDER_RELEASE_AUDIO_RECORD: String = "Pcm2Mp3Recorder.releaseAudioRecord"

    const val PCM_2_MP_3_RECORDER_ON_START: String = "Pcm2Mp3Recorder.onStart"

    const val PCM_2_MP_3_RECORDER_ON_RESUME: String = "Pcm2Mp3Recorder.onResume"

    const val PCM_2_MP_3_RECORDER_ON_PAUSE: String = "Pcm2Mp3Recorder.onPause"

    const val PCM_2_MP_3_RECORDER_ON_STOP: String = "Pcm2Mp3Recorder.onStop"

    const val PCM_2_MP_3_RECORDER_ON_ERROR: String = "Pcm2Mp3Recorder.onError"

    /**
     * ZybOnlineEvaluator has only a start step and two handlers, one for result data and one for
     * error data.
     */
    const val ZYB_ONLINE_EVALUATOR_START: String = "ZybOnlineEvaluator.start"

    const val ZYB_ONLINE_EVALUATOR_ON_RESULT_DATA: String = "ZybOnlineEvaluator.onResultData"

    const val ZYB_ONLINE_EVALUATOR_ON_ERROR_DATA: String = "ZybOnlineEvaluator.onErrorData"
}
