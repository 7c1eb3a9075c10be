/*
 * Joins the engine and recorder callbacks into one type and adds no methods.
 */
package com.dradenor.voice.v1.evaluate.news.inter;

public interface EvaluateCallback extends EngineCallback, RecorderCallback {

}
