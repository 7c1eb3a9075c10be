package com.dradenor.voice.v1.evaluate.news.config;

import android.content.Context;

import com.dradenor.voice.v1.evaluate.news.inter.RecognitionCallback;

/** A speech recognition request: its results and recorder events go to recognitionCallback. */
public class RecognitionRequestConfig extends RequestConfig {
    public RecognitionCallback recognitionCallback;

    public RecognitionRequestConfig(Context context) {
        super(context);
    }
}
