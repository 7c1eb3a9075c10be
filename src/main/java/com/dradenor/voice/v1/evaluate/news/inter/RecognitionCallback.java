/*
 * Same shape as EvaluateCallback, with engine and recorder callbacks and no added methods.
 */
package com.dradenor.voice.v1.evaluate.news.inter;

public interface RecognitionCallback extends EngineCallback, RecorderCallback {

}
