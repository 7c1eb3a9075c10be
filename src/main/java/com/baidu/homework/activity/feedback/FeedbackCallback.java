/*
 * Declares one no-argument hook, onComplete, that implementers use to receive a completion notice.
 */
package com.baidu.homework.activity.feedback;

public interface FeedbackCallback {
     public void onComplete();
}
