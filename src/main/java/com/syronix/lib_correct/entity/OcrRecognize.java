package com.syronix.lib_correct.entity;

import java.io.Serializable;

/**
 * Strings start empty rather than null, and recognizeType starts at 0.
 */
public class OcrRecognize implements Serializable {
    public String recognizeId = "";
    public String title = "";
    public String sessionId ="";
    public String sid ="";
    public int recognizeType = 0;
}
