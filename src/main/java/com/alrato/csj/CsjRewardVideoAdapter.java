package com.alrato.csj;

import com.homework.alrato.model.CodePos;
import com.meituan.robust.ChangeQuickRedirect;

import kotlin.Unit;

/**
 * The csj network's rewarded video adapter. Stand-in: the csj ad SDK is not in this build and
 * nothing builds this adapter; its load step, which the app's shared lambda classes name, loads
 * nothing.
 */
public class CsjRewardVideoAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Unit loadRewardVideo(CsjRewardVideoAdapter adapter, CodePos codePos) {
        return Unit.INSTANCE;
    }
}
