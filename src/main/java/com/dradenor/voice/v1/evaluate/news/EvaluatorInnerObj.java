/*
 * Carries an integer error code with its message, which starts empty rather than null.
 */
package com.dradenor.voice.v1.evaluate.news;

public class EvaluatorInnerObj {
    /**
     * Left unassigned, the code is zero, Java's default for int fields.
     */
    public int errorCode;
    public String errorMsg = "";
}
