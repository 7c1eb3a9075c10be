package com.alrato.csj;

import com.homework.alrato.model.CodePos;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The csj network's rewarded video adapter of the half-screen generation. Stand-in: the csj ad SDK
 * is not in this build and nothing builds this adapter; the bidding slot that the app's shared
 * lambda classes ask of it is none.
 */
public class CsjHalfRewardVideoAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Object createRewardBiddingSlot(CsjHalfRewardVideoAdapter adapter, CodePos codePos) {
        return null;
    }
}
