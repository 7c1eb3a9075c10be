package com.homework.alrato.base;

import com.homework.alrato.model.CodePos;
import com.homework.alrato.util.AdError;

/**
 * Told by a network adapter what became of the code position it serves: the events
 * AdBaseController handles for its request.
 */
public interface AdapterEventListener {
    void onAdapterFailed(AdError error, CodePos codePos);

    void onAdapterSucceed(CodePos codePos);

    void onAdapterExposure(CodePos codePos);

    void onAdapterClicked(CodePos codePos);

    void onAdapterClose(CodePos codePos);
}
